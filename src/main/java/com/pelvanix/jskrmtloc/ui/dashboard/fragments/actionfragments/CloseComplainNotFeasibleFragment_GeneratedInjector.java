/*
 * Declares the single entry point that fills a CloseComplainNotFeasibleFragment's injected
 * members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface CloseComplainNotFeasibleFragment_GeneratedInjector {
  void injectCloseComplainNotFeasibleFragment(
      CloseComplainNotFeasibleFragment closeComplainNotFeasibleFragment);
}
