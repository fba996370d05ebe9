/*
 * Binds the return-job screen layout to typed view references. inflate builds the view tree from
 * its layout resource and passes it to bind. bind looks up nine required child views by id and
 * wraps the included image layout in its own binding. Lookups run in a fixed order and stop at the
 * first view that cannot be found; that view's id becomes the resource name in the exception
 * message. Every field is final and set once, and each points into the same tree that getRoot
 * returns.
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
 * Instances come only from inflate or bind, because the constructor is private, so every field is
 * known to be non-null once an object exists.
 */
public final class FragmentReturnJobBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etRemarks;

  /**
   * Nested binding for the included image layout, built from the view found under image_view, so
   * its own fields point into this same tree.
   */
  @NonNull
  public final ItemLayoutImageBinding imageView;

  @NonNull
  public final TextInputLayout layoutRemarks;

  @NonNull
  public final TextInputLayout layoutReturnReason;

  @NonNull
  public final ProgressBar progressReturnReason;

  @NonNull
  public final ProgressBar progressSubmit;

  @NonNull
  public final RecyclerView rvCompDetails;

  @NonNull
  public final AutoCompleteTextView spinReturnReason;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what makes the non-null
   * annotations hold.
   */
  private FragmentReturnJobBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull TextInputEditText etRemarks, @NonNull ItemLayoutImageBinding imageView,
      @NonNull TextInputLayout layoutRemarks, @NonNull TextInputLayout layoutReturnReason,
      @NonNull ProgressBar progressReturnReason, @NonNull ProgressBar progressSubmit,
      @NonNull RecyclerView rvCompDetails, @NonNull AutoCompleteTextView spinReturnReason) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemarks = etRemarks;
    this.imageView = imageView;
    this.layoutRemarks = layoutRemarks;
    this.layoutReturnReason = layoutReturnReason;
    this.progressReturnReason = progressReturnReason;
    this.progressSubmit = progressSubmit;
    this.rvCompDetails = rvCompDetails;
    this.spinReturnReason = spinReturnReason;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnJobBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attaching is
    // always false here and is done by hand below.
    View root = inflater.inflate(R.layout.fragment_return_job, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so
      // callers that ask to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnJobBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The labeled block lets any failed lookup jump past the return while id still names the view
    // that was missing; reaching the return means all nine were found.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      TextInputEditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // ItemLayoutImageBinding.bind runs its own lookups inside the included view and may throw
      // for a view missing there, before the lookups below are tried.
      ItemLayoutImageBinding binding_imageView = ItemLayoutImageBinding.bind(imageView);

      id = R.id.layout_remarks;
      TextInputLayout layoutRemarks = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemarks == null) {
        break missingId;
      }

      id = R.id.layout_return_reason;
      TextInputLayout layoutReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturnReason == null) {
        break missingId;
      }

      id = R.id.progress_return_reason;
      ProgressBar progressReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (progressReturnReason == null) {
        break missingId;
      }

      id = R.id.progress_submit;
      ProgressBar progressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmit == null) {
        break missingId;
      }

      id = R.id.rv_comp_details;
      RecyclerView rvCompDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvCompDetails == null) {
        break missingId;
      }

      id = R.id.spin_return_reason;
      AutoCompleteTextView spinReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (spinReturnReason == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentReturnJobBinding((ScrollView) rootView, btnSubmit, etRemarks,
          binding_imageView, layoutRemarks, layoutReturnReason, progressReturnReason,
          progressSubmit, rvCompDetails, spinReturnReason);
    }
    // Only the first missing view is reported: if btn_submit is found but et_remarks is not, id
    // still holds R.id.et_remarks and getResourceName yields com.pelvanix.jskrmtloc:id/et_remarks
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
