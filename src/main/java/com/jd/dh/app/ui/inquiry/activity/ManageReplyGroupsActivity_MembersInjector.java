/*
 * Fills the inquireRepository field of a ManageReplyGroupsActivity through the MembersInjector
 * interface. The provider is stored once, through the constructor or create. Each injectMembers
 * call fetches a value from it and passes it to the static injectInquireRepository, which assigns
 * the field directly. Because of that direct write, the field must be reachable from this package.
 */
package com.jd.dh.app.ui.inquiry.activity;

import com.jd.dh.app.api.InquireRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ManageReplyGroupsActivity_MembersInjector implements MembersInjector<ManageReplyGroupsActivity> {
  private final Provider<InquireRepository> inquireRepositoryProvider;

  public ManageReplyGroupsActivity_MembersInjector(
      Provider<InquireRepository> inquireRepositoryProvider) {
    this.inquireRepositoryProvider = inquireRepositoryProvider;
  }

  public static MembersInjector<ManageReplyGroupsActivity> create(
      Provider<InquireRepository> inquireRepositoryProvider) {
    return new ManageReplyGroupsActivity_MembersInjector(inquireRepositoryProvider);
  }

  @Override
  public void injectMembers(ManageReplyGroupsActivity instance) {
    // Anything that reads the field before this call runs sees it unset.
    injectInquireRepository(instance, inquireRepositoryProvider.get());
  }

  public static void injectInquireRepository(ManageReplyGroupsActivity instance,
      InquireRepository inquireRepository) {
    instance.inquireRepository = inquireRepository;
  }
}
