/*
 * Supplies a PatientRepository to Dagger: get() takes a PatientService from its provider and
 * passes it to ControllerModule.providePatientRepository. The static proxy performs the same
 * null-checked call for a caller that already has the service, bypassing the provider entirely.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.PatientRepository;
import com.jd.dh.app.api.PatientService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvidePatientRepositoryFactory
    implements Factory<PatientRepository> {
  private final ControllerModule module;

  private final Provider<PatientService> patientServiceProvider;

  public ControllerModule_ProvidePatientRepositoryFactory(
      ControllerModule module, Provider<PatientService> patientServiceProvider) {
    this.module = module;
    this.patientServiceProvider = patientServiceProvider;
  }

  /**
   * The provider is consulted on every call rather than once in the constructor, so the service is
   * not resolved until a repository is actually requested; a null repository throws
   * NullPointerException.
   */
  @Override
  public PatientRepository get() {
    return Preconditions.checkNotNull(
        module.providePatientRepository(patientServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvidePatientRepositoryFactory create(
      ControllerModule module, Provider<PatientService> patientServiceProvider) {
    return new ControllerModule_ProvidePatientRepositoryFactory(module, patientServiceProvider);
  }

  /** Proxies {@link ControllerModule#providePatientRepository(PatientService)}. */
  public static PatientRepository proxyProvidePatientRepository(
      ControllerModule instance, PatientService patientService) {
    return Preconditions.checkNotNull(
        instance.providePatientRepository(patientService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
