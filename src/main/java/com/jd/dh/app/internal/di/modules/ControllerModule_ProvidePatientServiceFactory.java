/*
 * Supplies a PatientService by passing the OkHttpClient from its provider to
 * ControllerModule.providePatientService. Construction only stores the module and provider; the
 * client is requested lazily in get(), and the static proxy does the same checked call with an
 * explicit client.
 */
package com.jd.dh.app.internal.di.modules;

import com.jd.dh.app.api.PatientService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ControllerModule_ProvidePatientServiceFactory
    implements Factory<PatientService> {
  private final ControllerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ControllerModule_ProvidePatientServiceFactory(
      ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * With no caching here, two calls run the module method twice and return whatever it gives each
   * time; a null from the module raises NullPointerException with the message below.
   */
  @Override
  public PatientService get() {
    return Preconditions.checkNotNull(
        module.providePatientService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvidePatientServiceFactory create(
      ControllerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ControllerModule_ProvidePatientServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ControllerModule#providePatientService(OkHttpClient)}. */
  public static PatientService proxyProvidePatientService(
      ControllerModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.providePatientService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
