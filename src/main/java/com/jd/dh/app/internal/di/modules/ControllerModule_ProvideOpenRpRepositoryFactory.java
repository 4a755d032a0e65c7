/*
 * Builds an OpenRpRepository on top of an OpenRpService: get() fetches the service from its
 * provider and passes it to ControllerModule.provideOpenRpRepository, so the service binding must
 * be resolvable before a repository can be produced. The static proxy does the same call with a
 * service passed in directly.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.OpenRpRepository;
import com.jd.dh.app.api.OpenRpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideOpenRpRepositoryFactory implements Factory<OpenRpRepository> {
  private final ControllerModule module;

  private final Provider<OpenRpService> openRpServiceProvider;

  public ControllerModule_ProvideOpenRpRepositoryFactory(
      ControllerModule module, Provider<OpenRpService> openRpServiceProvider) {
    this.module = module;
    this.openRpServiceProvider = openRpServiceProvider;
  }

  /**
   * Nothing is stored between calls, so each get() resolves the service again and re-enters the
   * module; a null from the module fails fast with NullPointerException instead of reaching the
   * caller.
   */
  @Override
  public OpenRpRepository get() {
    return Preconditions.checkNotNull(
        module.provideOpenRpRepository(openRpServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideOpenRpRepositoryFactory create(
      ControllerModule module, Provider<OpenRpService> openRpServiceProvider) {
    return new ControllerModule_ProvideOpenRpRepositoryFactory(module, openRpServiceProvider);
  }

  /** Proxies {@link ControllerModule#provideOpenRpRepository(OpenRpService)}. */
  public static OpenRpRepository proxyProvideOpenRpRepository(
      ControllerModule instance, OpenRpService openRpService) {
    return Preconditions.checkNotNull(
        instance.provideOpenRpRepository(openRpService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
