/*
 * Dagger members injector that sets DepartmentChooseActivity's commonRepository field, taking a
 * fresh value from its Provider on each injectMembers call.
 */
package com.jd.dh.app.ui.certify;

import com.jd.dh.app.api.CommonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepartmentChooseActivity_MembersInjector
    implements MembersInjector<DepartmentChooseActivity> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public DepartmentChooseActivity_MembersInjector(
      Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  public static MembersInjector<DepartmentChooseActivity> create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new DepartmentChooseActivity_MembersInjector(commonRepositoryProvider);
  }

  @Override
  public void injectMembers(DepartmentChooseActivity instance) {
    injectCommonRepository(instance, commonRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class shares the activity's
   * package.
   */
  public static void injectCommonRepository(DepartmentChooseActivity instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }
}
