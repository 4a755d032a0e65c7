/*
 * Supplies DocRepository: get() takes a DocService from its provider and passes it to
 * ControllerModule.provideDocRepository, failing through Preconditions.checkNotNull if the module
 * returns null. create and the static proxy are the two other entry points.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.DocRepository;
import com.jd.dh.app.api.DocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideDocRepositoryFactory implements Factory<DocRepository> {
  private final ControllerModule module;

  private final Provider<DocService> docServiceProvider;

  public ControllerModule_ProvideDocRepositoryFactory(ControllerModule module, Provider<DocService> docServiceProvider) {
    this.module = module;
    this.docServiceProvider = docServiceProvider;
  }

  /**
   * No instance is kept between calls, so each get() constructs a new repository around whatever
   * service the provider returns.
   */
  @Override
  public DocRepository get() {
    return Preconditions.checkNotNull(
            module.provideDocRepository(docServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideDocRepositoryFactory create(ControllerModule module, Provider<DocService> docServiceProvider) {
    return new ControllerModule_ProvideDocRepositoryFactory(module, docServiceProvider);
  }

  public static DocRepository proxyProvideDocRepository(ControllerModule instance, DocService docService) {
    return Preconditions.checkNotNull(instance.provideDocRepository(docService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
