package com.zenmetix.android.feature.ecc_cart_checkout.presentation;

import com.zenmetix.android.aux_cart_core.repository.remote.model.request.cart.SignifyDController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutECCActivityViewModel_MembersInjector implements MembersInjector<CheckoutECCActivityViewModel> {
  public final Provider<SignifyDController> signifyDControllerProvider;

  public CheckoutECCActivityViewModel_MembersInjector(
      Provider<SignifyDController> signifyDControllerProvider) {
    this.signifyDControllerProvider = signifyDControllerProvider;
  }

  @Override
  public final void injectMembers(CheckoutECCActivityViewModel instance) {
    // A fresh get() is taken on every injection, so each instance receives whatever the provider
    // yields at that moment.
    injectSignifyDController(instance, signifyDControllerProvider.get());
  }

  public static void injectSignifyDController(CheckoutECCActivityViewModel instance,
      SignifyDController signifyDController) {
    // The field is assigned directly, so it must stay non-private and writable; changing it to
    // private or final breaks this injector.
    instance.signifyDController = signifyDController;
  }
}
