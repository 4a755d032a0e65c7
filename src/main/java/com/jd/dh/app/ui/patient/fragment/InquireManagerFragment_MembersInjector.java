/*
 * Dagger members injector that sets the package-visible patientRepository field of
 * InquireManagerFragment from a provider.
 */
package com.jd.dh.app.ui.patient.fragment;

import com.jd.dh.app.api.PatientRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InquireManagerFragment_MembersInjector implements MembersInjector<InquireManagerFragment> {
  private final Provider<PatientRepository> patientRepositoryProvider;

  public InquireManagerFragment_MembersInjector(
      Provider<PatientRepository> patientRepositoryProvider) {
    this.patientRepositoryProvider = patientRepositoryProvider;
  }

  public static MembersInjector<InquireManagerFragment> create(
      Provider<PatientRepository> patientRepositoryProvider) {
    return new InquireManagerFragment_MembersInjector(patientRepositoryProvider);
  }

  @Override
  public void injectMembers(InquireManagerFragment instance) {
    // Takes a repository from the provider on each injection and assigns it directly to the field.
    injectPatientRepository(instance, patientRepositoryProvider.get());
  }

  public static void injectPatientRepository(InquireManagerFragment instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }
}
