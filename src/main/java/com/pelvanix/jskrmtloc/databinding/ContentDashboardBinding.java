/*
 * Binds the content_dashboard layout, whose ConstraintLayout root is the only view this class
 * exposes. There are no child ids to look up, so bind only checks the root for null and casts it.
 * Any non-null ConstraintLayout therefore produces a binding.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvanix.jskrmtloc.R;

import java.util.Objects;

public final class ContentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentDashboardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDashboardBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast is reached. A root that is not a ConstraintLayout fails at the cast with a
    // ClassCastException instead.
    Objects.requireNonNull(rootView, "rootView");

    return new ContentDashboardBinding((ConstraintLayout) rootView);
  }
}
