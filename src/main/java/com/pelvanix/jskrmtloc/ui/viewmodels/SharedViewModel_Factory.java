/*
 * Creates SharedViewModel from a DataStoreRepository and a SharedRepository. The two providers are
 * stored once, and each get() resolves both and calls newInstance, producing a new view model per
 * call.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository;
import com.pelvanix.jskrmtloc.data.repositories.SharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<SharedRepository> sharedRepositoryProvider;

  public SharedViewModel_Factory(Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<SharedRepository> sharedRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.sharedRepositoryProvider = sharedRepositoryProvider;
  }

  @Override
  public SharedViewModel get() {
    // Argument order matches the constructor: data store first, shared repository second; the
    // distinct types make a swap a compile error.
    return newInstance(dataStoreRepositoryProvider.get(), sharedRepositoryProvider.get());
  }

  public static SharedViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<SharedRepository> sharedRepositoryProvider) {
    return new SharedViewModel_Factory(dataStoreRepositoryProvider, sharedRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories already in hand, bypassing providers.
   */
  public static SharedViewModel newInstance(DataStoreRepository dataStoreRepository,
      SharedRepository sharedRepository) {
    return new SharedViewModel(dataStoreRepository, sharedRepository);
  }
}
