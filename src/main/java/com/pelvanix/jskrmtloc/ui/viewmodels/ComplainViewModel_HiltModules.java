/*
 * Adds ComplainViewModel to Hilt's view model registry: BindsModule maps the class name to the
 * instance as a ViewModel, and KeyModule adds the same name to the key set.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ComplainViewModel_HiltModules {
  private ComplainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel")
    public abstract ViewModel binds(ComplainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel";
    }
  }
}
