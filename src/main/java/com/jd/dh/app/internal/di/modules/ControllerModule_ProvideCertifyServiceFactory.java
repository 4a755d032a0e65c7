/*
 * Supplies CertifyService by passing the OkHttpClient from its provider to
 * ControllerModule.provideCertifyService and rejecting a null result. proxyProvideCertifyService
 * makes the same call on an explicit module and client, without a provider.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.CertifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideCertifyServiceFactory implements Factory<CertifyService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvideCertifyServiceFactory(ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Every get() builds a fresh Retrofit instance and proxy through the module, because this class
   * keeps no reference to an earlier result.
   */
  @Override
  public CertifyService get() {
    return Preconditions.checkNotNull(
            module.provideCertifyService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideCertifyServiceFactory create(ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvideCertifyServiceFactory(module, okHttpClientProvider);
  }

  public static CertifyService proxyProvideCertifyService(ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideCertifyService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
