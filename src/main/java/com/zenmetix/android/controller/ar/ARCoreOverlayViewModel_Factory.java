package com.zenmetix.android.controller.ar;

import com.zenmetix.android.analytics.helper.PDPGaugeAnalyticsHelper;
import com.zenmetix.android.core.minicart.ecc.domain.repository.DCCMiniCartRepository;
import com.zenmetix.android.core.schedulers.BaseSchedulerProvider;
import com.zenmetix.android.sdk.repository.cart.CartRepository;

import dagger.internal.Provider;

/**
 * Builds ARCoreOverlayViewModel from four providers; the providers are stored, not resolved, so
 * nothing is fetched until get() runs.
 */
public final class ARCoreOverlayViewModel_Factory implements Provider<ARCoreOverlayViewModel> {
  private final javax.inject.Provider<CartRepository> cartRepositoryProvider;

  private final javax.inject.Provider<DCCMiniCartRepository> dccMiniCartRepositoryProvider;

  private final javax.inject.Provider<BaseSchedulerProvider> schedulersProvider;

  private final javax.inject.Provider<PDPGaugeAnalyticsHelper> pdpGaugeAnalyticsHelperProvider;

  public ARCoreOverlayViewModel_Factory(javax.inject.Provider<CartRepository> cartRepositoryProvider,
      javax.inject.Provider<DCCMiniCartRepository> dccMiniCartRepositoryProvider,
      javax.inject.Provider<BaseSchedulerProvider> schedulersProvider,
      javax.inject.Provider<PDPGaugeAnalyticsHelper> pdpGaugeAnalyticsHelperProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.dccMiniCartRepositoryProvider = dccMiniCartRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.pdpGaugeAnalyticsHelperProvider = pdpGaugeAnalyticsHelperProvider;
  }

  @Override
  public ARCoreOverlayViewModel get() {
    // Each get() resolves all four providers again and builds a new view model, so callers that
    // need one shared instance must cache it themselves.
    return newInstance(cartRepositoryProvider.get(), dccMiniCartRepositoryProvider.get(), schedulersProvider.get(), pdpGaugeAnalyticsHelperProvider.get());
  }

  /**
   * Static factory method with the same argument order as the constructor; swapping two providers
   * of different types fails to compile, so order matters only for readability.
   */
  public static ARCoreOverlayViewModel_Factory create(
      javax.inject.Provider<CartRepository> cartRepositoryProvider,
      javax.inject.Provider<DCCMiniCartRepository> dccMiniCartRepositoryProvider,
      javax.inject.Provider<BaseSchedulerProvider> schedulersProvider,
      javax.inject.Provider<PDPGaugeAnalyticsHelper> pdpGaugeAnalyticsHelperProvider) {
    return new ARCoreOverlayViewModel_Factory(cartRepositoryProvider, dccMiniCartRepositoryProvider, schedulersProvider, pdpGaugeAnalyticsHelperProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model directly, bypassing
   * providers; the argument order must match the ARCoreOverlayViewModel constructor.
   */
  public static ARCoreOverlayViewModel newInstance(CartRepository cartRepository,
      DCCMiniCartRepository dccMiniCartRepository, BaseSchedulerProvider schedulers,
      PDPGaugeAnalyticsHelper pdpGaugeAnalyticsHelper) {
    return new ARCoreOverlayViewModel(cartRepository, dccMiniCartRepository, schedulers, pdpGaugeAnalyticsHelper);
  }
}
