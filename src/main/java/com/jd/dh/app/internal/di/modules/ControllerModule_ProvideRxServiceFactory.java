/*
 * Supplies an RxService by giving the OkHttpClient from its provider to
 * ControllerModule.provideRxService, and RxRepository's factory consumes this type through its own
 * provider. The static proxy repeats the null-checked call for a caller that supplies the client.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.RxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideRxServiceFactory implements Factory<RxService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvideRxServiceFactory(
      ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The client provider is asked first, so any failure there surfaces before the module is called;
   * a null service from the module throws NullPointerException with the message below.
   */
  @Override
  public RxService get() {
    return Preconditions.checkNotNull(
        module.provideRxService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideRxServiceFactory create(
      ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvideRxServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ControllerModule#provideRxService(OkHttpClient)}. */
  public static RxService proxyProvideRxService(
      ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRxService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
