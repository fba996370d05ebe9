/*
 * Supplies the app's DataStoreRepository by passing the Context from its provider to
 * AppModule.INSTANCE.dataStoreManager, and fails fast with a NullPointerException if that method
 * returns null.
 */
package com.pelvanix.jskrmtloc.di;

import android.content.Context;

import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_DataStoreManagerFactory implements Factory<DataStoreRepository> {
  private final Provider<Context> appContextProvider;

  public AppModule_DataStoreManagerFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStoreRepository get() {
    return dataStoreManager(appContextProvider.get());
  }

  public static AppModule_DataStoreManagerFactory create(Provider<Context> appContextProvider) {
    return new AppModule_DataStoreManagerFactory(appContextProvider);
  }

  public static DataStoreRepository dataStoreManager(Context appContext) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.dataStoreManager(appContext));
  }
}
