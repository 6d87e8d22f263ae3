package com.zenmetix.android.feature.inspiration.sys.viewmodel;

import com.zenmetix.android.feature.inspiration.sys.repository.SYSEngineRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DYSImageUploadViewModel_Factory implements Provider<DYSImageUploadViewModel> {
  public final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  public final javax.inject.Provider<SYSEngineRepository> engineRepositoryProvider;

  public DYSImageUploadViewModel_Factory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<SYSEngineRepository> engineRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.engineRepositoryProvider = engineRepositoryProvider;
  }

  @Override
  public final DYSImageUploadViewModel get() {
    // Argument order must match the view model constructor: dispatcher first, then engine
    // repository. Both providers are resolved on every get().
    return new DYSImageUploadViewModel(dispatcherProvider.get(), engineRepositoryProvider.get());
  }
}
