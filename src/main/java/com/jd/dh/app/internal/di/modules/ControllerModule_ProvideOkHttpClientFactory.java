package com.jd.dh.app.internal.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ControllerModule module;

  public ControllerModule_ProvideOkHttpClientFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideOkHttpClientFactory create(ControllerModule module) {
    return new ControllerModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
