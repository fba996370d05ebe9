/*
 * Declares the entry point that fills a ReAssignJobFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface ReAssignJobFragment_GeneratedInjector {
  void injectReAssignJobFragment(ReAssignJobFragment reAssignJobFragment);
}
