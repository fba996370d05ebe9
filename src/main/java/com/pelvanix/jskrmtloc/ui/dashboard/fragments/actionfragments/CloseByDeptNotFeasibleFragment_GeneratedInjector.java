/*
 * Declares the single entry point that fills a CloseByDeptNotFeasibleFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface CloseByDeptNotFeasibleFragment_GeneratedInjector {
  void injectCloseByDeptNotFeasibleFragment(
      CloseByDeptNotFeasibleFragment closeByDeptNotFeasibleFragment);
}
