/*
 * Fills the inquireRepository field of a QuickInquiryDetailActivity through the MembersInjector
 * interface. The constructor or the static create keeps the provider. Each injectMembers call
 * takes a value from it and passes it to the static injectInquireRepository, which assigns the
 * field directly. That direct write needs the field to be visible from this package.
 */
package com.jd.dh.app.ui.inquiry.activity;

import com.jd.dh.app.api.InquireRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class QuickInquiryDetailActivity_MembersInjector implements MembersInjector<QuickInquiryDetailActivity> {
  private final Provider<InquireRepository> inquireRepositoryProvider;

  public QuickInquiryDetailActivity_MembersInjector(
      Provider<InquireRepository> inquireRepositoryProvider) {
    this.inquireRepositoryProvider = inquireRepositoryProvider;
  }

  public static MembersInjector<QuickInquiryDetailActivity> create(
      Provider<InquireRepository> inquireRepositoryProvider) {
    return new QuickInquiryDetailActivity_MembersInjector(inquireRepositoryProvider);
  }

  @Override
  public void injectMembers(QuickInquiryDetailActivity instance) {
    injectInquireRepository(instance, inquireRepositoryProvider.get());
  }

  /**
   * Static, so a caller can set the field with an instance of its own choosing, bypassing the
   * provider.
   */
  public static void injectInquireRepository(QuickInquiryDetailActivity instance,
      InquireRepository inquireRepository) {
    instance.inquireRepository = inquireRepository;
  }
}
