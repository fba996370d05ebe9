/*
 * Binds one complaint item layout: a button, an image, a nested list and two text views under a
 * ConstraintLayout root. inflate builds the tree from its layout resource and passes the root to
 * bind. bind resolves four child ids in order and stops at the first missing one. complainView is
 * not looked up but is the root itself.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;

public final class ItemComplaintViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOption;

  /**
   * Holds the same object as the root, so complainView and getRoot refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout complainView;

  @NonNull
  public final ImageView imageComplain;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final TextView tvComplaintLabel;

  @NonNull
  public final TextView tvComplaintNo;

  /**
   * complainView and rootView arrive as the same reference from bind, so both fields always match.
   */
  private ItemComplaintViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOption,
      @NonNull ConstraintLayout complainView, @NonNull ImageView imageComplain,
      @NonNull RecyclerView rvDetails, @NonNull TextView tvComplaintLabel,
      @NonNull TextView tvComplaintNo) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.complainView = complainView;
    this.imageComplain = imageComplain;
    this.rvDetails = rvDetails;
    this.tvComplaintLabel = tvComplaintLabel;
    this.tvComplaintNo = tvComplaintNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplaintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root lacks container layout params; a list item inflated this way
    // may not size as its layout declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.item_complaint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplaintViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A failed lookup breaks out with id naming that view; complainView has no check and never
    // sets id.
    missingId: {
      id = R.id.btn_option;
      Button btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      // Taken from the root instead of a child search, so it cannot be missing; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout complainView = (ConstraintLayout) rootView;

      id = R.id.image_complain;
      ImageView imageComplain = ViewBindings.findChildViewById(rootView, id);
      if (imageComplain == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.tv_complaint_label;
      TextView tvComplaintLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintLabel == null) {
        break missingId;
      }

      id = R.id.tv_complaint_no;
      TextView tvComplaintNo = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintNo == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootView is cast again here for the root
      // field.
      return new ItemComplaintViewBinding((ConstraintLayout) rootView, btnOption, complainView,
          imageComplain, rvDetails, tvComplaintLabel, tvComplaintNo);
    }
    // If image_complain is missing, id still holds R.id.image_complain and the message ends in
    // com.pelvanix.jskrmtloc:id/image_complain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
