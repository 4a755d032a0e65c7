package com.jd.dh.app.login.web;

import com.jd.dh.app.api.CommonRepository;
import com.jd.dh.app.api.CommonService;
import com.jd.dh.app.ui.BaseSharableActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the inherited dhCommonService (through BaseSharableActivity's injector) and the
 * package-visible commonRepository field.
 */
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<CommonService> dhCommonServiceProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public WebViewActivity_MembersInjector(
      Provider<CommonService> dhCommonServiceProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.dhCommonServiceProvider = dhCommonServiceProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<CommonService> dhCommonServiceProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new WebViewActivity_MembersInjector(dhCommonServiceProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    BaseSharableActivity_MembersInjector.injectDhCommonService(instance, dhCommonServiceProvider.get());
    injectCommonRepository(instance, commonRepositoryProvider.get());
  }

  public static void injectCommonRepository(WebViewActivity instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }
}
