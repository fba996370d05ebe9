/*
 * Registers SharedViewModel with Hilt's view-model lookup. BindsModule puts the instance into the
 * String-keyed ViewModel map, and KeyModule adds the same name to the key set.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SharedViewModel_HiltModules {
  private SharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.pelvanix.jskrmtloc.ui.viewmodels.SharedViewModel")
    public abstract ViewModel binds(SharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey in BindsModule, because the key set and the map are both
      // looked up by this class name.
      return "com.pelvanix.jskrmtloc.ui.viewmodels.SharedViewModel";
    }
  }
}
