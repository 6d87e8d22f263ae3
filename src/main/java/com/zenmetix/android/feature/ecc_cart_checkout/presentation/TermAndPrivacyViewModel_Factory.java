package com.zenmetix.android.feature.ecc_cart_checkout.presentation;

import dagger.internal.Provider;

public final class TermAndPrivacyViewModel_Factory implements Provider<TermAndPrivacyViewModel> {
  @Override
  public final TermAndPrivacyViewModel get() {
    return new TermAndPrivacyViewModel();
  }

  public static TermAndPrivacyViewModel_Factory create() {
    // Every create() call returns the same shared factory, since the factory holds no state and
    // builds a new view model on each get().
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class defers building the shared factory until create() first touches it.
   */
  public static final class InstanceHolder {
    public static final TermAndPrivacyViewModel_Factory INSTANCE = new TermAndPrivacyViewModel_Factory();

    private InstanceHolder() {}
  }
}
