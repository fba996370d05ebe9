/*
 * Binds the fragment_assigned_complains layout to typed fields. inflate builds the view tree and
 * then passes it to bind, while a caller that already has the inflated root can call bind
 * directly. bind finds the search field, the complaints list, the financial-year spinner and the
 * no-data label beneath the root, and the private constructor only stores them. Because both
 * routes end in bind, a layout that lacks any of these ids fails in the same way whichever entry
 * point was used.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;

public final class FragmentAssignedComplainsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etsearch;

  @NonNull
  public final RecyclerView recyclerViewComplains;

  @NonNull
  public final Spinner spFinancialYear;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private FragmentAssignedComplainsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etsearch, @NonNull RecyclerView recyclerViewComplains, @NonNull Spinner spFinancialYear,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.etsearch = etsearch;
    this.recyclerViewComplains = recyclerViewComplains;
    this.spFinancialYear = spFinancialYear;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignedComplainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignedComplainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to it, but attaching is
    // done separately below. attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_assigned_complains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignedComplainsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return and lands at the throw with id still holding the lookup that
    // failed. For example, if etsearch is found but recyclerView_complains is not, the message
    // names recyclerView_complains.
    missingId: {
      id = R.id.etsearch;
      EditText etsearch = ViewBindings.findChildViewById(rootView, id);
      if (etsearch == null) {
        break missingId;
      }

      id = R.id.recyclerView_complains;
      RecyclerView recyclerViewComplains = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComplains == null) {
        break missingId;
      }

      id = R.id.spFinancialYear;
      Spinner spFinancialYear = ViewBindings.findChildViewById(rootView, id);
      if (spFinancialYear == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentAssignedComplainsBinding((LinearLayout) rootView, etsearch,
          recyclerViewComplains, spFinancialYear, tvNoData);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
