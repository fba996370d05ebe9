/*
 * Binds activity_splash, a ConstraintLayout root holding a version label, a button, a MessageView
 * and a plain View. inflate builds the tree and passes it to bind. bind resolves the four ids in
 * declaration order and returns the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvanix.jskrmtloc.R;
import com.pelvanix.jskrmtloc.views.MessageView;

/**
 * Holds the views of activity_splash: the start button, the version text, the server messages and the logo that is revealed.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button btnJSK;

  @NonNull
  public final MessageView messageView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLogo;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion, @NonNull Button btnJSK, @NonNull MessageView messageView, @NonNull View viewLogo) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.btnJSK = btnJSK;
    this.messageView = messageView;
    this.viewLogo = viewLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the caller decides where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the addView below does it instead, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Updated before each lookup. For example, with appVersion and btnJSK present but messageView
    // absent, the break leaves R.id.messageView here and the message reads its resource name.
    int id;
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btnJSK;
      Button btnJSK = ViewBindings.findChildViewById(rootView, id);
      if (btnJSK == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.viewLogo;
      View viewLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewLogo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, appVersion, btnJSK, messageView, viewLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
