/*
 * Declares the entry point that fills a TransferZoneFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface TransferZoneFragment_GeneratedInjector {
  void injectTransferZoneFragment(TransferZoneFragment transferZoneFragment);
}
