package com.jd.dh.app.net;

import com.jd.dh.app.api.InquireRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible inquireRepository field of an InquiryOrderRequest.
 */
public final class InquiryOrderRequest_MembersInjector
    implements MembersInjector<InquiryOrderRequest> {
  private final Provider<InquireRepository> inquireRepositoryProvider;

  public InquiryOrderRequest_MembersInjector(
      Provider<InquireRepository> inquireRepositoryProvider) {
    this.inquireRepositoryProvider = inquireRepositoryProvider;
  }

  public static MembersInjector<InquiryOrderRequest> create(
      Provider<InquireRepository> inquireRepositoryProvider) {
    return new InquiryOrderRequest_MembersInjector(inquireRepositoryProvider);
  }

  @Override
  public void injectMembers(InquiryOrderRequest instance) {
    injectInquireRepository(instance, inquireRepositoryProvider.get());
  }

  public static void injectInquireRepository(
      InquiryOrderRequest instance, InquireRepository inquireRepository) {
    instance.inquireRepository = inquireRepository;
  }
}
