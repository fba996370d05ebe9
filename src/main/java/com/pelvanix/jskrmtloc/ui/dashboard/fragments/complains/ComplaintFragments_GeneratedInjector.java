/*
 * Declares the entry point that fills a ComplaintFragments instance's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.complains;

public interface ComplaintFragments_GeneratedInjector {
  void injectComplaintFragments(ComplaintFragments complaintFragments);
}
