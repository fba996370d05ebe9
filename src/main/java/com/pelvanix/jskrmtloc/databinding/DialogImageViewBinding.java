/*
 * Binds the dialog_image_view layout, which pairs an image view with a progress bar under a
 * ConstraintLayout root. inflate builds the views, optionally adds them to a parent, then hands
 * the root to bind. bind resolves both children by id in a fixed order. It either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;

public final class DialogImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCompPic;

  @NonNull
  public final ProgressBar progressImage;

  private DialogImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCompPic,
      @NonNull ProgressBar progressImage) {
    this.rootView = rootView;
    this.ivCompPic = ivCompPic;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects. At
    // this point the parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageViewBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    // If ivCompPic is missing, id stays R.id.ivCompPic and progress_image is never looked up, so
    // each call reports at most one missing view.
    missingId: {
      id = R.id.ivCompPic;
      ImageView ivCompPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCompPic == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated or supplied root is a ConstraintLayout; otherwise
      // a ClassCastException is thrown instead of the missing-view error.
      return new DialogImageViewBinding((ConstraintLayout) rootView, ivCompPic, progressImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
