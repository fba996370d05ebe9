/*
 * Declares the single entry point that fills a CloseByVendorNotFeasibleFragment's injected
 * members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface CloseByVendorNotFeasibleFragment_GeneratedInjector {
  void injectCloseByVendorNotFeasibleFragment(
      CloseByVendorNotFeasibleFragment closeByVendorNotFeasibleFragment);
}
