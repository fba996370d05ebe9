/*
 * Declares the entry point that fills a JobChangeFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface JobChangeFragment_GeneratedInjector {
  void injectJobChangeFragment(JobChangeFragment jobChangeFragment);
}
