/*
 * Supplies the CloseComplainViewModel key string, rejecting null via checkNotNullFromProvides;
 * create() hands out one shared, stateless instance.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloseComplainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CloseComplainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CloseComplainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE only when create() first touches this class, and class
   * initialization makes concurrent first calls see one instance.
   */
  private static final class InstanceHolder {
    private static final CloseComplainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloseComplainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
