/*
 * Builds the ApiServiceJamadoba from the OkHttpClient that its provider returns, by delegating to
 * NetworkModule.INSTANCE.provideJamaDobaApiService. create() wraps a provider, get() resolves it,
 * and the static method lets callers pass a client directly.
 */
package com.pelvanix.jskrmtloc.di;

import com.pelvanix.jskrmtloc.network.ApiServiceJamadoba;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideJamaDobaApiServiceFactory implements Factory<ApiServiceJamadoba> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideJamaDobaApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiServiceJamadoba get() {
    return provideJamaDobaApiService(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideJamaDobaApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideJamaDobaApiServiceFactory(okHttpClientProvider);
  }

  public static ApiServiceJamadoba provideJamaDobaApiService(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
    // null service leaves this method.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJamaDobaApiService(okHttpClient));
  }
}
