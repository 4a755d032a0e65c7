/*
 * Supplies CommonService by feeding the client from its OkHttpClient provider into
 * ControllerModule.provideCommonService, with a null check on the result. create wraps a module
 * and a provider; the proxy takes a module and a client directly.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideCommonServiceFactory implements Factory<CommonService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvideCommonServiceFactory(ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Builds a new Retrofit proxy on each call, since the module method constructs one every time
   * and this factory stores none.
   */
  @Override
  public CommonService get() {
    return Preconditions.checkNotNull(
            module.provideCommonService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideCommonServiceFactory create(ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvideCommonServiceFactory(module, okHttpClientProvider);
  }

  public static CommonService proxyProvideCommonService(ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideCommonService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
