/*
 * Supplies QuickInquiryListActivity's @Inject field as a Dagger MembersInjector: it holds a
 * Provider for InquireRepository and, on injectMembers, writes a freshly obtained instance into
 * the activity's package-visible field. The static helper lets the field be set without creating
 * an injector.
 */
package com.jd.dh.app.ui.inquiry.activity;

import com.jd.dh.app.api.InquireRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickInquiryListActivity_MembersInjector
    implements MembersInjector<QuickInquiryListActivity> {
  private final Provider<InquireRepository> inquireRepositoryProvider;

  public QuickInquiryListActivity_MembersInjector(
      Provider<InquireRepository> inquireRepositoryProvider) {
    this.inquireRepositoryProvider = inquireRepositoryProvider;
  }

  public static MembersInjector<QuickInquiryListActivity> create(
      Provider<InquireRepository> inquireRepositoryProvider) {
    return new QuickInquiryListActivity_MembersInjector(inquireRepositoryProvider);
  }

  @Override
  public void injectMembers(QuickInquiryListActivity instance) {
    // Asks the provider for an instance on each call; whether it is shared depends on how the
    // provider is bound.
    injectInquireRepository(instance, inquireRepositoryProvider.get());
  }

  public static void injectInquireRepository(QuickInquiryListActivity instance,
      InquireRepository inquireRepository) {
    instance.inquireRepository = inquireRepository;
  }
}
