/*
 * Supplies MessageService by passing the OkHttpClient from its provider into
 * ControllerModule.provideMessageService and null-checking the result. create builds the factory,
 * and proxyProvideMessageService makes the module call with a given client.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.MessageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvideMessageServiceFactory implements Factory<MessageService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvideMessageServiceFactory(ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Nothing is stored between calls, so each get() returns a newly built Retrofit proxy over the
   * client the provider supplies.
   */
  @Override
  public MessageService get() {
    return Preconditions.checkNotNull(
            module.provideMessageService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideMessageServiceFactory create(ControllerModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvideMessageServiceFactory(module, okHttpClientProvider);
  }

  public static MessageService proxyProvideMessageService(ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideMessageService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
