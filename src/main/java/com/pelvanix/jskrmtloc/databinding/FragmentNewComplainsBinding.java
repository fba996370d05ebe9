/*
 * Binds the root LinearLayout of R.layout.fragment_new_complains and four children: an EditText, a
 * Spinner, a RecyclerView and a TextView. inflate builds the tree, attaches it only on request,
 * and then calls bind. bind looks up each id in turn and either returns a binding with all fields
 * set or throws, naming the first missing id.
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

@SuppressWarnings("unused")
public final class FragmentNewComplainsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etsearch;

  /**
   * Declared as android.widget.Spinner, so the view with id fy in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final Spinner fy;

  @NonNull
  public final RecyclerView recyclerViewComplains;

  @NonNull
  public final TextView tvNoData;

  private FragmentNewComplainsBinding(@NonNull LinearLayout rootView, @NonNull EditText etsearch,
      @NonNull Spinner fy, @NonNull RecyclerView recyclerViewComplains,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.etsearch = etsearch;
    this.fy = fy;
    this.recyclerViewComplains = recyclerViewComplains;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewComplainsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewComplainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the inflater never attaches, so attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.fragment_new_complains, parent, false);
    // A null parent together with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewComplainsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so breaking out leaves id on the first view that was not
    // found, which the message after the block reports.
    missingId: {
      id = R.id.etsearch;
      EditText etsearch = ViewBindings.findChildViewById(rootView, id);
      if (etsearch == null) {
        break missingId;
      }

      id = R.id.fy;
      Spinner fy = ViewBindings.findChildViewById(rootView, id);
      if (fy == null) {
        break missingId;
      }

      // The id recyclerView_complains keeps its underscore in R.id while the field name drops it,
      // so searching the code for one spelling will not find the other.
      id = R.id.recyclerView_complains;
      RecyclerView recyclerViewComplains = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComplains == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new FragmentNewComplainsBinding((LinearLayout) rootView, etsearch, fy,
          recyclerViewComplains, tvNoData);
    }
    // getResourceName gives the package:type/entry form of the missing id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
