/*
 * Exposes KeyModule's ComplainViewModel key string as a Factory; it has no state, so create()
 * returns one lazily built instance.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComplainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ComplainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Fails with a NullPointerException if KeyModule.provide() ever yields null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ComplainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ComplainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComplainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
