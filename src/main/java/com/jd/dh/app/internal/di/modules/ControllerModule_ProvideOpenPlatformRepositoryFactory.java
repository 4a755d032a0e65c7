/*
 * Supplies OpenPlatformRepository: get() obtains an OpenPlatformService from its provider and
 * wraps it through ControllerModule.provideOpenPlatformRepository. create builds the factory from
 * a module and a provider, and the static proxy skips the provider. Both reject a null result with
 * Preconditions.checkNotNull.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.OpenPlatformRepository;
import com.jd.dh.app.api.OpenPlatformService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideOpenPlatformRepositoryFactory implements Factory<OpenPlatformRepository> {
  private final ControllerModule module;

  private final Provider<OpenPlatformService> openPlatformServiceProvider;

  public ControllerModule_ProvideOpenPlatformRepositoryFactory(ControllerModule module,
      Provider<OpenPlatformService> openPlatformServiceProvider) {
    this.module = module;
    this.openPlatformServiceProvider = openPlatformServiceProvider;
  }

  /**
   * Calls the provider and then the module on every request; this class stores no result, so
   * sharing must come from the provider or a wrapper.
   */
  @Override
  public OpenPlatformRepository get() {
    return Preconditions.checkNotNull(
            module.provideOpenPlatformRepository(openPlatformServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideOpenPlatformRepositoryFactory create(ControllerModule module,
      Provider<OpenPlatformService> openPlatformServiceProvider) {
    return new ControllerModule_ProvideOpenPlatformRepositoryFactory(module, openPlatformServiceProvider);
  }

  /**
   * Same null-checked module call as get(), but with a service supplied by the caller instead of
   * one taken from a provider.
   */
  public static OpenPlatformRepository proxyProvideOpenPlatformRepository(ControllerModule instance,
      OpenPlatformService openPlatformService) {
    return Preconditions.checkNotNull(instance.provideOpenPlatformRepository(openPlatformService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
