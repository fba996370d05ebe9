/*
 * Declares the hook the root singleton component uses to inject BaseApplication.
 */
package com.pelvanix.jskrmtloc.utils;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
