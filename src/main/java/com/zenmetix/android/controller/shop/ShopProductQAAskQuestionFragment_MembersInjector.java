package com.zenmetix.android.controller.shop;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field on ShopProductQAAskQuestionFragment; it must run before that
 * fragment's onCreate, which reads the field.
 */
public final class ShopProductQAAskQuestionFragment_MembersInjector implements MembersInjector<ShopProductQAAskQuestionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ShopProductQAAskQuestionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShopProductQAAskQuestionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ShopProductQAAskQuestionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShopProductQAAskQuestionFragment instance) {
    // Gets a factory from the provider on each injection and passes it to the static setter.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ShopProductQAAskQuestionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
