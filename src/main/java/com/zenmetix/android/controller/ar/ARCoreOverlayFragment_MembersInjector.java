package com.zenmetix.android.controller.ar;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the fragment's viewModelFactory field from a provider; the field must be non-private so
 * this class can assign it from the same package.
 */
public final class ARCoreOverlayFragment_MembersInjector implements MembersInjector<ARCoreOverlayFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ARCoreOverlayFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ARCoreOverlayFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ARCoreOverlayFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ARCoreOverlayFragment instance) {
    // A new get() per call, so each fragment instance receives whatever the provider hands out at
    // injection time, which may or may not be shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ARCoreOverlayFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
