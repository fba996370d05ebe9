/*
 * Declares the entry point that fills an AssignJobFragment's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface AssignJobFragment_GeneratedInjector {
  void injectAssignJobFragment(AssignJobFragment assignJobFragment);
}
