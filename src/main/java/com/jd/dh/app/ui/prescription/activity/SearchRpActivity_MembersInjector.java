/*
 * Sets SearchRpActivity's openRpRepository field. injectMembers gets a repository from the
 * provider on each call and passes it to the static injectOpenRpRepository. That setter can also
 * be called on its own when a repository is already at hand.
 */
package com.jd.dh.app.ui.prescription.activity;

import com.jd.dh.app.api.OpenRpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRpActivity_MembersInjector implements MembersInjector<SearchRpActivity> {
  private final Provider<OpenRpRepository> openRpRepositoryProvider;

  public SearchRpActivity_MembersInjector(
      Provider<OpenRpRepository> openRpRepositoryProvider) {
    this.openRpRepositoryProvider = openRpRepositoryProvider;
  }

  public static MembersInjector<SearchRpActivity> create(
      Provider<OpenRpRepository> openRpRepositoryProvider) {
    return new SearchRpActivity_MembersInjector(openRpRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchRpActivity instance) {
    injectOpenRpRepository(instance, openRpRepositoryProvider.get());
  }

  public static void injectOpenRpRepository(
      SearchRpActivity instance, OpenRpRepository openRpRepository) {
    instance.openRpRepository = openRpRepository;
  }
}
