/*
 * Supplies an OpenRpService by feeding the OkHttpClient from its provider into
 * ControllerModule.provideOpenRpService, and this type is what the OpenRpRepository factory takes
 * through its own provider. The static proxy offers the same null-checked call for code that
 * passes the client itself.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.OpenRpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideOpenRpServiceFactory implements Factory<OpenRpService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvideOpenRpServiceFactory(
      ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The client is obtained before the module method runs, and the module's result is rejected with
   * NullPointerException if it is null, because the binding is not marked nullable.
   */
  @Override
  public OpenRpService get() {
    return Preconditions.checkNotNull(
        module.provideOpenRpService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideOpenRpServiceFactory create(
      ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvideOpenRpServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ControllerModule#provideOpenRpService(OkHttpClient)}. */
  public static OpenRpService proxyProvideOpenRpService(
      ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideOpenRpService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
