/*
 * Builds JobChangeViewModel from five dependencies: DataStoreRepository, JobChangeRepository,
 * SharedRepository, CloseComplaintRepository and ComplaintRepository. One Provider per dependency
 * is stored at construction. Each get() resolves all five, in field order, and hands them to
 * newInstance, which calls the view model's constructor. Nothing is cached here, so two get()
 * calls give two view models.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels;

import com.pelvanix.jskrmtloc.data.repositories.CloseComplaintRepository;
import com.pelvanix.jskrmtloc.data.repositories.ComplaintRepository;
import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository;
import com.pelvanix.jskrmtloc.data.repositories.JobChangeRepository;
import com.pelvanix.jskrmtloc.data.repositories.SharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobChangeViewModel_Factory implements Factory<JobChangeViewModel> {
  /**
   * The five providers are final and set once; none is checked for null here, so a null provider
   * surfaces as a NullPointerException only when get() runs.
   */
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<JobChangeRepository> jobChangeRepositoryProvider;

  private final Provider<SharedRepository> sharedRepositoryProvider;

  private final Provider<CloseComplaintRepository> closeComplaintRepositoryProvider;

  private final Provider<ComplaintRepository> complaintRepositoryProvider;

  public JobChangeViewModel_Factory(Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<JobChangeRepository> jobChangeRepositoryProvider,
      Provider<SharedRepository> sharedRepositoryProvider,
      Provider<CloseComplaintRepository> closeComplaintRepositoryProvider,
      Provider<ComplaintRepository> complaintRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.jobChangeRepositoryProvider = jobChangeRepositoryProvider;
    this.sharedRepositoryProvider = sharedRepositoryProvider;
    this.closeComplaintRepositoryProvider = closeComplaintRepositoryProvider;
    this.complaintRepositoryProvider = complaintRepositoryProvider;
  }

  @Override
  public JobChangeViewModel get() {
    // Resolution follows the argument list left to right: data store, job change, shared,
    // close-complaint, complaint. If one provider's get() throws, later providers are not
    // consulted and no view model is built.
    return newInstance(dataStoreRepositoryProvider.get(), jobChangeRepositoryProvider.get(), sharedRepositoryProvider.get(), closeComplaintRepositoryProvider.get(), complaintRepositoryProvider.get());
  }

  public static JobChangeViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<JobChangeRepository> jobChangeRepositoryProvider,
      Provider<SharedRepository> sharedRepositoryProvider,
      Provider<CloseComplaintRepository> closeComplaintRepositoryProvider,
      Provider<ComplaintRepository> complaintRepositoryProvider) {
    return new JobChangeViewModel_Factory(dataStoreRepositoryProvider, jobChangeRepositoryProvider, sharedRepositoryProvider, closeComplaintRepositoryProvider, complaintRepositoryProvider);
  }

  /**
   * Parameter order mirrors the JobChangeViewModel constructor; since all five types differ,
   * reordering one side without the other fails to compile.
   */
  public static JobChangeViewModel newInstance(DataStoreRepository dataStoreRepository,
      JobChangeRepository jobChangeRepository, SharedRepository sharedRepository,
      CloseComplaintRepository closeComplaintRepository, ComplaintRepository complaintRepository) {
    return new JobChangeViewModel(dataStoreRepository, jobChangeRepository, sharedRepository, closeComplaintRepository, complaintRepository);
  }
}
