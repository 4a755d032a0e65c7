/*
 * Fills the activity's package-visible inquireRepository field from the given provider, asking the
 * provider for an instance once per injectMembers call.
 */
package com.jd.dh.app.ui.inquiry.activity;

import com.jd.dh.app.api.InquireRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResponseSpeechActivity_MembersInjector implements MembersInjector<ResponseSpeechActivity> {
  private final Provider<InquireRepository> inquireRepositoryProvider;

  public ResponseSpeechActivity_MembersInjector(Provider<InquireRepository> inquireRepositoryProvider) {
    this.inquireRepositoryProvider = inquireRepositoryProvider;
  }

  public static MembersInjector<ResponseSpeechActivity> create(Provider<InquireRepository> inquireRepositoryProvider) {
    return new ResponseSpeechActivity_MembersInjector(inquireRepositoryProvider);
  }

  @Override
  public void injectMembers(ResponseSpeechActivity instance) {
    injectInquireRepository(instance, inquireRepositoryProvider.get());
  }

  public static void injectInquireRepository(ResponseSpeechActivity instance,
      InquireRepository inquireRepository) {
    // Assigns the field directly, so injection has to run before any code in the activity uses the
    // repository.
    instance.inquireRepository = inquireRepository;
  }
}
