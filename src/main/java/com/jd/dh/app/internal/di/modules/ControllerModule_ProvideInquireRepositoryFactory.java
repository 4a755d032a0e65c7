/*
 * Supplies InquireRepository: get() fetches an InquireService from the stored provider and passes
 * it to ControllerModule.provideInquireRepository. create wraps a module and a provider, and
 * proxyProvideInquireRepository calls the module directly. Both paths turn a null result into an
 * exception via Preconditions.checkNotNull.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.api.InquireService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideInquireRepositoryFactory implements Factory<InquireRepository> {
  private final ControllerModule module;

  private final Provider<InquireService> inquireServiceProvider;

  public ControllerModule_ProvideInquireRepositoryFactory(ControllerModule module, Provider<InquireService> inquireServiceProvider) {
    this.module = module;
    this.inquireServiceProvider = inquireServiceProvider;
  }

  /**
   * The provider and the module are invoked anew on each call, since this class holds only those
   * two references and no result.
   */
  @Override
  public InquireRepository get() {
    return Preconditions.checkNotNull(
            module.provideInquireRepository(inquireServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideInquireRepositoryFactory create(ControllerModule module,
      Provider<InquireService> inquireServiceProvider) {
    return new ControllerModule_ProvideInquireRepositoryFactory(module, inquireServiceProvider);
  }

  public static InquireRepository proxyProvideInquireRepository(ControllerModule instance, InquireService inquireService) {
    return Preconditions.checkNotNull(instance.provideInquireRepository(inquireService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
