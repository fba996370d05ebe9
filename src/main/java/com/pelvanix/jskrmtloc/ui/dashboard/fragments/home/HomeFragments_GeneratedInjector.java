/*
 * Declares the entry point that fills a HomeFragments instance's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.home;

public interface HomeFragments_GeneratedInjector {
  void injectHomeFragments(HomeFragments homeFragments);
}
