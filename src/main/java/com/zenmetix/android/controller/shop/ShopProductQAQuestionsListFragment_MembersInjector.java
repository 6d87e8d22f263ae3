package com.zenmetix.android.controller.shop;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on ShopProductQAQuestionsListFragment, taking a value from the
 * provider each time injectMembers runs.
 */
public final class ShopProductQAQuestionsListFragment_MembersInjector implements MembersInjector<ShopProductQAQuestionsListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ShopProductQAQuestionsListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShopProductQAQuestionsListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ShopProductQAQuestionsListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShopProductQAQuestionsListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must be accessible from this package.
   */
  public static void injectViewModelFactory(ShopProductQAQuestionsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
