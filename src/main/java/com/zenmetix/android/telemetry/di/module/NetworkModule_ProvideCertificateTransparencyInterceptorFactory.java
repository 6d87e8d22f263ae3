package com.zenmetix.android.telemetry.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

/**
 * Holds the module instance because the provide method is an instance method, not a static one.
 */
public final class NetworkModule_ProvideCertificateTransparencyInterceptorFactory implements Provider<Interceptor> {
  public final NetworkModule module;

  public NetworkModule_ProvideCertificateTransparencyInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public final Interceptor get() {
    Interceptor interceptor = module.provideCertificateTransparencyInterceptor();
    // Checks the module's interceptor before returning it, so a null interceptor is caught at the
    // factory rather than when the client is built.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
