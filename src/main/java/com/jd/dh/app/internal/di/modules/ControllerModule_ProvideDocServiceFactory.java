/*
 * Supplies DocService by handing the client from its provider to
 * ControllerModule.provideDocService and checking that the result is not null. The static proxy
 * performs the same call when given a module and a client directly.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.DocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideDocServiceFactory implements Factory<DocService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvideDocServiceFactory(ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call yields a new Retrofit proxy because neither the module method nor this class caches
   * one.
   */
  @Override
  public DocService get() {
    return Preconditions.checkNotNull(
            module.provideDocService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideDocServiceFactory create(ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvideDocServiceFactory(module, okHttpClientProvider);
  }

  public static DocService proxyProvideDocService(ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideDocService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
