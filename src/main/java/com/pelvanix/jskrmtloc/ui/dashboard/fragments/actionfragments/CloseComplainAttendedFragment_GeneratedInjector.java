/*
 * Declares the entry point that fills a CloseComplainAttendedFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface CloseComplainAttendedFragment_GeneratedInjector {
  void injectCloseComplainAttendedFragment(
      CloseComplainAttendedFragment closeComplainAttendedFragment);
}
