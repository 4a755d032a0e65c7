/*
 * Supplies CertifyRepository to Dagger: get() asks its Provider for a CertifyService and passes it
 * to ControllerModule.provideCertifyRepository. create builds the factory from a module and a
 * provider. Both get() and the static proxy reject a null result through
 * Preconditions.checkNotNull.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.CertifyRepository;
import com.jd.dh.app.api.CertifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideCertifyRepositoryFactory implements Factory<CertifyRepository> {
  private final ControllerModule module;

  private final Provider<CertifyService> certifyServiceProvider;

  public ControllerModule_ProvideCertifyRepositoryFactory(ControllerModule module, Provider<CertifyService> certifyServiceProvider) {
    this.module = module;
    this.certifyServiceProvider = certifyServiceProvider;
  }

  /**
   * Each call pulls a service and invokes the module again; nothing is cached here, so any
   * single-instance behaviour has to come from whatever wraps this factory.
   */
  @Override
  public CertifyRepository get() {
    return Preconditions.checkNotNull(
            module.provideCertifyRepository(certifyServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideCertifyRepositoryFactory create(ControllerModule module, Provider<CertifyService> certifyServiceProvider) {
    return new ControllerModule_ProvideCertifyRepositoryFactory(module, certifyServiceProvider);
  }

  public static CertifyRepository proxyProvideCertifyRepository(ControllerModule instance, CertifyService certifyService) {
    return Preconditions.checkNotNull(instance.provideCertifyRepository(certifyService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
