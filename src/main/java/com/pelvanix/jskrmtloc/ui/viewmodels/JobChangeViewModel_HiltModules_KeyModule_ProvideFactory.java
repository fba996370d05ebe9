/*
 * Supplies the JobChangeViewModel key string from KeyModule, turning a null result into a
 * NullPointerException; all create() calls share one instance.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JobChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(JobChangeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create() call, so INSTANCE is built lazily and once, with JVM class
   * initialization covering concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final JobChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
