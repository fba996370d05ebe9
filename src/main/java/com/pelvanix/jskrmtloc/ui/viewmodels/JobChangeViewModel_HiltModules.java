/*
 * Makes JobChangeViewModel available through Hilt's view model map: BindsModule binds the instance
 * as a ViewModel under its class name key, and KeyModule contributes that name to the key set.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class JobChangeViewModel_HiltModules {
  private JobChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.pelvanix.jskrmtloc.ui.viewmodels.JobChangeViewModel")
    public abstract ViewModel binds(JobChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.pelvanix.jskrmtloc.ui.viewmodels.JobChangeViewModel";
    }
  }
}
