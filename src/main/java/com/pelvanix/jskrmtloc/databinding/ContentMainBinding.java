/*
 * Binds the content_main layout, a RelativeLayout whose root is exposed twice, through getRoot and
 * through contentElectricalDept, next to a FrameLayout child. Only the frame is looked up by id,
 * so bind fails only when that frame is absent. The root itself needs no lookup.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentElectricalDept;

  @NonNull
  public final FrameLayout contentFrame;

  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentElectricalDept, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentElectricalDept = contentElectricalDept;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new RelativeLayout itself, which is the view
    // bind casts. The manual addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A missing frame is reported by its full resource name rather than by the raw integer id.
    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
    if (contentFrame == null) {
      String missingId = rootView.getResources().getResourceName(R.id.content_frame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is the electrical department content view.
    RelativeLayout contentElectricalDept = (RelativeLayout) rootView;

    return new ContentMainBinding((RelativeLayout) rootView, contentElectricalDept, contentFrame);
  }
}
