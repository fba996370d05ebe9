/*
 * Fills BaseApplication's dataStoreRepository field: injectMembers pulls one instance from the
 * provider and passes it to the static setter.
 */
package com.pelvanix.jskrmtloc.utils;

import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public BaseApplication_MembersInjector(Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new BaseApplication_MembersInjector(dataStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // get() runs on every injection, so whether the same repository returns depends on the
    // binding's scope.
    injectDataStoreRepository(instance, dataStoreRepositoryProvider.get());
  }

  public static void injectDataStoreRepository(BaseApplication instance,
      DataStoreRepository dataStoreRepository) {
    // A direct write like this needs the field to be visible from this package.
    instance.dataStoreRepository = dataStoreRepository;
  }
}
