/*
 * Binds the vendor close-complaint "not feasible" screen layout to typed views. inflate builds the
 * tree from its layout resource and passes the root to bind. bind resolves ten ids in order and
 * builds bindings for the signature and image includes. The first id that cannot be found stops
 * the walk and becomes the exception message. The returned object keeps final references into the
 * tree returned by getRoot.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvanix.jskrmtloc.R;

/**
 * The private constructor means bind is the only path that sets the fields, so none is null on a
 * live instance.
 */
public final class FragmentVendorCloseComplaintNotFeasibleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etReason;

  /**
   * Nested binding over the frame_signature view, so its inner views are reached through this
   * field instead of a second lookup.
   */
  @NonNull
  public final ItemLayoutSignatureBinding frameSignature;

  /**
   * Nested binding over the image_view view, resolved within the same root as every other field.
   */
  @NonNull
  public final ItemLayoutImageBinding imageView;

  @NonNull
  public final TextInputLayout layoutNotFsRemark;

  @NonNull
  public final TextInputLayout layoutReason;

  @NonNull
  public final ProgressBar progressCloseComplain;

  @NonNull
  public final ProgressBar progressNotFsRemark;

  @NonNull
  public final RecyclerView rvCompDetails;

  @NonNull
  public final AutoCompleteTextView spinNotFsRemark;

  /**
   * Receives views bind has already checked, and stores the two nested bindings built during that
   * check.
   */
  private FragmentVendorCloseComplaintNotFeasibleBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etReason,
      @NonNull ItemLayoutSignatureBinding frameSignature, @NonNull ItemLayoutImageBinding imageView,
      @NonNull TextInputLayout layoutNotFsRemark, @NonNull TextInputLayout layoutReason,
      @NonNull ProgressBar progressCloseComplain, @NonNull ProgressBar progressNotFsRemark,
      @NonNull RecyclerView rvCompDetails, @NonNull AutoCompleteTextView spinNotFsRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReason = etReason;
    this.frameSignature = frameSignature;
    this.imageView = imageView;
    this.layoutNotFsRemark = layoutNotFsRemark;
    this.layoutReason = layoutReason;
    this.progressCloseComplain = progressCloseComplain;
    this.progressNotFsRemark = progressNotFsRemark;
    this.rvCompDetails = rvCompDetails;
    this.spinNotFsRemark = spinNotFsRemark;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVendorCloseComplaintNotFeasibleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVendorCloseComplaintNotFeasibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root correctly, while the false flag leaves
    // attaching to the code below.
    View root = inflater.inflate(R.layout.fragment_vendor_close_complaint_not_feasible, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVendorCloseComplaintNotFeasibleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Any null lookup breaks out with id still set to that view's id; falling through to the
    // return means all ten were present.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_reason;
      TextInputEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.frame_signature;
      View frameSignature = ViewBindings.findChildViewById(rootView, id);
      if (frameSignature == null) {
        break missingId;
      }
      // The nested bind checks the signature layout's own views and may throw before any later id
      // here is looked up.
      ItemLayoutSignatureBinding binding_frameSignature = ItemLayoutSignatureBinding.bind(frameSignature);

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // Resolved after the signature include, so a layout missing both includes reports the
      // signature one first.
      ItemLayoutImageBinding binding_imageView = ItemLayoutImageBinding.bind(imageView);

      id = R.id.layout_not_fs_remark;
      TextInputLayout layoutNotFsRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotFsRemark == null) {
        break missingId;
      }

      id = R.id.layout_reason;
      TextInputLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.progress_close_complain;
      ProgressBar progressCloseComplain = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseComplain == null) {
        break missingId;
      }

      id = R.id.progress_not_fs_remark;
      ProgressBar progressNotFsRemark = ViewBindings.findChildViewById(rootView, id);
      if (progressNotFsRemark == null) {
        break missingId;
      }

      id = R.id.rv_comp_details;
      RecyclerView rvCompDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvCompDetails == null) {
        break missingId;
      }

      id = R.id.spin_not_fs_remark;
      AutoCompleteTextView spinNotFsRemark = ViewBindings.findChildViewById(rootView, id);
      if (spinNotFsRemark == null) {
        break missingId;
      }

      // The cast requires a ScrollView layout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentVendorCloseComplaintNotFeasibleBinding((ScrollView) rootView, btnSubmit,
          etReason, binding_frameSignature, binding_imageView, layoutNotFsRemark, layoutReason,
          progressCloseComplain, progressNotFsRemark, rvCompDetails, spinNotFsRemark);
    }
    // For example, if btn_submit, et_reason and both includes are found but layout_not_fs_remark
    // is not, the message ends in com.pelvanix.jskrmtloc:id/layout_not_fs_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
