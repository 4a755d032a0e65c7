/*
 * Supplies an OpenPlatformService to Dagger by pulling an OkHttpClient from its provider and
 * handing it to ControllerModule.provideOpenPlatformService. The instance path goes through get(),
 * while the static proxy method makes the same null-checked call for a caller that already holds a
 * client and so skips the provider.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.OpenPlatformService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideOpenPlatformServiceFactory
    implements Factory<OpenPlatformService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvideOpenPlatformServiceFactory(
      ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Every call asks the provider for a client and calls the module again, since nothing is cached
   * in this class; a null result throws NullPointerException carrying the message below.
   */
  @Override
  public OpenPlatformService get() {
    return Preconditions.checkNotNull(
        module.provideOpenPlatformService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideOpenPlatformServiceFactory create(
      ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvideOpenPlatformServiceFactory(
        module, okHttpClientProvider);
  }

  /** Proxies {@link ControllerModule#provideOpenPlatformService(OkHttpClient)}. */
  public static OpenPlatformService proxyProvideOpenPlatformService(
      ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideOpenPlatformService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
