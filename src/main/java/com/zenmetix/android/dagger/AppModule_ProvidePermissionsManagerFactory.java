package com.zenmetix.android.dagger;

import com.zenmetix.android.util.PermissionsManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for PermissionsManager; the module method takes no arguments, so one shared
 * factory instance is enough.
 */
public final class AppModule_ProvidePermissionsManagerFactory implements Provider {
  @Override
  public final Object get() {
    PermissionsManager manager = AppModule.providePermissionsManager();
    // A null manager fails here rather than at the injection site.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvidePermissionsManagerFactory INSTANCE = new AppModule_ProvidePermissionsManagerFactory();

    private InstanceHolder() {}
  }
}
