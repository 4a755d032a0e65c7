/*
 * Fills the package-visible docRepository field of DHJSBridge from a Provider. injectMembers
 * fetches one instance per call and assigns it through the static injectDocRepository, which
 * callers can also use to set a given instance directly.
 */
package com.jd.dh.app.login.web;

import com.jd.dh.app.api.DocRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DHJSBridge_MembersInjector implements MembersInjector<DHJSBridge> {
  private final Provider<DocRepository> docRepositoryProvider;

  public DHJSBridge_MembersInjector(Provider<DocRepository> docRepositoryProvider) {
    this.docRepositoryProvider = docRepositoryProvider;
  }

  public static MembersInjector<DHJSBridge> create(
      Provider<DocRepository> docRepositoryProvider) {
    return new DHJSBridge_MembersInjector(docRepositoryProvider);
  }

  @Override
  public void injectMembers(DHJSBridge instance) {
    // Asks the provider on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectDocRepository(instance, docRepositoryProvider.get());
  }

  public static void injectDocRepository(
      DHJSBridge instance, DocRepository docRepository) {
    instance.docRepository = docRepository;
  }
}
