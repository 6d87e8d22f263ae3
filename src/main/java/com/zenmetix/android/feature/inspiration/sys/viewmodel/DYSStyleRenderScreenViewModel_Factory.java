package com.zenmetix.android.feature.inspiration.sys.viewmodel;

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DYSStyleRenderScreenViewModel_Factory implements Provider<DYSStyleRenderScreenViewModel> {
  public final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  public final javax.inject.Provider<LocalRemoteConfigImpl> remoteConfigProvider;

  public DYSStyleRenderScreenViewModel_Factory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<LocalRemoteConfigImpl> remoteConfigProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public final DYSStyleRenderScreenViewModel get() {
    // A new view model is built per call, with dispatcher and remote config fetched fresh from
    // their providers in constructor order.
    return new DYSStyleRenderScreenViewModel(dispatcherProvider.get(), remoteConfigProvider.get());
  }
}
