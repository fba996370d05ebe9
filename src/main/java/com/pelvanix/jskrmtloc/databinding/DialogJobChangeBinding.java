/*
 * Binds the dialog_job_change layout, a ScrollView root with eighteen child views. These include a
 * change button, a checkbox, a text field with its wrapper and a RecyclerView. There are also four
 * AutoCompleteTextView dropdowns, each with a TextInputLayout and a ProgressBar of matching name,
 * plus one more progress bar. inflate creates the tree and passes it to bind, which walks the
 * eighteen ids in a fixed order and throws on the first one not found. The private constructor is
 * reached only from bind, so a returned binding always has every public field set.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class DialogJobChangeBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, and the cast in bind requires the layout's top view to be of
   * that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final CheckBox checkVendor;

  @NonNull
  public final TextInputEditText etExpComp;

  @NonNull
  public final TextInputLayout layoutDepartment;

  @NonNull
  public final TextInputLayout layoutExpComp;

  @NonNull
  public final TextInputLayout layoutJobDesc;

  @NonNull
  public final TextInputLayout layoutSection;

  @NonNull
  public final TextInputLayout layoutVendor;

  @NonNull
  public final ProgressBar progressDepartment;

  @NonNull
  public final ProgressBar progressJobDesc;

  @NonNull
  public final ProgressBar progressSection;

  @NonNull
  public final ProgressBar progressSubmit;

  @NonNull
  public final ProgressBar progressVendor;

  @NonNull
  public final RecyclerView rvCompDetails;

  @NonNull
  public final AutoCompleteTextView spinDepartment;

  @NonNull
  public final AutoCompleteTextView spinJobDesc;

  @NonNull
  public final AutoCompleteTextView spinSection;

  @NonNull
  public final AutoCompleteTextView spinVendor;

  /**
   * Many parameters share a type (five ProgressBars, five TextInputLayouts, four
   * AutoCompleteTextViews). Their order here must therefore match the argument order in bind
   * exactly, since a swap would compile but bind the wrong view.
   */
  private DialogJobChangeBinding(@NonNull ScrollView rootView, @NonNull Button btnChange,
      @NonNull CheckBox checkVendor, @NonNull TextInputEditText etExpComp,
      @NonNull TextInputLayout layoutDepartment, @NonNull TextInputLayout layoutExpComp,
      @NonNull TextInputLayout layoutJobDesc, @NonNull TextInputLayout layoutSection,
      @NonNull TextInputLayout layoutVendor, @NonNull ProgressBar progressDepartment,
      @NonNull ProgressBar progressJobDesc, @NonNull ProgressBar progressSection,
      @NonNull ProgressBar progressSubmit, @NonNull ProgressBar progressVendor,
      @NonNull RecyclerView rvCompDetails, @NonNull AutoCompleteTextView spinDepartment,
      @NonNull AutoCompleteTextView spinJobDesc, @NonNull AutoCompleteTextView spinSection,
      @NonNull AutoCompleteTextView spinVendor) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.checkVendor = checkVendor;
    this.etExpComp = etExpComp;
    this.layoutDepartment = layoutDepartment;
    this.layoutExpComp = layoutExpComp;
    this.layoutJobDesc = layoutJobDesc;
    this.layoutSection = layoutSection;
    this.layoutVendor = layoutVendor;
    this.progressDepartment = progressDepartment;
    this.progressJobDesc = progressJobDesc;
    this.progressSection = progressSection;
    this.progressSubmit = progressSubmit;
    this.progressVendor = progressVendor;
    this.rvCompDetails = rvCompDetails;
    this.spinDepartment = spinDepartment;
    this.spinJobDesc = spinJobDesc;
    this.spinSection = spinSection;
    this.spinVendor = spinVendor;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent, so the root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static DialogJobChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the ScrollView root rather than parent, which is
    // what bind casts. Attaching happens only in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobChangeBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    // Each step assigns id before searching, so a break carries the failing id to the throw. For
    // example, if btn_change and check_vendor exist but et_exp_comp does not, the message names
    // et_exp_comp and the remaining fifteen lookups are skipped.
    missingId: {
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.check_vendor;
      CheckBox checkVendor = ViewBindings.findChildViewById(rootView, id);
      if (checkVendor == null) {
        break missingId;
      }

      id = R.id.et_exp_comp;
      TextInputEditText etExpComp = ViewBindings.findChildViewById(rootView, id);
      if (etExpComp == null) {
        break missingId;
      }

      id = R.id.layout_department;
      TextInputLayout layoutDepartment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartment == null) {
        break missingId;
      }

      id = R.id.layout_exp_comp;
      TextInputLayout layoutExpComp = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpComp == null) {
        break missingId;
      }

      id = R.id.layout_job_desc;
      TextInputLayout layoutJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutJobDesc == null) {
        break missingId;
      }

      id = R.id.layout_section;
      TextInputLayout layoutSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSection == null) {
        break missingId;
      }

      id = R.id.layout_vendor;
      TextInputLayout layoutVendor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendor == null) {
        break missingId;
      }

      // The progress bars are searched only after all five text-input layouts. If both a layout
      // and a progress bar are missing, the error therefore names the layout.
      id = R.id.progress_department;
      ProgressBar progressDepartment = ViewBindings.findChildViewById(rootView, id);
      if (progressDepartment == null) {
        break missingId;
      }

      id = R.id.progress_job_desc;
      ProgressBar progressJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (progressJobDesc == null) {
        break missingId;
      }

      id = R.id.progress_section;
      ProgressBar progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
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

      id = R.id.spin_department;
      AutoCompleteTextView spinDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinDepartment == null) {
        break missingId;
      }

      id = R.id.spin_job_desc;
      AutoCompleteTextView spinJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (spinJobDesc == null) {
        break missingId;
      }

      id = R.id.spin_section;
      AutoCompleteTextView spinSection = ViewBindings.findChildViewById(rootView, id);
      if (spinSection == null) {
        break missingId;
      }

      // spin_vendor is the last lookup, so reaching the return below means all eighteen views were
      // found.
      id = R.id.spin_vendor;
      AutoCompleteTextView spinVendor = ViewBindings.findChildViewById(rootView, id);
      if (spinVendor == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one, and the ScrollView
      // cast throws a ClassCastException if the root is of another type.
      return new DialogJobChangeBinding((ScrollView) rootView, btnChange, checkVendor, etExpComp,
          layoutDepartment, layoutExpComp, layoutJobDesc, layoutSection, layoutVendor,
          progressDepartment, progressJobDesc, progressSection, progressSubmit, progressVendor,
          rvCompDetails, spinDepartment, spinJobDesc, spinSection, spinVendor);
    }
    // getResourceName turns the failing integer id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
