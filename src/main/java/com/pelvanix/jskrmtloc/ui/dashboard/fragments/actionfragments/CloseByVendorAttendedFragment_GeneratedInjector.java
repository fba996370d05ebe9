/*
 * Declares the entry point that fills a CloseByVendorAttendedFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface CloseByVendorAttendedFragment_GeneratedInjector {
  void injectCloseByVendorAttendedFragment(
      CloseByVendorAttendedFragment closeByVendorAttendedFragment);
}
