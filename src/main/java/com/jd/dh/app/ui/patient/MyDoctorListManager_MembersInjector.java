/*
 * Fills MyDoctorListManager's package-visible patientRepository field from a Provider.
 * injectMembers asks the provider for a repository on each call, and the static
 * injectPatientRepository lets the field be set directly with a given instance.
 */
package com.jd.dh.app.ui.patient;

import com.jd.dh.app.api.PatientRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDoctorListManager_MembersInjector
  implements MembersInjector<MyDoctorListManager> {
  private final Provider<PatientRepository> patientRepositoryProvider;

  public MyDoctorListManager_MembersInjector(Provider<PatientRepository> patientRepositoryProvider) {
    this.patientRepositoryProvider = patientRepositoryProvider;
  }

  public static MembersInjector<MyDoctorListManager> create(
      Provider<PatientRepository> patientRepositoryProvider) {
    return new MyDoctorListManager_MembersInjector(patientRepositoryProvider);
  }

  @Override
  public void injectMembers(MyDoctorListManager instance) {
    injectPatientRepository(instance, patientRepositoryProvider.get());
  }

  public static void injectPatientRepository(MyDoctorListManager instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }
}
