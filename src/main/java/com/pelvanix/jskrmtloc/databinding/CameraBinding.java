/*
 * Binds the camera layout: a LinearLayout root holding a photo-select button and an image view,
 * both exposed as public final fields. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id and throws if any is absent, so callers get either a complete binding
 * or an exception.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;

public final class CameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final ImageView ivImage;

  private CameraBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelectPhoto,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the new layout instead of parent, which is the view bind
    // needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    // A break out of this block skips the return and reaches the throw with id still set to the
    // lookup that failed. For example, if the button is found but ivImage is not, the message
    // names ivImage.
    missingId: {
      id = R.id.btnSelectPhoto;
      Button btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new CameraBinding((LinearLayout) rootView, btnSelectPhoto, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
