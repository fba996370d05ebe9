/*
 * Registers CloseComplainViewModel with Hilt's view model lookup: BindsModule puts the instance
 * into the HiltViewModelMap keyed by its class name, and KeyModule adds that same name to the key
 * set.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CloseComplainViewModel_HiltModules {
  private CloseComplainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string KeyModule returns must stay identical and equal the fully
     * qualified class name, or the lookup misses.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel")
    public abstract ViewModel binds(CloseComplainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel";
    }
  }
}
