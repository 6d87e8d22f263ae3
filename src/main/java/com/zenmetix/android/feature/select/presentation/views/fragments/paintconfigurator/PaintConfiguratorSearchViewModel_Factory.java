package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator;

import com.zenmetix.android.feature.select.data.repository.paintconfigurator.PaintConfiguratorRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates a new PaintConfiguratorSearchViewModel on every get(), so each call yields a separate
 * instance.
 */
public final class PaintConfiguratorSearchViewModel_Factory implements Provider {
  public final javax.inject.Provider repositoryProvider;

  public final javax.inject.Provider dispatcherProvider;

  public PaintConfiguratorSearchViewModel_Factory(
      javax.inject.Provider<PaintConfiguratorRepository> repositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final Object get() {
    // Both providers are asked for a value on every call, so the repository and dispatcher scopes
    // decide whether those are shared.
    return new PaintConfiguratorSearchViewModel((PaintConfiguratorRepository) repositoryProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
