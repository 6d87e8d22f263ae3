package com.zenmetix.android.feature.inspiration.sys.viewmodel;

import com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper;

import dagger.internal.Provider;

public final class DYSImageCacheViewModel_Factory implements Provider<DYSImageCacheViewModel> {
  public final javax.inject.Provider<BitmapCacheHelper> bitmapCacheHelperProvider;

  public DYSImageCacheViewModel_Factory(javax.inject.Provider<BitmapCacheHelper> bitmapCacheHelperProvider) {
    this.bitmapCacheHelperProvider = bitmapCacheHelperProvider;
  }

  @Override
  public final DYSImageCacheViewModel get() {
    // Each call yields a new view model; whether the cache helper is shared depends on how its
    // provider is scoped.
    return new DYSImageCacheViewModel(bitmapCacheHelperProvider.get());
  }
}
