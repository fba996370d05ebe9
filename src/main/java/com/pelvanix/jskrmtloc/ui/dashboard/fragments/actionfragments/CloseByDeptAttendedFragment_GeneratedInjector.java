/*
 * Declares the entry point that fills a CloseByDeptAttendedFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface CloseByDeptAttendedFragment_GeneratedInjector {
  void injectCloseByDeptAttendedFragment(CloseByDeptAttendedFragment closeByDeptAttendedFragment);
}
