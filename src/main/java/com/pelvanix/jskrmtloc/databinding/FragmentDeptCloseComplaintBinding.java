/*
 * Wraps the close-complaint form layout, R.layout.fragment_dept_close_complaint, in an object
 * whose final fields hold the root NestedScrollView and twenty child views, so callers reach each
 * view without doing their own lookups. Both inflate overloads end in bind. bind looks up every
 * required child by id in a fixed order and either returns a binding with all fields set or
 * throws. The constructor is private, so bind is the only way to get an instance, and no field of
 * a returned binding is null. The fields hold references to the live views, so changes made
 * through them show on screen.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvanix.jskrmtloc.R;

@SuppressWarnings("unused")
public final class FragmentDeptCloseComplaintBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Required like every other field, so a layout without a view of this id makes bind throw even
   * though no text or input lives here.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnCloseComplain;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etCloseTime;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextInputEditText etWorkmen;

  @NonNull
  public final TextInputLayout layoutAmount;

  @NonNull
  public final TextInputLayout layoutCloseTime;

  @NonNull
  public final TextInputLayout layoutIsRepeat;

  @NonNull
  public final TextInputLayout layoutRemark;

  @NonNull
  public final TextInputLayout layoutRepeatRemark;

  @NonNull
  public final TextInputLayout layoutRootCause;

  @NonNull
  public final TextInputLayout layoutVendor;

  @NonNull
  public final TextInputLayout layoutWorkmen;

  @NonNull
  public final ProgressBar progressCloseComplain;

  @NonNull
  public final RecyclerView rvCompDetails;

  /**
   * The three spin fields below this one are AutoCompleteTextView, while spinVendor at the end is
   * not.
   */
  @NonNull
  public final AutoCompleteTextView spinIsRepeat;

  @NonNull
  public final AutoCompleteTextView spinRepeatRemark;

  @NonNull
  public final AutoCompleteTextView spinRootCause;

  /**
   * Named like the spin fields but typed as TextInputEditText, so AutoCompleteTextView methods
   * such as setAdapter are not available on it without a different view type.
   */
  @NonNull
  public final TextInputEditText spinVendor;

  /**
   * Only stores views that bind has already found and checked for null; it does no lookups of its
   * own, so calling it with unchecked views would break the non-null promise on the fields.
   */
  private FragmentDeptCloseComplaintBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull Button btnCloseComplain, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etCloseTime, @NonNull TextInputEditText etRemark,
      @NonNull TextInputEditText etWorkmen, @NonNull TextInputLayout layoutAmount,
      @NonNull TextInputLayout layoutCloseTime, @NonNull TextInputLayout layoutIsRepeat,
      @NonNull TextInputLayout layoutRemark, @NonNull TextInputLayout layoutRepeatRemark,
      @NonNull TextInputLayout layoutRootCause, @NonNull TextInputLayout layoutVendor,
      @NonNull TextInputLayout layoutWorkmen, @NonNull ProgressBar progressCloseComplain,
      @NonNull RecyclerView rvCompDetails, @NonNull AutoCompleteTextView spinIsRepeat,
      @NonNull AutoCompleteTextView spinRepeatRemark, @NonNull AutoCompleteTextView spinRootCause,
      @NonNull TextInputEditText spinVendor) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCloseComplain = btnCloseComplain;
    this.etAmount = etAmount;
    this.etCloseTime = etCloseTime;
    this.etRemark = etRemark;
    this.etWorkmen = etWorkmen;
    this.layoutAmount = layoutAmount;
    this.layoutCloseTime = layoutCloseTime;
    this.layoutIsRepeat = layoutIsRepeat;
    this.layoutRemark = layoutRemark;
    this.layoutRepeatRemark = layoutRepeatRemark;
    this.layoutRootCause = layoutRootCause;
    this.layoutVendor = layoutVendor;
    this.layoutWorkmen = layoutWorkmen;
    this.progressCloseComplain = progressCloseComplain;
    this.rvCompDetails = rvCompDetails;
    this.spinIsRepeat = spinIsRepeat;
    this.spinRepeatRemark = spinRepeatRemark;
    this.spinRootCause = spinRootCause;
    this.spinVendor = spinVendor;
  }

  /**
   * Returns the NestedScrollView type rather than plain View, so callers get scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build the root's layout params against, and the
   * result is left unattached.
   */
  @NonNull
  public static FragmentDeptCloseComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeptCloseComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root.
    // attachToRoot is always false here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dept_close_complaint, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks views in the listed order and stops at the first one not found, so only that id is
   * reported even if later ones are missing too. Example: if et_amount is absent but barrier,
   * btn_close_complain and et_close_time exist, id holds R.id.et_amount when the block is left,
   * and the message names that resource.
   */
  @NonNull
  public static FragmentDeptCloseComplaintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup so that, on break, id still names the view that was not
    // found; leaving the labelled block skips the return and falls through to the throw.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_close_complain;
      Button btnCloseComplain = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseComplain == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_close_time;
      TextInputEditText etCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (etCloseTime == null) {
        break missingId;
      }

      id = R.id.et_remark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_workmen;
      TextInputEditText etWorkmen = ViewBindings.findChildViewById(rootView, id);
      if (etWorkmen == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      TextInputLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_close_time;
      TextInputLayout layoutCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseTime == null) {
        break missingId;
      }

      id = R.id.layout_is_repeat;
      TextInputLayout layoutIsRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsRepeat == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      TextInputLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layout_repeat_remark;
      TextInputLayout layoutRepeatRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatRemark == null) {
        break missingId;
      }

      id = R.id.layout_root_cause;
      TextInputLayout layoutRootCause = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootCause == null) {
        break missingId;
      }

      id = R.id.layout_vendor;
      TextInputLayout layoutVendor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendor == null) {
        break missingId;
      }

      id = R.id.layout_workmen;
      TextInputLayout layoutWorkmen = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkmen == null) {
        break missingId;
      }

      id = R.id.progress_close_complain;
      ProgressBar progressCloseComplain = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseComplain == null) {
        break missingId;
      }

      id = R.id.rv_comp_details;
      RecyclerView rvCompDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvCompDetails == null) {
        break missingId;
      }

      id = R.id.spin_is_repeat;
      AutoCompleteTextView spinIsRepeat = ViewBindings.findChildViewById(rootView, id);
      if (spinIsRepeat == null) {
        break missingId;
      }

      id = R.id.spin_repeat_remark;
      AutoCompleteTextView spinRepeatRemark = ViewBindings.findChildViewById(rootView, id);
      if (spinRepeatRemark == null) {
        break missingId;
      }

      id = R.id.spin_root_cause;
      AutoCompleteTextView spinRootCause = ViewBindings.findChildViewById(rootView, id);
      if (spinRootCause == null) {
        break missingId;
      }

      // Looked up as TextInputEditText to match the field type; the view with this id in the
      // layout must be that class or a subclass.
      id = R.id.spin_vendor;
      TextInputEditText spinVendor = ViewBindings.findChildViewById(rootView, id);
      if (spinVendor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, even when every
      // child was found.
      return new FragmentDeptCloseComplaintBinding((NestedScrollView) rootView, barrier,
          btnCloseComplain, etAmount, etCloseTime, etRemark, etWorkmen, layoutAmount,
          layoutCloseTime, layoutIsRepeat, layoutRemark, layoutRepeatRemark, layoutRootCause,
          layoutVendor, layoutWorkmen, progressCloseComplain, rvCompDetails, spinIsRepeat,
          spinRepeatRemark, spinRootCause, spinVendor);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partly filled binding keeps every public field non-null
    // for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
