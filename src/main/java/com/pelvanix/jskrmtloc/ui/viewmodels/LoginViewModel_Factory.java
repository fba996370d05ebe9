/*
 * Creates LoginViewModel from a DataStoreRepository and a LoginRepository supplied by providers;
 * get() resolves both on every call and passes them to newInstance, so each request gets a fresh
 * view model.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository;
import com.pelvanix.jskrmtloc.data.repositories.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginViewModel_Factory(Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The data store is resolved before the login repository, matching newInstance's parameters;
    // an exception in the first stops the second from being fetched.
    return newInstance(dataStoreRepositoryProvider.get(), loginRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViewModel_Factory(dataStoreRepositoryProvider, loginRepositoryProvider);
  }

  /**
   * Static entry that skips providers when both repositories are already at hand.
   */
  public static LoginViewModel newInstance(DataStoreRepository dataStoreRepository,
      LoginRepository loginRepository) {
    return new LoginViewModel(dataStoreRepository, loginRepository);
  }
}
