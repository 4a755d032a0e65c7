/*
 * Fills the inquireRepository field of an EditCommonUseActivity from a Provider, implementing the
 * MembersInjector interface. The constructor, or create, stores the provider. injectMembers asks
 * it for a value and passes that to the static injectInquireRepository, which assigns the field
 * directly. That direct write needs the field to be visible from this package. The activity calls
 * this injection at the start of init, so the field is set before the rest of init runs.
 */
package com.jd.dh.app.ui.inquiry.activity;

import com.jd.dh.app.api.InquireRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class EditCommonUseActivity_MembersInjector implements MembersInjector<EditCommonUseActivity> {
  private final Provider<InquireRepository> inquireRepositoryProvider;

  public EditCommonUseActivity_MembersInjector(
      Provider<InquireRepository> inquireRepositoryProvider) {
    this.inquireRepositoryProvider = inquireRepositoryProvider;
  }

  public static MembersInjector<EditCommonUseActivity> create(
      Provider<InquireRepository> inquireRepositoryProvider) {
    return new EditCommonUseActivity_MembersInjector(inquireRepositoryProvider);
  }

  @Override
  public void injectMembers(EditCommonUseActivity instance) {
    // Calls the provider on each injection. Whether that returns a shared instance depends on how
    // the provider is bound.
    injectInquireRepository(instance, inquireRepositoryProvider.get());
  }

  public static void injectInquireRepository(EditCommonUseActivity instance,
      InquireRepository inquireRepository) {
    instance.inquireRepository = inquireRepository;
  }
}
