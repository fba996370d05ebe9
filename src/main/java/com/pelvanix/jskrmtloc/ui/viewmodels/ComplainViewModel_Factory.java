/*
 * Creates ComplainViewModel instances from three repositories: DataStoreRepository,
 * ComplaintRepository and CloseComplaintRepository. The constructor, or create(), keeps one
 * Provider per repository. Every get() resolves all three and passes them to newInstance, so each
 * call builds a new view model, while whether the repositories themselves are shared is up to the
 * providers.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import com.pelvanix.jskrmtloc.data.repositories.CloseComplaintRepository;
import com.pelvanix.jskrmtloc.data.repositories.ComplaintRepository;
import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplainViewModel_Factory implements Factory<ComplainViewModel> {
  /**
   * Providers are held rather than instances so that each repository is resolved only when get()
   * runs.
   */
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<ComplaintRepository> complaintRepositoryProvider;

  private final Provider<CloseComplaintRepository> closeComplaintRepositoryProvider;

  public ComplainViewModel_Factory(Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<ComplaintRepository> complaintRepositoryProvider,
      Provider<CloseComplaintRepository> closeComplaintRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.complaintRepositoryProvider = complaintRepositoryProvider;
    this.closeComplaintRepositoryProvider = closeComplaintRepositoryProvider;
  }

  @Override
  public ComplainViewModel get() {
    // Arguments go in constructor order: data store, complaint, then close-complaint. The two
    // complaint repositories are different types, so a swap fails to compile rather than mixing
    // them up.
    return newInstance(dataStoreRepositoryProvider.get(), complaintRepositoryProvider.get(), closeComplaintRepositoryProvider.get());
  }

  public static ComplainViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<ComplaintRepository> complaintRepositoryProvider,
      Provider<CloseComplaintRepository> closeComplaintRepositoryProvider) {
    return new ComplainViewModel_Factory(dataStoreRepositoryProvider, complaintRepositoryProvider, closeComplaintRepositoryProvider);
  }

  public static ComplainViewModel newInstance(DataStoreRepository dataStoreRepository,
      ComplaintRepository complaintRepository, CloseComplaintRepository closeComplaintRepository) {
    return new ComplainViewModel(dataStoreRepository, complaintRepository, closeComplaintRepository);
  }
}
