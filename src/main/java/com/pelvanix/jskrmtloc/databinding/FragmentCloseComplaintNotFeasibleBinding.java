/*
 * Binds the fragment_close_complaint_not_feasible layout, a ScrollView holding a submit button, a
 * reason input, a remark dropdown, two progress bars, a details list and an included image
 * sub-layout. inflate creates the tree and delegates to bind. bind looks up each child in turn,
 * wraps the image include in ItemLayoutImageBinding, and builds the binding only if every lookup
 * succeeds.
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

public final class FragmentCloseComplaintNotFeasibleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etReason;

  /**
   * Holds the nested binding for the view with id image_view, not the view itself.
   */
  @NonNull
  public final ItemLayoutImageBinding imageView;

  @NonNull
  public final TextInputLayout layoutNotFsRemark;

  @NonNull
  public final TextInputLayout layoutReason;

  /**
   * Two separate progress bars are bound, progress_close_complain and progress_not_fs_remark;
   * callers show or hide each one independently.
   */
  @NonNull
  public final ProgressBar progressCloseComplain;

  @NonNull
  public final ProgressBar progressNotFsRemark;

  @NonNull
  public final RecyclerView rvCompDetails;

  /**
   * An AutoCompleteTextView used under the spin prefix; it is not a Spinner.
   */
  @NonNull
  public final AutoCompleteTextView spinNotFsRemark;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentCloseComplaintNotFeasibleBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etReason,
      @NonNull ItemLayoutImageBinding imageView, @NonNull TextInputLayout layoutNotFsRemark,
      @NonNull TextInputLayout layoutReason, @NonNull ProgressBar progressCloseComplain,
      @NonNull ProgressBar progressNotFsRemark, @NonNull RecyclerView rvCompDetails,
      @NonNull AutoCompleteTextView spinNotFsRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReason = etReason;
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
  public static FragmentCloseComplaintNotFeasibleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseComplaintNotFeasibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is done separately below. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_close_complaint_not_feasible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseComplaintNotFeasibleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id set to the lookup that failed, and control skips the return to reach the
    // throw.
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

      id = R.id.image_view;
      // Typed as View because only the include's root is needed before the nested bind call.
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // Runs after the null check, so a missing include is reported under image_view. Any
      // exception from the nested bind propagates unchanged.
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

      // The cast requires the inflated root to be a ScrollView.
      return new FragmentCloseComplaintNotFeasibleBinding((ScrollView) rootView, btnSubmit,
          etReason, binding_imageView, layoutNotFsRemark, layoutReason, progressCloseComplain,
          progressNotFsRemark, rvCompDetails, spinNotFsRemark);
    }
    // For example, a layout missing rv_comp_details fails after the earlier lookups succeed, and
    // the message names rv_comp_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
