/*
 * Supplies CommonRepository: get() resolves a CommonService from its provider and hands it to
 * ControllerModule.provideCommonRepository. The static create and proxy methods build the factory
 * or make the same call directly, and Preconditions.checkNotNull turns a null result into an
 * exception.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.CommonRepository;
import com.jd.dh.app.api.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideCommonRepositoryFactory implements Factory<CommonRepository> {
  private final ControllerModule module;

  private final Provider<CommonService> commonServiceProvider;

  public ControllerModule_ProvideCommonRepositoryFactory(ControllerModule module, Provider<CommonService> commonServiceProvider) {
    this.module = module;
    this.commonServiceProvider = commonServiceProvider;
  }

  /**
   * The provider is asked again on every call; whether that returns a shared service depends on
   * the provider supplied to the constructor.
   */
  @Override
  public CommonRepository get() {
    return Preconditions.checkNotNull(
            module.provideCommonRepository(commonServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideCommonRepositoryFactory create(ControllerModule module,
      Provider<CommonService> commonServiceProvider) {
    return new ControllerModule_ProvideCommonRepositoryFactory(module, commonServiceProvider);
  }

  public static CommonRepository proxyProvideCommonRepository(ControllerModule instance, CommonService commonService) {
    return Preconditions.checkNotNull(instance.provideCommonRepository(commonService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
