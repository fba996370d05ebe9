/*
 * Binds the fragment_close_complaint form to typed fields under a ScrollView root. The fields are
 * a barrier, a close button, text inputs with their TextInputLayout wrappers, dropdown-style
 * AutoCompleteTextViews, a progress bar, and two included sub-layouts. inflate creates the tree
 * and delegates to bind, which looks up each child in a fixed order. bind wraps the two includes
 * in their own binding types before calling the private constructor. The binding exists only if
 * every lookup succeeds, so callers can use any field without null checks.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvanix.jskrmtloc.R;

public final class FragmentCloseComplaintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound like any other child. The lookup fails if the layout drops the barrier id, even if
   * nothing else uses this field.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnCloseComplain;

  @NonNull
  public final TextInputEditText etCustomerName;

  @NonNull
  public final TextInputEditText etCustomerPhone;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextInputEditText etWorkmen;

  /**
   * Holds the binding for the view with id frame_signature, not the view itself. Its own children
   * are reached through the fields of ItemLayoutSignatureBinding.
   */
  @NonNull
  public final ItemLayoutSignatureBinding frameSignature;

  /**
   * Despite its name, this is an ItemLayoutImageBinding wrapping the view with id image_view, not
   * an ImageView.
   */
  @NonNull
  public final ItemLayoutImageBinding imageView;

  /**
   * Each layout* field is found under its own id, independently of the et* or spin* field with a
   * similar name. Nothing in this class ties a layout to its input.
   */
  @NonNull
  public final TextInputLayout layoutCustomerFeedback;

  @NonNull
  public final TextInputLayout layoutCustomerName;

  @NonNull
  public final TextInputLayout layoutCustomerPhone;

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

  /**
   * The spin* fields are AutoCompleteTextView, not Spinner, so code written against Spinner
   * methods does not apply to them.
   */
  @NonNull
  public final AutoCompleteTextView spinCustomerFeedback;

  @NonNull
  public final AutoCompleteTextView spinIsRepeat;

  @NonNull
  public final AutoCompleteTextView spinRepeatRemark;

  @NonNull
  public final AutoCompleteTextView spinRootCause;

  @NonNull
  public final AutoCompleteTextView spinVendor;

  /**
   * Private, so every instance comes from bind. The constructor only assigns, and the argument
   * order must match the call at the end of bind.
   */
  private FragmentCloseComplaintBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull Button btnCloseComplain, @NonNull TextInputEditText etCustomerName,
      @NonNull TextInputEditText etCustomerPhone, @NonNull TextInputEditText etRemark,
      @NonNull TextInputEditText etWorkmen, @NonNull ItemLayoutSignatureBinding frameSignature,
      @NonNull ItemLayoutImageBinding imageView, @NonNull TextInputLayout layoutCustomerFeedback,
      @NonNull TextInputLayout layoutCustomerName, @NonNull TextInputLayout layoutCustomerPhone,
      @NonNull TextInputLayout layoutIsRepeat, @NonNull TextInputLayout layoutRemark,
      @NonNull TextInputLayout layoutRepeatRemark, @NonNull TextInputLayout layoutRootCause,
      @NonNull TextInputLayout layoutVendor, @NonNull TextInputLayout layoutWorkmen,
      @NonNull ProgressBar progressCloseComplain,
      @NonNull AutoCompleteTextView spinCustomerFeedback,
      @NonNull AutoCompleteTextView spinIsRepeat,
      @NonNull AutoCompleteTextView spinRepeatRemark,
      @NonNull AutoCompleteTextView spinRootCause,
      @NonNull AutoCompleteTextView spinVendor) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCloseComplain = btnCloseComplain;
    this.etCustomerName = etCustomerName;
    this.etCustomerPhone = etCustomerPhone;
    this.etRemark = etRemark;
    this.etWorkmen = etWorkmen;
    this.frameSignature = frameSignature;
    this.imageView = imageView;
    this.layoutCustomerFeedback = layoutCustomerFeedback;
    this.layoutCustomerName = layoutCustomerName;
    this.layoutCustomerPhone = layoutCustomerPhone;
    this.layoutIsRepeat = layoutIsRepeat;
    this.layoutRemark = layoutRemark;
    this.layoutRepeatRemark = layoutRepeatRemark;
    this.layoutRootCause = layoutRootCause;
    this.layoutVendor = layoutVendor;
    this.layoutWorkmen = layoutWorkmen;
    this.progressCloseComplain = progressCloseComplain;
    this.spinCustomerFeedback = spinCustomerFeedback;
    this.spinIsRepeat = spinIsRepeat;
    this.spinRepeatRemark = spinRepeatRemark;
    this.spinRootCause = spinRootCause;
    this.spinVendor = spinVendor;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build matching layout params, but attaching happens
    // separately below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_close_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseComplaintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block to the throw, with id still set to the id that
    // was not found. Later lookups are never attempted, so only the first missing view is
    // reported.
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

      id = R.id.et_customer_name;
      TextInputEditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.et_customer_phone;
      TextInputEditText etCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerPhone == null) {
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

      id = R.id.frame_signature;
      // Typed as View because this lookup only needs to find the included root; the typed wrapper
      // is made by the nested bind call below.
      View frameSignature = ViewBindings.findChildViewById(rootView, id);
      if (frameSignature == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so a missing include is reported
      // under frame_signature's id. Any exception from the nested bind passes unchanged out of
      // this method.
      ItemLayoutSignatureBinding binding_frameSignature = ItemLayoutSignatureBinding.bind(frameSignature);

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // Same pattern as frame_signature: find the included root first, then wrap it.
      ItemLayoutImageBinding binding_imageView = ItemLayoutImageBinding.bind(imageView);

      id = R.id.layout_customer_feedback;
      TextInputLayout layoutCustomerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerFeedback == null) {
        break missingId;
      }

      id = R.id.layout_customer_name;
      TextInputLayout layoutCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerName == null) {
        break missingId;
      }

      id = R.id.layout_customer_phone;
      TextInputLayout layoutCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerPhone == null) {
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

      id = R.id.spin_customer_feedback;
      AutoCompleteTextView spinCustomerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (spinCustomerFeedback == null) {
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

      id = R.id.spin_vendor;
      AutoCompleteTextView spinVendor = ViewBindings.findChildViewById(rootView, id);
      if (spinVendor == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null. The cast requires the layout's root
      // to be a ScrollView, or ClassCastException is thrown here.
      return new FragmentCloseComplaintBinding((ScrollView) rootView, barrier, btnCloseComplain,
          etCustomerName, etCustomerPhone, etRemark, etWorkmen, binding_frameSignature,
          binding_imageView, layoutCustomerFeedback, layoutCustomerName, layoutCustomerPhone,
          layoutIsRepeat, layoutRemark, layoutRepeatRemark, layoutRootCause, layoutVendor,
          layoutWorkmen, progressCloseComplain, spinCustomerFeedback, spinIsRepeat, spinRepeatRemark,
          spinRootCause, spinVendor);
    }
    // For example, a layout without spin_vendor passes all earlier lookups, then fails here with a
    // message ending in id/spin_vendor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
