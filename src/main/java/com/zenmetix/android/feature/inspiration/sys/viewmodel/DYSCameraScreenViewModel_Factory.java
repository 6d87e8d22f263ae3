package com.zenmetix.android.feature.inspiration.sys.viewmodel;

import com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper;

import dagger.internal.Provider;

public final class DYSCameraScreenViewModel_Factory implements Provider<DYSCameraScreenViewModel> {
  public final javax.inject.Provider<BitmapCacheHelper> bitmapCacheHelperProvider;

  public DYSCameraScreenViewModel_Factory(javax.inject.Provider<BitmapCacheHelper> bitmapCacheHelperProvider) {
    this.bitmapCacheHelperProvider = bitmapCacheHelperProvider;
  }

  @Override
  public final DYSCameraScreenViewModel get() {
    // Each get() builds a new view model and asks the provider again for the cache helper, so
    // sharing depends only on that provider's scope.
    return new DYSCameraScreenViewModel(bitmapCacheHelperProvider.get());
  }
}
