/*
 * Binds the fragment_complains layout to typed fields under a ConstraintLayout root: a search
 * button, a search input, a loading indicator, the complaints list and the card wrapping the
 * search bar. inflate creates the tree and passes it to bind. bind finds each child in turn and
 * throws on the first one missing. Only then does it call the private constructor, so every public
 * field is non-null once a binding exists.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvanix.jskrmtloc.R;

public final class FragmentComplainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerViewComplains;

  /**
   * The card is bound separately from the search button and input it wraps, so visibility can be
   * changed for the whole bar at once.
   */
  @NonNull
  public final CardView searchBar;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FragmentComplainsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSearch,
      @NonNull TextInputEditText etSearch, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView recyclerViewComplains, @NonNull CardView searchBar) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.progressLoading = progressLoading;
    this.recyclerViewComplains = recyclerViewComplains;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_complains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplainsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks here with id still set to that view's id, so the throw below reports
    // exactly the child that was not found.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView_complains;
      RecyclerView recyclerViewComplains = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComplains == null) {
        break missingId;
      }

      id = R.id.search_bar;
      CardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentComplainsBinding((ConstraintLayout) rootView, btnSearch, etSearch,
          progressLoading, recyclerViewComplains, searchBar);
    }
    // getResourceName turns the numeric id into package:type/name form for the message. For
    // example, a layout without search_bar fails after the first four lookups and the message
    // names search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
