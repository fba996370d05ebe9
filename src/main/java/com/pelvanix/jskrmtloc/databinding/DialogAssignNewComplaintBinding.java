/*
 * Binds the dialog_assign_new_complaint layout, a ConstraintLayout root over six child views: a
 * button, a dropdown with its text-input wrapper, a RecyclerView and two progress bars. inflate
 * creates the tree and passes it to bind. bind resolves the children in a fixed order and stops at
 * the first absent one, throwing with that id's resource name. The private constructor is called
 * only from bind and assigns every field once, so a returned binding has all six views non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvanix.jskrmtloc.R;

public final class DialogAssignNewComplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAssign;

  @NonNull
  public final TextInputLayout layoutVendor;

  @NonNull
  public final ProgressBar progressSubmit;

  @NonNull
  public final ProgressBar progressVendor;

  @NonNull
  public final RecyclerView rvCompDetails;

  @NonNull
  public final AutoCompleteTextView spinVendor;

  /**
   * Two parameters are ProgressBars, so this order must match the arguments in bind exactly. A
   * swap would still compile but would bind the wrong bar.
   */
  private DialogAssignNewComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAssign, @NonNull TextInputLayout layoutVendor,
      @NonNull ProgressBar progressSubmit, @NonNull ProgressBar progressVendor,
      @NonNull RecyclerView rvCompDetails, @NonNull AutoCompleteTextView spinVendor) {
    this.rootView = rootView;
    this.btnAssign = btnAssign;
    this.layoutVendor = layoutVendor;
    this.progressSubmit = progressSubmit;
    this.progressVendor = progressVendor;
    this.rvCompDetails = rvCompDetails;
    this.spinVendor = spinVendor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssignNewComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssignNewComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the dialog's own root rather than parent. parent
    // only supplies layout params here, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_assign_new_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssignNewComplaintBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the view that failed. For
    // example, with btn_assign and layout_vendor found but progress_submit missing, the error
    // names progress_submit and the later views are never searched.
    missingId: {
      id = R.id.btn_assign;
      Button btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.layout_vendor;
      TextInputLayout layoutVendor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendor == null) {
        break missingId;
      }

      id = R.id.progress_submit;
      ProgressBar progressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmit == null) {
        break missingId;
      }

      id = R.id.progress_vendor;
      ProgressBar progressVendor = ViewBindings.findChildViewById(rootView, id);
      if (progressVendor == null) {
        break missingId;
      }

      id = R.id.rv_comp_details;
      RecyclerView rvCompDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvCompDetails == null) {
        break missingId;
      }

      id = R.id.spin_vendor;
      AutoCompleteTextView spinVendor = ViewBindings.findChildViewById(rootView, id);
      if (spinVendor == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws a
      // ClassCastException here, after all lookups have passed.
      return new DialogAssignNewComplaintBinding((ConstraintLayout) rootView, btnAssign,
          layoutVendor, progressSubmit, progressVendor, rvCompDetails, spinVendor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
