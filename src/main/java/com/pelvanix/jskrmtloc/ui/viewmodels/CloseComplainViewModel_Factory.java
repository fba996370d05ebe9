/*
 * Creates CloseComplainViewModel instances from a DataStoreRepository and a
 * CloseComplaintRepository, each fetched from its own Provider. create() stores the two providers,
 * and every get() resolves both afresh before calling newInstance, so each call yields a new view
 * model.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import com.pelvanix.jskrmtloc.data.repositories.CloseComplaintRepository;
import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloseComplainViewModel_Factory implements Factory<CloseComplainViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<CloseComplaintRepository> closeComplaintRepositoryProvider;

  public CloseComplainViewModel_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<CloseComplaintRepository> closeComplaintRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.closeComplaintRepositoryProvider = closeComplaintRepositoryProvider;
  }

  @Override
  public CloseComplainViewModel get() {
    // Provider order here must match newInstance's parameter order: data store first, then the
    // close-complaint repository.
    return newInstance(dataStoreRepositoryProvider.get(), closeComplaintRepositoryProvider.get());
  }

  public static CloseComplainViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<CloseComplaintRepository> closeComplaintRepositoryProvider) {
    return new CloseComplainViewModel_Factory(dataStoreRepositoryProvider, closeComplaintRepositoryProvider);
  }

  /**
   * Static, so callers already holding both repositories can build the view model without any
   * providers.
   */
  public static CloseComplainViewModel newInstance(DataStoreRepository dataStoreRepository,
      CloseComplaintRepository closeComplaintRepository) {
    return new CloseComplainViewModel(dataStoreRepository, closeComplaintRepository);
  }
}
