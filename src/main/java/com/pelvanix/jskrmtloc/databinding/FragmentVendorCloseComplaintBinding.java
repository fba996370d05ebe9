/*
 * Binds the vendor close-complaint screen layout, giving typed access to its barrier, button, text
 * inputs, dropdowns, progress bar, list and two included layouts. inflate builds the tree from the
 * layout resource and hands the root to bind. bind resolves sixteen ids in a fixed order. It also
 * wraps the signature and image includes in their own bindings, so their inner views are checked
 * as part of the same call. The first lookup that fails ends the walk and is reported by resource
 * name. A successful call returns an object whose final fields all point into the tree exposed by
 * getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvanix.jskrmtloc.R;

/**
 * Only inflate and bind create instances, so a held binding always has all seventeen views, root
 * included, resolved.
 */
public final class FragmentVendorCloseComplaintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The barrier is exposed like any other view, so a layout that drops it makes bind fail even if
   * no code reads this field.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnCloseComplain;

  @NonNull
  public final TextInputEditText etWorkmen;

  /**
   * Nested binding over the view with id frame_signature; its own fields are resolved inside that
   * subtree when this binding is built.
   */
  @NonNull
  public final ItemLayoutSignatureBinding frameSignature;

  /**
   * Nested binding over the view with id image_view, built the same way as frameSignature and from
   * the same root.
   */
  @NonNull
  public final ItemLayoutImageBinding imageView;

  @NonNull
  public final TextInputLayout layoutCustomerFeedback;

  @NonNull
  public final TextInputLayout layoutIsRepeat;

  @NonNull
  public final TextInputLayout layoutRepeatRemark;

  @NonNull
  public final TextInputLayout layoutRootCause;

  @NonNull
  public final TextInputLayout layoutWorkmen;

  @NonNull
  public final ProgressBar progressCloseComplain;

  @NonNull
  public final RecyclerView rvCompDetails;

  @NonNull
  public final AutoCompleteTextView spinCustomerFeedback;

  @NonNull
  public final AutoCompleteTextView spinIsRepeat;

  @NonNull
  public final AutoCompleteTextView spinRepeatRemark;

  @NonNull
  public final AutoCompleteTextView spinRootCause;

  /**
   * Callers reach this only through bind, which supplies the cast root and both nested bindings
   * already built.
   */
  private FragmentVendorCloseComplaintBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrier, @NonNull Button btnCloseComplain, @NonNull TextInputEditText etWorkmen,
      @NonNull ItemLayoutSignatureBinding frameSignature, @NonNull ItemLayoutImageBinding imageView,
      @NonNull TextInputLayout layoutCustomerFeedback, @NonNull TextInputLayout layoutIsRepeat,
      @NonNull TextInputLayout layoutRepeatRemark, @NonNull TextInputLayout layoutRootCause,
      @NonNull TextInputLayout layoutWorkmen, @NonNull ProgressBar progressCloseComplain,
      @NonNull RecyclerView rvCompDetails, @NonNull AutoCompleteTextView spinCustomerFeedback,
      @NonNull AutoCompleteTextView spinIsRepeat, @NonNull AutoCompleteTextView spinRepeatRemark,
      @NonNull AutoCompleteTextView spinRootCause) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCloseComplain = btnCloseComplain;
    this.etWorkmen = etWorkmen;
    this.frameSignature = frameSignature;
    this.imageView = imageView;
    this.layoutCustomerFeedback = layoutCustomerFeedback;
    this.layoutIsRepeat = layoutIsRepeat;
    this.layoutRepeatRemark = layoutRepeatRemark;
    this.layoutRootCause = layoutRootCause;
    this.layoutWorkmen = layoutWorkmen;
    this.progressCloseComplain = progressCloseComplain;
    this.rvCompDetails = rvCompDetails;
    this.spinCustomerFeedback = spinCustomerFeedback;
    this.spinIsRepeat = spinIsRepeat;
    this.spinRepeatRemark = spinRepeatRemark;
    this.spinRootCause = spinRootCause;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returned with its concrete ScrollView type so callers can use scroll methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentVendorCloseComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVendorCloseComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching is always deferred to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_vendor_close_complaint, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVendorCloseComplaintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Each failed check breaks out of this block with id left on the view that was not found, so
    // the code after the block knows which one to name.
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

      id = R.id.et_workmen;
      TextInputEditText etWorkmen = ViewBindings.findChildViewById(rootView, id);
      if (etWorkmen == null) {
        break missingId;
      }

      id = R.id.frame_signature;
      View frameSignature = ViewBindings.findChildViewById(rootView, id);
      if (frameSignature == null) {
        break missingId;
      }
      // ItemLayoutSignatureBinding.bind may throw for its own missing views, in which case
      // image_view and every later id are never checked.
      ItemLayoutSignatureBinding binding_frameSignature = ItemLayoutSignatureBinding.bind(frameSignature);

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // Built only after the signature binding succeeds, so the two nested bindings fail in the
      // order they appear here.
      ItemLayoutImageBinding binding_imageView = ItemLayoutImageBinding.bind(imageView);

      id = R.id.layout_customer_feedback;
      TextInputLayout layoutCustomerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerFeedback == null) {
        break missingId;
      }

      id = R.id.layout_is_repeat;
      TextInputLayout layoutIsRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsRepeat == null) {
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

      // Reached only when all sixteen lookups and both nested binds succeed; the cast throws
      // ClassCastException if the layout root is not a ScrollView.
      return new FragmentVendorCloseComplaintBinding((ScrollView) rootView, barrier,
          btnCloseComplain, etWorkmen, binding_frameSignature, binding_imageView,
          layoutCustomerFeedback, layoutIsRepeat, layoutRepeatRemark, layoutRootCause, layoutWorkmen,
          progressCloseComplain, rvCompDetails, spinCustomerFeedback, spinIsRepeat, spinRepeatRemark,
          spinRootCause);
    }
    // If spin_is_repeat is the first id not found, every earlier lookup succeeded and the message
    // ends in com.pelvanix.jskrmtloc:id/spin_is_repeat; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
