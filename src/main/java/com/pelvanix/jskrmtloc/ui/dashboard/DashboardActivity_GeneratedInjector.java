/*
 * Declares the entry point that fills a DashboardActivity's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard;

public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
