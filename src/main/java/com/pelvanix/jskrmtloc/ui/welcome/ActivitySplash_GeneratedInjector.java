/*
 * Declares the hook the activity graph uses to inject an ActivitySplash.
 */
package com.pelvanix.jskrmtloc.ui.welcome;

public interface ActivitySplash_GeneratedInjector {
  void injectActivitySplash(ActivitySplash activitySplash);
}
