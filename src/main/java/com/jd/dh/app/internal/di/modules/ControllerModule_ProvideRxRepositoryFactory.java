/*
 * Supplies an RxRepository: get() takes an RxService from its provider and passes it to
 * ControllerModule.provideRxRepository, returning the result only if it is non-null. The static
 * proxy makes the same call with a service given directly.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.RxRepository;
import com.jd.dh.app.api.RxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideRxRepositoryFactory implements Factory<RxRepository> {
  private final ControllerModule module;

  private final Provider<RxService> rxServiceProvider;

  public ControllerModule_ProvideRxRepositoryFactory(
      ControllerModule module, Provider<RxService> rxServiceProvider) {
    this.module = module;
    this.rxServiceProvider = rxServiceProvider;
  }

  /**
   * The service is fetched anew on every call and the module method re-run, so any sharing of
   * instances has to come from the provider or the module; a null result throws
   * NullPointerException.
   */
  @Override
  public RxRepository get() {
    return Preconditions.checkNotNull(
        module.provideRxRepository(rxServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideRxRepositoryFactory create(
      ControllerModule module, Provider<RxService> rxServiceProvider) {
    return new ControllerModule_ProvideRxRepositoryFactory(module, rxServiceProvider);
  }

  /** Proxies {@link ControllerModule#provideRxRepository(RxService)}. */
  public static RxRepository proxyProvideRxRepository(
      ControllerModule instance, RxService rxService) {
    return Preconditions.checkNotNull(
        instance.provideRxRepository(rxService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
