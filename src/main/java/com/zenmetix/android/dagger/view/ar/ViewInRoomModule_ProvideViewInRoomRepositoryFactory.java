package com.zenmetix.android.dagger.view.ar;

import com.zenmetix.android.feature.select.viewinroom.ViewInRoomRepository;
import com.zenmetix.android.sdk.network.manager.ArAssetManagerV2;
import com.zenmetix.android.util.PermissionsManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Each get() call asks both providers again and calls the module method anew; any scoping comes
 * from the component, not from this class.
 */
public final class ViewInRoomModule_ProvideViewInRoomRepositoryFactory implements Provider {
  public final javax.inject.Provider arAssetManagerProvider;

  public final javax.inject.Provider permissionsManagerProvider;

  public ViewInRoomModule_ProvideViewInRoomRepositoryFactory(
      javax.inject.Provider<ArAssetManagerV2> arAssetManagerProvider,
      javax.inject.Provider<PermissionsManager> permissionsManagerProvider) {
    this.arAssetManagerProvider = arAssetManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public final Object get() {
    ViewInRoomRepository repository = ViewInRoomModule.provideViewInRoomRepository(
        (ArAssetManagerV2) arAssetManagerProvider.get(), (PermissionsManager) permissionsManagerProvider.get());
    // Preconditions.checkNotNullFromProvides is applied to the module's result before it is returned, so a null
    // repository never reaches an injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
