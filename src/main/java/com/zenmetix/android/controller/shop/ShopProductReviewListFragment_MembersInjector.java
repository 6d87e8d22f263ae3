package com.zenmetix.android.controller.shop;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on ShopProductReviewListFragment, taking a value from the
 * provider each time injectMembers runs.
 */
public final class ShopProductReviewListFragment_MembersInjector implements MembersInjector<ShopProductReviewListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ShopProductReviewListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShopProductReviewListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ShopProductReviewListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShopProductReviewListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must be accessible from this package.
   */
  public static void injectViewModelFactory(ShopProductReviewListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
