/*
 * Binds the activity_main_dashboard tree, whose root is itself the DrawerLayout, and nests a
 * binding for the included app bar. bind looks up the app bar id, hands that view to
 * AppBarMainBinding.bind, then looks up nav_view. A missing id throws with that id's resource
 * name, and inflate always routes through bind.
 */
package com.pelvanix.jskrmtloc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.pelvanix.jskrmtloc.R;

/**
 * Holds the views of activity_main_dashboard: the drawer root, the included app bar and the
 * navigation view.
 */
public final class ActivityMainDashboardBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarDashboard;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  /**
   * rootView and drawerLayout receive the same object from bind, so getRoot and drawerLayout can
   * be used interchangeably.
   */
  private ActivityMainDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding appBarDashboard, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarDashboard = appBarDashboard;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_dashboard;
      View appBarDashboard = ViewBindings.findChildViewById(rootView, id);
      if (appBarDashboard == null) {
        break missingId;
      }
      // The nested binding is built as soon as the app bar view is found, before nav_view is
      // looked up.
      AppBarMainBinding binding_appBarDashboard = AppBarMainBinding.bind(appBarDashboard);

      // No lookup here because the drawer is the root. This cast throws ClassCastException if the
      // root is another view type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainDashboardBinding((DrawerLayout) rootView, binding_appBarDashboard,
          drawerLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
