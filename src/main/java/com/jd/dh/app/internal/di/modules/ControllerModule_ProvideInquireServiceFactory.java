/*
 * Supplies InquireService by giving the client from its OkHttpClient provider to
 * ControllerModule.provideInquireService and rejecting null. create builds the factory; the static
 * proxy needs an explicit module and client instead of a provider.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.InquireService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideInquireServiceFactory implements Factory<InquireService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvideInquireServiceFactory(ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each get() yields a distinct Retrofit proxy, because the module builds a new Retrofit on every
   * call.
   */
  @Override
  public InquireService get() {
    return Preconditions.checkNotNull(
            module.provideInquireService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideInquireServiceFactory create(ControllerModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvideInquireServiceFactory(module, okHttpClientProvider);
  }

  public static InquireService proxyProvideInquireService(ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideInquireService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
