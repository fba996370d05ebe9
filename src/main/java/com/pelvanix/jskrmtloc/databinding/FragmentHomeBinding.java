/*
 * Binds the root ConstraintLayout of R.layout.fragment_home and four children, including a
 * MessageView from the app's views package, looking each up once in bind. inflate builds the tree,
 * optionally attaches it to a parent, then calls bind. bind returns a binding with every field set
 * or throws, naming the first id it could not find.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;
import com.pelvanix.jskrmtloc.views.MessageView;

@SuppressWarnings("unused")
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's MessageView, so the view with id message_view must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MessageView messageView;

  @NonNull
  public final ProgressBar progressHome;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final TextView tvWelcome;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageView messageView, @NonNull ProgressBar progressHome,
      @NonNull RecyclerView rvHome, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.progressHome = progressHome;
    this.rvHome = rvHome;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens by hand, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. id keeps that view's id so the
    // message after the block names it.
    missingId: {
      id = R.id.message_view;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.progress_home;
      ProgressBar progressHome = ViewBindings.findChildViewById(rootView, id);
      if (progressHome == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, messageView, progressHome,
          rvHome, tvWelcome);
    }
    // The numeric id becomes its package:type/entry name; an id unknown to these resources makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
