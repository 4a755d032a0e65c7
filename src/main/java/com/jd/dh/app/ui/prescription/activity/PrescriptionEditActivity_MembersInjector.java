/*
 * Dagger members injector for PrescriptionEditActivity: it keeps a Provider of RxRepository and,
 * in injectMembers, takes one instance from it and assigns it to the activity's rxRepository
 * field.
 */
package com.jd.dh.app.ui.prescription.activity;

import com.jd.dh.app.api.RxRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrescriptionEditActivity_MembersInjector implements MembersInjector<PrescriptionEditActivity> {
  private final Provider<RxRepository> rxRepositoryProvider;

  public PrescriptionEditActivity_MembersInjector(Provider<RxRepository> rxRepositoryProvider) {
    this.rxRepositoryProvider = rxRepositoryProvider;
  }

  public static MembersInjector<PrescriptionEditActivity> create(Provider<RxRepository> rxRepositoryProvider) {
    return new PrescriptionEditActivity_MembersInjector(rxRepositoryProvider);
  }

  @Override
  public void injectMembers(PrescriptionEditActivity instance) {
    // Each injected instance gets its own get() call; whether calls return the same object depends
    // on the provider's binding, not on this class.
    injectRxRepository(instance, rxRepositoryProvider.get());
  }

  public static void injectRxRepository(PrescriptionEditActivity instance, RxRepository rxRepository) {
    instance.rxRepository = rxRepository;
  }
}
