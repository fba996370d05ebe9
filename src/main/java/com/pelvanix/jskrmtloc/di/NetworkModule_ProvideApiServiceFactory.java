package com.pelvanix.jskrmtloc.di;

import com.pelvanix.jskrmtloc.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Hands the injected OkHttpClient to NetworkModule to build the ApiService on each get().
 */
public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Nothing is cached here. Each get() asks the provider for a client and builds a new ApiService,
   * unless the caller keeps the result.
   */
  @Override
  public ApiService get() {
    return provideApiService(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApiServiceFactory(okHttpClientProvider);
  }

  /**
   * A null from NetworkModule.provideApiService fails here with an exception rather than
   * being injected.
   */
  public static ApiService provideApiService(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(okHttpClient));
  }
}
