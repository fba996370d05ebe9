/*
 * Binds item_layout_signature: a FrameLayout root and the ImageView signatureView under it. Both
 * inflate overloads build the tree and call bind. bind looks up the one id, returns the holder
 * when it is found, and otherwise throws a NullPointerException carrying the id's resource name.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;

/**
 * Holds the signature preview of item_layout_signature; the preview itself is tapped to sign.
 */
public final class ItemLayoutSignatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView signatureView;

  /**
   * Called only from bind once signatureView has been found, so both fields are non-null.
   */
  private ItemLayoutSignatureBinding(@NonNull FrameLayout rootView, @NonNull ImageView signatureView) {
    this.rootView = rootView;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true attaches through the addView next, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutSignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signatureView;
      ImageView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      return new ItemLayoutSignatureBinding((FrameLayout) rootView, signatureView);
    }
    // Only the signatureView lookup can break here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
