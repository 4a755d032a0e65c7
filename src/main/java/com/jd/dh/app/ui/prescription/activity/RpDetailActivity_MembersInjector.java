/*
 * Fills the two repository fields of a RpDetailActivity from Dagger providers. injectMembers asks
 * each provider for a value on every call and passes it to the matching static setter, which
 * writes the field directly. The fields therefore have to stay visible within this package, and
 * the open-rp repository is always set before the rx repository.
 */
package com.jd.dh.app.ui.prescription.activity;

import com.jd.dh.app.api.OpenRpRepository;
import com.jd.dh.app.api.RxRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RpDetailActivity_MembersInjector implements MembersInjector<RpDetailActivity> {
  private final Provider<OpenRpRepository> openRpRepositoryProvider;

  private final Provider<RxRepository> rxRepositoryProvider;

  public RpDetailActivity_MembersInjector(
      Provider<OpenRpRepository> openRpRepositoryProvider,
      Provider<RxRepository> rxRepositoryProvider) {
    this.openRpRepositoryProvider = openRpRepositoryProvider;
    this.rxRepositoryProvider = rxRepositoryProvider;
  }

  public static MembersInjector<RpDetailActivity> create(
      Provider<OpenRpRepository> openRpRepositoryProvider,
      Provider<RxRepository> rxRepositoryProvider) {
    return new RpDetailActivity_MembersInjector(openRpRepositoryProvider, rxRepositoryProvider);
  }

  @Override
  public void injectMembers(RpDetailActivity instance) {
    // Each injection calls get again, so whether activities share a repository instance depends on
    // how the provider is bound.
    injectOpenRpRepository(instance, openRpRepositoryProvider.get());
    injectRxRepository(instance, rxRepositoryProvider.get());
  }

  public static void injectOpenRpRepository(
      RpDetailActivity instance, OpenRpRepository openRpRepository) {
    instance.openRpRepository = openRpRepository;
  }

  public static void injectRxRepository(
      RpDetailActivity instance, RxRepository rxRepository) {
    instance.rxRepository = rxRepository;
  }
}
