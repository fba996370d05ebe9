/*
 * Declares the entry point that fills a ReturnJobByVendorFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface ReturnJobByVendorFragment_GeneratedInjector {
  void injectReturnJobByVendorFragment(ReturnJobByVendorFragment returnJobByVendorFragment);
}
