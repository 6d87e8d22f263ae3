package com.zenmetix.android.feature.inspiration.sys.viewmodel;

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper;
import com.zenmetix.android.feature.inspiration.sys.repository.SYSEngineRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DYSReferenceImageScreenViewModel_Factory implements Provider<DYSReferenceImageScreenViewModel> {
  public final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  public final javax.inject.Provider<SYSEngineRepository> engineRepositoryProvider;

  public final javax.inject.Provider<BitmapCacheHelper> bitmapCacheHelperProvider;

  public final javax.inject.Provider<LocalRemoteConfigImpl> remoteConfigProvider;

  public DYSReferenceImageScreenViewModel_Factory(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<SYSEngineRepository> engineRepositoryProvider,
      javax.inject.Provider<BitmapCacheHelper> bitmapCacheHelperProvider,
      javax.inject.Provider<LocalRemoteConfigImpl> remoteConfigProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.engineRepositoryProvider = engineRepositoryProvider;
    this.bitmapCacheHelperProvider = bitmapCacheHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public final DYSReferenceImageScreenViewModel get() {
    // Arguments are passed in the constructor's order: dispatcher, engine repository, cache
    // helper, remote config. Reordering the fields is harmless, but this call must follow any
    // change to the constructor signature, and each provider is queried on every get().
    return new DYSReferenceImageScreenViewModel(dispatcherProvider.get(), engineRepositoryProvider.get(), bitmapCacheHelperProvider.get(), remoteConfigProvider.get());
  }
}
