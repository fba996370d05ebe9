/*
 * Holds the root NestedScrollView and twelve child views of
 * R.layout.fragment_dept_close_complaint_not_feasible, found once so callers use fields instead of
 * lookups. inflate builds the view tree and hands it to bind. bind finds each required child by id
 * and either builds the binding or throws, naming the first id it could not find. The private
 * constructor leaves bind as the only way to create an instance, so no field of a returned object
 * is null.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvanix.jskrmtloc.R;

@SuppressWarnings("unused")
public final class FragmentDeptCloseComplaintNotFeasibleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etCloseTime;

  @NonNull
  public final TextInputEditText etReason;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextInputLayout layoutCloseTime;

  @NonNull
  public final TextInputLayout layoutNotFsRemark;

  @NonNull
  public final TextInputLayout layoutReason;

  @NonNull
  public final TextInputLayout layoutRemark;

  @NonNull
  public final ProgressBar progressCloseComplain;

  /**
   * A second, separate progress bar from progressCloseComplain; each is its own view and can be
   * shown or hidden independently.
   */
  @NonNull
  public final ProgressBar progressNotFsRemark;

  @NonNull
  public final RecyclerView rvCompDetails;

  @NonNull
  public final AutoCompleteTextView spinNotFsRemark;

  /**
   * Stores the views that bind has already checked for null; it performs no lookups itself.
   */
  private FragmentDeptCloseComplaintNotFeasibleBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etCloseTime,
      @NonNull TextInputEditText etReason, @NonNull TextInputEditText etRemark,
      @NonNull TextInputLayout layoutCloseTime, @NonNull TextInputLayout layoutNotFsRemark,
      @NonNull TextInputLayout layoutReason, @NonNull TextInputLayout layoutRemark,
      @NonNull ProgressBar progressCloseComplain, @NonNull ProgressBar progressNotFsRemark,
      @NonNull RecyclerView rvCompDetails, @NonNull AutoCompleteTextView spinNotFsRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCloseTime = etCloseTime;
    this.etReason = etReason;
    this.etRemark = etRemark;
    this.layoutCloseTime = layoutCloseTime;
    this.layoutNotFsRemark = layoutNotFsRemark;
    this.layoutReason = layoutReason;
    this.layoutRemark = layoutRemark;
    this.progressCloseComplain = progressCloseComplain;
    this.progressNotFsRemark = progressNotFsRemark;
    this.rvCompDetails = rvCompDetails;
    this.spinNotFsRemark = spinNotFsRemark;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeptCloseComplaintNotFeasibleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML have nothing to resolve
    // against and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeptCloseComplaintNotFeasibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is always done manually below, never
    // by the inflater.
    View root = inflater.inflate(R.layout.fragment_dept_close_complaint_not_feasible, parent, false);
    // A true attachToParent with a null parent fails at addView, because the call is not guarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeptCloseComplaintNotFeasibleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first missing view's
    // id for the message below. Example: with only spin_not_fs_remark absent, every earlier lookup
    // succeeds and id ends as R.id.spin_not_fs_remark.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_close_time;
      TextInputEditText etCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (etCloseTime == null) {
        break missingId;
      }

      id = R.id.et_reason;
      TextInputEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.et_remark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_close_time;
      TextInputLayout layoutCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseTime == null) {
        break missingId;
      }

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

      id = R.id.layout_remark;
      TextInputLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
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

      // The cast throws ClassCastException if rootView is not a NestedScrollView, after all twelve
      // lookups have succeeded.
      return new FragmentDeptCloseComplaintNotFeasibleBinding((NestedScrollView) rootView, btnSubmit,
          etCloseTime, etReason, etRemark, layoutCloseTime, layoutNotFsRemark, layoutReason,
          layoutRemark, progressCloseComplain, progressNotFsRemark, rvCompDetails, spinNotFsRemark);
    }
    // getResourceName gives the package:type/entry form of the id, and throws
    // Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
