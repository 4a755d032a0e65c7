/*
 * Dagger member injector that sets BaseSharableActivity's dhCommonService field from a provider.
 * injectMembers fetches a fresh value from the provider on each call and delegates to the static
 * setter, which other injectors can also call directly.
 */
package com.jd.dh.app.ui;

import com.jd.dh.app.api.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSharableActivity_MembersInjector implements MembersInjector<BaseSharableActivity> {
  private final Provider<CommonService> dhCommonServiceProvider;

  public BaseSharableActivity_MembersInjector(Provider<CommonService> dhCommonServiceProvider) {
    this.dhCommonServiceProvider = dhCommonServiceProvider;
  }

  public static MembersInjector<BaseSharableActivity> create(Provider<CommonService> dhCommonServiceProvider) {  
      return new BaseSharableActivity_MembersInjector(dhCommonServiceProvider);
  }

  @Override
  public void injectMembers(BaseSharableActivity instance) {  
    // Provider.get runs per injection, so the scope of CommonService decides whether instances are
    // shared.
    injectDhCommonService(instance, dhCommonServiceProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class must share the activity's
   * package.
   */
  public static void injectDhCommonService(BaseSharableActivity instance, CommonService dhCommonService) {
    instance.dhCommonService = dhCommonService;
  }
}
