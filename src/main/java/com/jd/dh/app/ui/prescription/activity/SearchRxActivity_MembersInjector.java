/*
 * Sets SearchRxActivity's rxRepository field. injectMembers asks the provider for a repository on
 * each call and assigns it through the static injectRxRepository, which can also be used directly
 * with an existing instance.
 */
package com.jd.dh.app.ui.prescription.activity;

import com.jd.dh.app.api.RxRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRxActivity_MembersInjector implements MembersInjector<SearchRxActivity> {
  private final Provider<RxRepository> rxRepositoryProvider;

  public SearchRxActivity_MembersInjector(
      Provider<RxRepository> rxRepositoryProvider) {
    this.rxRepositoryProvider = rxRepositoryProvider;
  }

  public static MembersInjector<SearchRxActivity> create(
      Provider<RxRepository> rxRepositoryProvider) {
    return new SearchRxActivity_MembersInjector(rxRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchRxActivity instance) {
    // get runs once for each injected activity.
    injectRxRepository(instance, rxRepositoryProvider.get());
  }

  public static void injectRxRepository(
      SearchRxActivity instance, RxRepository rxRepository) {
    instance.rxRepository = rxRepository;
  }
}
