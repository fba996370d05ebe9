/*
 * Binds the dialog_signature layout: a ConstraintLayout root with three buttons and a
 * SignatureView from the app's views package. inflate builds the tree and defers to bind. bind
 * resolves all four children in a fixed order and throws on the first missing id, so a returned
 * binding never holds a null view.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;
import com.pelvanix.jskrmtloc.views.SignatureView;

public final class DialogSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final SignatureView signatureView;

  /**
   * Three parameters share the Button type, so the order here must match the arguments in bind, or
   * the buttons would be silently swapped.
   */
  private DialogSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonClear, @NonNull Button buttonOk,
      @NonNull SignatureView signatureView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonClear = buttonClear;
    this.buttonOk = buttonOk;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the new root because attachToRoot is false. Attaching is done below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    // If buttonCancel and buttonClear are found but buttonOk is not, id stays R.id.buttonOk and
    // the break skips the return. The exception then names buttonOk, and signatureView is never
    // searched.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.signatureView;
      // The result is assigned to a SignatureView, so a view with this id of another class fails
      // with a ClassCastException rather than the missing-view error.
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      return new DialogSignatureBinding((ConstraintLayout) rootView, buttonCancel, buttonClear,
          buttonOk, signatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
