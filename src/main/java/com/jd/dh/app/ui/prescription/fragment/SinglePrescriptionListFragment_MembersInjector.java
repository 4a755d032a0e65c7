/*
 * Dagger members injector that writes the fragment's package-visible rxRepository field.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectRxRepository, which can also be called directly with a ready repository.
 */
package com.jd.dh.app.ui.prescription.fragment;

import com.jd.dh.app.api.RxRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePrescriptionListFragment_MembersInjector
        implements MembersInjector<SinglePrescriptionListFragment> {
    private final Provider<RxRepository> rxRepositoryProvider;

    public SinglePrescriptionListFragment_MembersInjector(
            Provider<RxRepository> rxRepositoryProvider) {
        this.rxRepositoryProvider = rxRepositoryProvider;
    }

    public static MembersInjector<SinglePrescriptionListFragment> create(
            Provider<RxRepository> rxRepositoryProvider) {
        return new SinglePrescriptionListFragment_MembersInjector(rxRepositoryProvider);
    }

    @Override
    public void injectMembers(SinglePrescriptionListFragment instance) {
        // Whether get() returns a shared or a new repository depends on the binding's scope.
        injectRxRepository(instance, rxRepositoryProvider.get());
    }

    public static void injectRxRepository(
            SinglePrescriptionListFragment instance, RxRepository rxRepository) {
        // Direct field assignment, so the field must stay non-private and in this package.
        instance.rxRepository = rxRepository;
    }
}
