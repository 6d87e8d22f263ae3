/*
 * Builds every binding from providers created in initialize(): a DoubleCheck-wrapped provider
 * makes one instance per component, while a bare lambda or method reference makes a new one on
 * every get(). Two maps drive the rest. The first maps view model classes to providers and is
 * captured once by the cached ViewModelFactory. The second maps activity and fragment classes to
 * injector factories; it is rebuilt on each androidInjector() call and consulted when a screen
 * injects itself. Factory.create is the only entry point: it prepares the remote utilities,
 * constructs the component, then hands the identity repository back to them.
 */
package com.zenmetix.android.dagger.component;

import kotlinx.coroutines.Dispatchers;
import com.zenmetix.android.core.deeplink.DeeplinkDevlytics;
import com.zenmetix.android.core.remoteconfig.BCPInterface;
import com.zenmetix.android.feature.select.analytics.PaintConfiguratorAnalyticsHelper;
import com.zenmetix.android.feature.select.data.repository.paintconfigurator.PaintConfiguratorRepository;
import com.zenmetix.android.feature.select.data.repository.remote.paintconfigurator.PaintConfiguratorService;
import com.zenmetix.android.feature.select.framework.dagger.SelectModule_ProvidesPaintConfiguratorServiceFactory;
import com.zenmetix.android.feature.select.presentation.viewmodel.paintconfigurator.PaintConfiguratorViewModel;
import com.zenmetix.android.feature.select.presentation.views.PaintConfiguratorActivity;
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.BrowseColorOrCollectionFragment;
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorFragment;
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorDetailFragment;
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorHelpMeChooseFragment;
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorSearchFragment;
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorSearchViewModel;
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorSearchViewModel_Factory;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.zenmetix.android.FirebaseMessagingTokenSyncRepository;
import com.zenmetix.android.NotificationMessagePushService;
import com.zenmetix.android.NotificationMessagePushService_MembersInjector;
import com.zenmetix.android.RetrofitBaseUrlModule_ProvideLowesEnvBaseUrlFactory;
import com.zenmetix.android.analytics.helper.PDPGaugeAnalyticsHelper;
import com.zenmetix.android.bottomnavigation.WalletDataProviderImpl;
import com.zenmetix.android.controller.ar.ARCoreActivity;
import com.zenmetix.android.controller.ar.ARCoreOverlayFragment;
import com.zenmetix.android.controller.ar.ARCoreOverlayFragment_MembersInjector;
import com.zenmetix.android.controller.shop.ShopProductQAAskQuestionFragment;
import com.zenmetix.android.controller.shop.ShopProductQAAskQuestionFragment_MembersInjector;
import com.zenmetix.android.controller.ar.ARCoreOverlayViewModel;
import com.zenmetix.android.controller.ar.ARCoreOverlayViewModel_Factory;
import com.zenmetix.android.core.bottomnavigation.AccountBadgeProvider;
import com.zenmetix.android.core.bottomnavigation.BottomNavActivityLifecycleCallbacks;
import com.zenmetix.android.core.compose.BottomNavigationBarImpl;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.location.LowesLocationManager;
import com.zenmetix.android.core.store.StoreInfoRepository;
import com.zenmetix.android.core.helper.CartQuantityHelper;
import com.zenmetix.android.core.minicart.ecc.data.DCCMiniCartRepositoryImpl;
import com.zenmetix.android.core.minicart.ecc.domain.repository.DCCMiniCartRepository;
import com.zenmetix.android.core.schedulers.BaseSchedulerProvider;
import com.zenmetix.android.core.schedulers.SchedulerProvider;
import com.zenmetix.android.core.utils.ResourceProvider;
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory;
import com.zenmetix.android.core.dagger.session.CoreSessionModule;
import com.zenmetix.android.core.dagger.session.CoreSessionModule_ProvidesAccountServicesFactory;
import com.zenmetix.android.core.dagger.session.PasskeyModule_ProvidesPasskeyLoginServiceFactory;
import com.zenmetix.android.core.passkey.PasskeyLoginService;
import com.zenmetix.android.core.remote.CoreRemoteUtils;
import com.zenmetix.android.core.session.ProfileViewModel;
import com.zenmetix.android.aux.mobile_check_in.pager.CurbsideRepository;
import com.zenmetix.android.aux_account.data.repository.AddressRepository;
import com.zenmetix.android.aux_account.remote.api.AddressService;
import com.zenmetix.android.aux_account.util.ETPushManagerHelper;
import com.zenmetix.android.aux_wallet.data.remote.repository.PaymentMethodRepository;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.json.MoshiJsonObjectFactory;
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks;
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig;
import com.zenmetix.android.core.session.data.repository.ProfileRepositoryImpl;
import com.zenmetix.android.feature.account.dagger.AccountModule_ProvidesAddressServicesFactory;
import com.zenmetix.android.sdk.interactors.account.FetchAddressList;
import com.zenmetix.android.sdk.interactors.account.FetchCreditCards;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.AddressManager;
import com.zenmetix.android.sdk.network.manager.CreditCardManager;
import com.zenmetix.android.viewmodel.mylowes.AccountSharedViewModel;
import com.zenmetix.android.viewmodel.mylowes.AccountSharedViewModel_Factory;
import com.zenmetix.android.viewmodel.shop.ShopProductReviewQAViewModel;
import com.zenmetix.android.core.session.data.repository.AudienceRepository;
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl;
import com.zenmetix.android.core.session.domain.usecase.SignOutIdentityTokensUseCase;
import com.zenmetix.android.core.session.remote.api.AccountSyncService;
import com.zenmetix.android.core.session.domain.repository.IdentityRepository;
import com.zenmetix.android.core.session.remote.api.SessionService;
import com.zenmetix.android.core.session.remote.mapper.RemoteGuestIdentityMapper;
import com.zenmetix.android.core.session.remote.mapper.RemoteGuestIdentityMapper_Factory;
import com.zenmetix.android.dagger.AppModule_ProvideGeofenceManagerFactory;
import com.zenmetix.android.dagger.AppModule_ProvidePermissionsManagerFactory;
import com.zenmetix.android.dagger.view.ActivitiesModule_ContributeARCoreActivity;
import com.zenmetix.android.dagger.view.ar.ARCoreFragmentModule_ContributeARCoreOverlayFragment;
import com.zenmetix.android.dagger.view.shop.PDPFragmentsModule_ContributeShopProductQAAskQuestionFrag;
import com.zenmetix.android.dagger.view.ar.ViewInRoomModule_ProvideViewInRoomRepositoryFactory;
import com.zenmetix.android.feature.select.viewinroom.ViewInRoomRepository;
import com.zenmetix.android.sdk.network.manager.ArAssetManagerV2;
import com.zenmetix.android.sdk.repository.cart.CartRepository;
import com.zenmetix.android.telemetry.di.module.NetworkModule;
import com.zenmetix.android.telemetry.di.module.NetworkModule_ProvideCertificateTransparencyInterceptorFactory;
import com.zenmetix.android.util.GeofenceManager;
import com.zenmetix.android.util.PermissionsManager;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.InboxAnalytics;
import com.zenmetix.android.analytics.helper.discover.PLPGaugeAnalyticsHelper;
import com.zenmetix.android.aux.mobile_check_in.MobileCheckInEnabledUseCase;
import com.zenmetix.android.aux_mylist.analytics.MyListAnalyticsHelper;
import com.zenmetix.android.controller.mylowes.AccountActivity;
import com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity;
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CartECCViewModel;
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.TermAndPrivacyViewModel;
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.TermAndPrivacyViewModel_Factory;
import com.zenmetix.android.feature.ecc_cart_checkout.dagger.FeatureECCCartCheckoutModule_EmailCartBottomSheet;
import com.zenmetix.android.feature.ecc_cart_checkout.ui.EmailCartBottomSheetFragment;
import com.zenmetix.android.analytics.helper.purchase.PurchaseAnalyticsHelper;
import com.zenmetix.android.controller.mylowes.AccountActivity_MembersInjector;
import com.zenmetix.android.controller.mylowes.AccountFragment;
import com.zenmetix.android.controller.mylowes.AccountFragment_MembersInjector;
import com.zenmetix.android.controller.root.RootActivity_MembersInjector;
import com.zenmetix.android.core.cache.SharedPreferencesRepository;
import com.zenmetix.android.core.chatbot.LucaChatManager;
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase;
import com.zenmetix.android.core.helper.AccountDataProvider;
import com.zenmetix.android.core.logger.CrashlyticsLogger;
import com.zenmetix.android.core.utils.AccountNavigator;
import com.zenmetix.android.dagger.view.ActivitiesModule_ContributeAccountActivity;
import com.zenmetix.android.dagger.view.feedback.SurveyFragModule_ContributeSurveyFrag;
import com.zenmetix.android.dagger.view.mylowes.AccountFragmentsModule_ContributeAccountFrag;
import com.zenmetix.android.feature.account.viewmodel.MyAccountViewModel;
import com.zenmetix.android.feedback.presentation.SurveyFragment;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.viewmodel.mylowes.PKCEAuthViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import com.zenmetix.android.aux_account.data.repository.CommunicationRepository;
import com.zenmetix.android.aux_wallet.data.remote.repository.OffersRepository;
import com.zenmetix.android.core.utils.SignInUtils;
import com.zenmetix.android.feature.wallet.contactlesscheckout.ContactlessCheckoutActivity;
import com.zenmetix.android.feature.wallet.offers.OffersV2ViewModel;
import com.zenmetix.android.feature.wallet.offers.OfferDetailsV2ViewModel;
import com.zenmetix.android.feature.wallet.offers.mapper.EligibleOfferItemMapper;
import com.zenmetix.android.feature.wallet.offers.views.fragment.OfferDetailsV2Fragment;
import com.zenmetix.android.aux_search.service.SharedProductSearchService;
import com.zenmetix.android.feature.wallet.offers.views.fragment.OffersV2Fragment;
import com.zenmetix.android.feature.wallet.offers.OfferListViewModel;
import com.zenmetix.android.feature.wallet.offers.views.fragment.OfferListFragment;
import com.zenmetix.android.aux_wallet.analytics.OffersAnalyticsHelper;
import com.zenmetix.android.analytics.helper.wallet.OfferGaugeAnalyticsHelper;
import kotlinx.coroutines.Dispatchers;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import com.zenmetix.android.analytics.helper.customer.ProLoyaltyAnalyticsHelper;
import com.zenmetix.android.analytics.helper.wallet.OfferGaugeAnalyticsHelper;
import com.zenmetix.android.aux_loyalty.remote.LoyaltyRemoteConfig;
import com.zenmetix.android.aux_wallet.dagger.MobileWalletModule;
import com.zenmetix.android.core.utils.DateUtils;
import com.zenmetix.android.feature.loyalty.analytics.LoyaltyAnalyticsHelper;
import com.zenmetix.android.feature.loyalty.models.mapper.LoyaltyModelMapper;
import com.zenmetix.android.feature.loyalty.models.mapper.ProCampaignBannerUIModelMapper;
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel;
import com.zenmetix.android.feature.loyalty.remote.LoyaltyRemote;
import com.zenmetix.android.feature.loyalty.remote.repository.LoyaltyRepository;
import okhttp3.OkHttpClient;

/**
 * The implementation of {@link AppComponent}, in the shape Dagger generates it: singletons held
 * in double-checked providers, injector factories of the Injectable activities and fragments in
 * the map that the DispatchingAndroidInjector dispatches on.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Bound through Factory.create and captured by many providers, so it lives as long as the
  // component.
  private final Context context;

  // The one HTTP client: nearly every service and repository here is built on it, so its
  // interceptor setup reaches all of them.
  private Provider<OkHttpClient> okHttpClientProvider;

  // Not wrapped in DoubleCheck, so each get() goes back to the module factory for the base URL.
  private Provider<String> lowesEnvBaseUrlProvider;

  // Cached; built on first use from the shared client and the base URL read at that time.
  private Provider<SessionService> sessionServiceProvider;

  private Provider<PasskeyLoginService> passkeyLoginServiceProvider;

  // Cached. Everything that asks for IdentityRepository gets this same object, and some injectors
  // receive the provider itself through a raw cast.
  private Provider<IdentityRepositoryImpl> identityRepositoryImplProvider;

  private Provider<AccountSyncService> accountSyncServiceProvider;

  // Cached over the context alone; the profile view model and both account injectors share it.
  private Provider<AudienceRepository> audienceRepositoryProvider;

  // Cached, so the view model map is built once, on first get(), and held by that single factory.
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  // Its instance is built during construction, because initialize() installs it in the remote
  // config singletons.
  private Provider<LocalRemoteConfigImpl> localRemoteConfigImplProvider;

  // Cached; the checkout injector, the account injectors and the shared account view model all
  // receive the same callbacks object.
  private Provider<NuDetectControllerActivityLifecycleCallbacks> nuDetectControllerActivityLifecycleCallbacksProvider;

  // Not cached: each get() builds a new AccountSharedViewModel through its generated factory.
  private Provider<AccountSharedViewModel> accountSharedViewModelProvider;

  // Cached; its cart data provider is also read by the offer details injector.
  private Provider<BottomNavActivityLifecycleCallbacks> bottomNavActivityLifecycleCallbacksProvider;

  private Provider<GeofenceManager> geofenceManagerProvider;

  // Cached; read by the view-in-room repository's factory.
  private Provider<PermissionsManager> permissionsManagerProvider;

  // Not cached: each push-service injection gets its own repository.
  private Provider<FirebaseMessagingTokenSyncRepository> firebaseMessagingTokenSyncRepositoryProvider;

  private Provider<ARCoreOverlayViewModel> aRCoreOverlayViewModelProvider;

  private Provider<ViewInRoomRepository> viewInRoomRepositoryProvider;

  // One SchedulerProvider, shared by the AR overlay view model and the account activity's
  // injector.
  private Provider<BaseSchedulerProvider> schedulerProvider;

  // One chat manager, shared by every injector that fills the RootActivity fields.
  private Provider<LucaChatManager> lucaChatManagerProvider;

  // Cached over the context; read by the account fragment's injector and the account view model.
  private Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  // Cached, so the bottom bar callbacks and the cart, product page and paint configurator view
  // models all hold one helper instance.
  private Provider<CartQuantityHelper> cartQuantityHelperProvider;

  // loyalty
  private Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  // Field initializers, including the inspiration bindings and the two checkout helpers, run
  // before this body. That is safe because their lambdas read the provider fields only when
  // called, and initialize() has set them by then.
  private DaggerAppComponent(Context context) {
    this.context = context;
    initialize();
  }

  // The only way in, since the constructor is private.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  // Order matters only where a provider is called during this method:
  // localRemoteConfigImplProvider must be assigned before its get() below. Every other lambda
  // reads its fields later, on first use after construction.
  private void initialize() {
    NetworkModule networkModule = new NetworkModule();
    // This factory is not cached, but the client provider calls it only once, inside its single
    // cached build.
    Provider<Interceptor> certificateTransparencyInterceptorProvider =
        new NetworkModule_ProvideCertificateTransparencyInterceptorFactory(networkModule);
    // DoubleCheck builds the client on the first get(), with thread-safe initialisation, and
    // returns that same object from then on.
    this.okHttpClientProvider = DoubleCheck.provider(
        (Provider<OkHttpClient>) () -> networkModule.provideOkHttpClient(certificateTransparencyInterceptorProvider.get()));
    this.lowesEnvBaseUrlProvider = RetrofitBaseUrlModule_ProvideLowesEnvBaseUrlFactory.create();
    // The session and passkey services share the cached client and read the base URL when they are
    // first built.
    this.sessionServiceProvider = DoubleCheck.provider(
        (Provider<SessionService>) new CoreSessionModule_ProvidesAccountServicesFactory(okHttpClientProvider, lowesEnvBaseUrlProvider));
    this.passkeyLoginServiceProvider = DoubleCheck.provider(
        (Provider<PasskeyLoginService>) new PasskeyModule_ProvidesPasskeyLoginServiceFactory(okHttpClientProvider, lowesEnvBaseUrlProvider));
    // Not cached, but read only once, inside the cached identity repository's build.
    Provider<RemoteGuestIdentityMapper> mapperProvider = RemoteGuestIdentityMapper_Factory.create();
    this.identityRepositoryImplProvider = DoubleCheck.provider(
        (Provider<IdentityRepositoryImpl>) () -> new IdentityRepositoryImpl(context, sessionServiceProvider.get(), mapperProvider.get()));
    // Calls the module's static method directly instead of a generated factory; DoubleCheck still
    // keeps one service per component.
    this.accountSyncServiceProvider = DoubleCheck.provider((Provider<AccountSyncService>) () ->
        CoreSessionModule.provideAccountSyncService(okHttpClientProvider.get(), lowesEnvBaseUrlProvider.get()));
    this.audienceRepositoryProvider = DoubleCheck.provider(
        (Provider<AudienceRepository>) () -> new AudienceRepository(context));
    // The factory receives the map as built on its first get(), so a view model must be added in
    // mapOfClassOfViewModelAndProviderOfViewModel, not afterwards.
    this.viewModelFactoryProvider = DoubleCheck.provider(
        (Provider<ViewModelFactory>) () -> new ViewModelFactory(mapOfClassOfViewModelAndProviderOfViewModel()));
    // Local to initialize() but cached, so the bottom bar and the lifecycle callbacks share one
    // wallet data provider.
    Provider<WalletDataProviderImpl> walletDataProviderImplProvider = DoubleCheck.provider(
        (Provider<WalletDataProviderImpl>) () -> new WalletDataProviderImpl(okHttpClientProvider.get()));
    this.cartQuantityHelperProvider = DoubleCheck.provider(
        (Provider<CartQuantityHelper>) () -> new CartQuantityHelper(okHttpClientProvider.get()));
    // The new ResourceProvider holds nothing but the component's context.
    Provider<AccountBadgeProvider> accountBadgeProviderProvider = DoubleCheck.provider(
        (Provider<AccountBadgeProvider>) () -> new AccountBadgeProvider(okHttpClientProvider.get(), new ResourceProvider(context)));
    Provider<BottomNavigationBarImpl> bottomNavigationBarImplProvider = DoubleCheck.provider(
        (Provider<BottomNavigationBarImpl>) () -> new BottomNavigationBarImpl(walletDataProviderImplProvider.get()));
    // The callbacks receive the same bar, helper and wallet provider that the other cached
    // providers hand out.
    this.bottomNavActivityLifecycleCallbacksProvider = DoubleCheck.provider(
        (Provider<BottomNavActivityLifecycleCallbacks>) () -> new BottomNavActivityLifecycleCallbacks(
            bottomNavigationBarImplProvider.get(), cartQuantityHelperProvider.get(),
            walletDataProviderImplProvider.get(), accountBadgeProviderProvider.get()));
    // Assigned just before the get() below; moving that call above this assignment would read a
    // null field.
    this.localRemoteConfigImplProvider = DoubleCheck.provider(
        (Provider<LocalRemoteConfigImpl>) () -> new LocalRemoteConfigImpl(context));
    // This get() builds the local config during construction, so the remote config singleton holds
    // the graph's instance from then on.
    LowesRemoteConfig.getInstance().setLocalConfig(localRemoteConfigImplProvider.get());
    // The remote utilities receive the same instance, so both singletons share one
    // LocalRemoteConfigImpl.
    CoreRemoteUtils.INSTANCE.setLocalRemoteConfig(localRemoteConfigImplProvider.get()); // inspiration: the in-store screens read it
    this.nuDetectControllerActivityLifecycleCallbacksProvider = DoubleCheck.provider(
        (Provider<NuDetectControllerActivityLifecycleCallbacks>) NuDetectControllerActivityLifecycleCallbacks::new);
    // loyalty
    Provider<LoyaltyRemote> loyaltyRemoteProvider = DoubleCheck.provider(
        (Provider<LoyaltyRemote>) () -> LoyaltyRemote.create(okHttpClientProvider.get(), lowesEnvBaseUrlProvider.get()));
    // One loyalty repository, shared by the account view model and the loyalty dashboard's view
    // model.
    this.loyaltyRepositoryProvider = DoubleCheck.provider(
        (Provider<LoyaltyRepository>) () -> new LoyaltyRepository(loyaltyRemoteProvider.get()));
    // The address service is cached, and the address repository built for the account view model
    // wraps it.
    Provider<AddressService> addressServiceProvider = DoubleCheck.provider(
        (Provider<AddressService>) new AccountModule_ProvidesAddressServicesFactory(okHttpClientProvider));
    // Not cached: FetchAddressList and the account view model each receive their own
    // AddressManager.
    Provider<AddressManager> addressManagerProvider = AddressManager::new;
    // The arguments are positional and must match the constructor of
    // AccountSharedViewModel_Factory. The raw (Provider) casts switch off the generic checks, so a
    // swapped argument still compiles and only fails with a ClassCastException when first used.
    this.accountSharedViewModelProvider = new AccountSharedViewModel_Factory(
        () -> new FetchCreditCards(CreditCardManager.getInstance()),
        () -> new FetchAddressList(addressManagerProvider.get()),
        LowesRemoteConfig::getInstance,
        CreditCardManager::getInstance,
        this::signOutIdentityTokensUseCase,
        () -> new CurbsideRepository(okHttpClientProvider.get()),
        addressManagerProvider,
        () -> new AddressRepository(addressServiceProvider.get()),
        () -> new PaymentMethodRepository(okHttpClientProvider.get()),
        localRemoteConfigImplProvider,
        (Provider) loyaltyRepositoryProvider,
        com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase::new,
        kotlinx.coroutines.Dispatchers::getIO,
        AccountManager::getInstance,
        com.zenmetix.android.aux_account.cache.AccountSharedPreferenceRepository::new,
        com.zenmetix.android.analytics.helper.purchase.PaymentInteractionGaugeAnalyticsHelper::new,
        com.zenmetix.android.analytics.helper.AccountGaugeAnalyticsHelper::new,
        MoshiJsonObjectFactory::new,
        () -> new ETPushManagerHelper(context),
        com.zenmetix.android.feature.post_purchase.util.ReturnUtil::new,
        () -> new ProfileRepositoryImpl(accountSyncServiceProvider.get()),
        com.zenmetix.android.core.nudata.toolkit.NuDataPayloadGenerator::new,
        (Provider) identityRepositoryImplProvider,
        nuDetectControllerActivityLifecycleCallbacksProvider,
        com.zenmetix.android.analytics.helper.customer.AddressAnalyticsHelper::new);
    // DoubleCheck over the module factory gives one GeofenceManager per component, and the module
    // returns the shared getInstance() object.
    this.geofenceManagerProvider = DoubleCheck.provider((Provider<GeofenceManager>) new AppModule_ProvideGeofenceManagerFactory(
        DoubleCheck.provider((Provider<StoreInfoRepository>) StoreInfoRepository::new), localRemoteConfigImplProvider,
        DoubleCheck.provider((Provider<LowesLocationManager>) LowesLocationManager::new), () -> context));
    // InstanceHolder.INSTANCE is the module factory's shared stateless instance; DoubleCheck still
    // caches what it returns.
    this.permissionsManagerProvider = DoubleCheck.provider(
        (Provider<PermissionsManager>) AppModule_ProvidePermissionsManagerFactory.InstanceHolder.INSTANCE);
    // A bare lambda, so each get() builds a new repository over the cached client and identity
    // repository.
    this.firebaseMessagingTokenSyncRepositoryProvider = () ->
        new FirebaseMessagingTokenSyncRepository(okHttpClientProvider.get(), identityRepositoryImplProvider.get());
    // The cart repositories are local to initialize(), and only the AR overlay view model receives
    // them.
    Provider<CartRepository> cartRepositoryProvider = DoubleCheck.provider(
        (Provider<CartRepository>) () -> new CartRepository(okHttpClientProvider.get()));
    Provider<DCCMiniCartRepository> dccMiniCartRepositoryProvider = DoubleCheck.provider(
        (Provider<DCCMiniCartRepository>) () -> new DCCMiniCartRepositoryImpl(okHttpClientProvider.get()));
    this.schedulerProvider = DoubleCheck.provider((Provider<BaseSchedulerProvider>) SchedulerProvider::new);
    // Not cached: each overlay view model is new, while the repositories and schedulers it
    // receives are shared.
    this.aRCoreOverlayViewModelProvider = ARCoreOverlayViewModel_Factory.create(cartRepositoryProvider,
        dccMiniCartRepositoryProvider, schedulerProvider, PDPGaugeAnalyticsHelper::new);
    Provider<ArAssetManagerV2> arAssetManagerV2Provider = DoubleCheck.provider(
        (Provider<ArAssetManagerV2>) () -> new ArAssetManagerV2(okHttpClientProvider.get()));
    // Not wrapped in DoubleCheck, so every viewInRoomRepository() call goes back to the module for
    // a repository.
    this.viewInRoomRepositoryProvider = new ViewInRoomModule_ProvideViewInRoomRepositoryFactory(
        arAssetManagerV2Provider, permissionsManagerProvider);
    this.lucaChatManagerProvider = DoubleCheck.provider((Provider<LucaChatManager>) LucaChatManager::new);
    // Cached over the context, so the account fragment and the account view model share one
    // repository.
    this.sharedPreferencesRepositoryProvider = DoubleCheck.provider(
        (Provider<SharedPreferencesRepository>) () -> new SharedPreferencesRepository(context));
  }

  /** The view models the ViewModelFactory builds, by class. */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfViewModelAndProviderOfViewModel() {
    // Built once, on the cached ViewModelFactory's first get(). LinkedHashMap keeps insertion
    // order, and a repeated key keeps only the last value. If the plant lens helper put a class
    // the inspiration helper had already put, the factory would use the plant lens entry.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
    // Plain lambdas build a new view model whenever the factory is asked. Reuse across
    // configuration changes comes from the ViewModelStore, not from this map.
    map.put(MyAccountViewModel.class, () -> new MyAccountViewModel(sharedPreferencesRepositoryProvider.get(),
        LowesRemoteConfig.getInstance()));
    map.put(PKCEAuthViewModel.class, () -> new PKCEAuthViewModel(context));
    map.put(ProfileViewModel.class, () -> new ProfileViewModel(accountSyncServiceProvider.get(),
        identityRepositoryImplProvider.get(), audienceRepositoryProvider.get()));
    // The raw casts widen the typed generated factories to Provider<ViewModel>.
    map.put(ARCoreOverlayViewModel.class, (Provider) aRCoreOverlayViewModelProvider);
    map.put(AccountSharedViewModel.class, (Provider) accountSharedViewModelProvider);
    // A constructor reference to the no-argument constructor, so each request gets a new instance.
    map.put(ShopProductReviewQAViewModel.class, ShopProductReviewQAViewModel::new);
    // pdp: the product page's view model, on the product details service at the environment's host
    map.put(com.zenmetix.android.feature.select.presentation.viewmodel.ProductDetailViewModel.class,
        () -> new com.zenmetix.android.feature.select.presentation.viewmodel.ProductDetailViewModel(
            CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.INSTANCE.getBaseUrl(), okHttpClientProvider.get())
                .create(com.zenmetix.android.aux_select.model.services.SharedProductDetailService.class), context,
            cartQuantityHelperProvider.get()));
    // pdp: the add to cart the product page's screens share (the cart's add-to-cart service)
    map.put(com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel.class,
        () -> new com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel(
            CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.INSTANCE.getBaseUrl(), okHttpClientProvider.get())
                .create(com.zenmetix.android.common_components.addtocart.remote.AddToCartService.class)));
    // cart: the cart screen's view models
    map.put(CartECCViewModel.class, () -> new CartECCViewModel(okHttpClientProvider.get(), new PurchaseAnalyticsHelper(), cartQuantityHelperProvider.get()));
    // This generated factory takes no dependencies.
    map.put(TermAndPrivacyViewModel.class, (Provider) TermAndPrivacyViewModel_Factory.create());
    // A no-argument constructor reference, so each request gets a new instance.
    map.put(com.zenmetix.android.aux_account.presentation.viewmodel.OTPFrictionFlowViewModel.class,
        com.zenmetix.android.aux_account.presentation.viewmodel.OTPFrictionFlowViewModel::new);
    // paint: the paint colour search's view model
    map.put(PaintConfiguratorSearchViewModel.class, (Provider) new PaintConfiguratorSearchViewModel_Factory(
        this::paintConfiguratorRepository, Dispatchers::getIO));
    // Runs before the plant lens and loyalty entries, so those would replace any class also put
    // here.
    inspiration.putViewModels(map); // inspiration
    // The plant lens entries share one cached repository, created inside that call.
    putPlantLensViewModels(map);
    // loyalty (claims go through the wallet's gift cards repository)
    map.put(LoyaltyDashboardViewModel.class, () -> new LoyaltyDashboardViewModel(loyaltyRepositoryProvider.get(),
        new com.zenmetix.android.aux_wallet.data.remote.repository.GiftCardsRepositoryImpl(
            MobileWalletModule.providesClaimGiftCardServices(okHttpClientProvider.get()),
            MobileWalletModule.providesKongClaimGiftCardServices(okHttpClientProvider.get()), identityRepository()),
        LowesRemoteConfig.getInstance(), new LoyaltyModelMapper(), new LoyaltyAnalyticsHelper(),
        new CaptureDevlyticsUseCase(), new OfferGaugeAnalyticsHelper(), new DateUtils(), new ProLoyaltyAnalyticsHelper(),
        new ProCampaignBannerUIModelMapper(new LoyaltyRemoteConfig(localRemoteConfigImplProvider.get())),
        new LoyaltyRemoteConfig(localRemoteConfigImplProvider.get())));
    // Handed to the ViewModelFactory as is; nothing in this component changes it afterwards.
    return map;
  }

  // plantlens: the plant lens screens' view models and their fragments' injectors (each sets the view model factory).
  private void putPlantLensViewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    // DoubleCheck is created inside this method, which runs once from the map build, so every
    // plant lens view model shares this repository.
    Provider<com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository> repository = DoubleCheck.provider(
        (Provider<com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository>) () ->
            new com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository(
                com.zenmetix.android.feature.search.dagger.SearchModule.providesMakePlantLensService(
                    okHttpClientProvider.get(), lowesEnvBaseUrlProvider.get())));
    // Each view model gets its own mapper and helper instances but the shared repository.
    map.put(com.zenmetix.android.feature.search.plantlens.viewmodel.PlantLensViewModel.class, () ->
        new com.zenmetix.android.feature.search.plantlens.viewmodel.PlantLensViewModel(localRemoteConfigImplProvider.get(),
            repository.get(), new com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper(), new ResourceProvider(context),
            new com.zenmetix.android.analytics.helper.PlantLensAnalyticsHelper(), kotlinx.coroutines.Dispatchers.getIO()));
    // Takes the shared repository and a new mapper, and reads Dispatchers.IO when the view model
    // is built.
    map.put(com.zenmetix.android.feature.search.plantlens.viewmodel.LowesPlantaDiagnoseViewModel.class, () ->
        new com.zenmetix.android.feature.search.plantlens.viewmodel.LowesPlantaDiagnoseViewModel(localRemoteConfigImplProvider.get(),
            new com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper(), repository.get(), kotlinx.coroutines.Dispatchers.getIO()));
    // This generated factory takes the repository provider itself rather than a value, and gets a
    // new mapper and helper from their constructors.
    map.put(com.zenmetix.android.feature.search.plantlens.viewmodel.PlantDiagnosisQuestionsViewModel.class, (Provider)
        new com.zenmetix.android.feature.search.plantlens.viewmodel.PlantDiagnosisQuestionsViewModel_Factory(
            com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper::new, repository,
            com.zenmetix.android.analytics.helper.PlantLensAnalyticsHelper::new, kotlinx.coroutines.Dispatchers::getIO));
    // A no-argument constructor reference, so each camera screen gets a new view model.
    map.put(com.zenmetix.android.feature.search.visual.VisualSearchCameraViewModel.class,
        com.zenmetix.android.feature.search.visual.VisualSearchCameraViewModel::new);
  }

  // Each factory ignores its create argument and returns an injector that casts the object being
  // injected to the key's class, so a key and class that disagree fail with a ClassCastException.
  private void putPlantLensInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // The subcomponent Factory casts give each lambda its interface type. Every injector sets the
    // fragment's factory through a setter rather than a field.
    map.put(com.zenmetix.android.feature.search.plantlens.PlantLensFragment.class, () ->
        (com.zenmetix.android.feature.search.dagger.SearchModule_ContributePlantLensFragment.PlantLensFragmentSubcomponent.Factory)
            instance -> f -> ((com.zenmetix.android.feature.search.plantlens.PlantLensFragment) f).setViewModelFactory(viewModelFactoryProvider.get()));
    map.put(com.zenmetix.android.feature.search.plantlens.PlantLensTopMatchFragment.class, () ->
        (com.zenmetix.android.feature.search.dagger.SearchModule_ContributePlantLensTopMatchFragment.PlantLensTopMatchFragmentSubcomponent.Factory)
            instance -> f -> ((com.zenmetix.android.feature.search.plantlens.PlantLensTopMatchFragment) f).setViewModelFactory(viewModelFactoryProvider.get()));
    map.put(com.zenmetix.android.feature.search.plantlens.PlantErrorBottomSheetFragment.class, () ->
        (com.zenmetix.android.feature.search.dagger.SearchModule_ContributePlantErrorBottomSheetFragment.PlantErrorBottomSheetFragmentSubcomponent.Factory)
            instance -> f -> ((com.zenmetix.android.feature.search.plantlens.PlantErrorBottomSheetFragment) f).setViewModelFactory(viewModelFactoryProvider.get()));
    map.put(com.zenmetix.android.feature.search.plantlens.PlantLensShopProductsBottomSheetFragment.class, () ->
        (com.zenmetix.android.feature.search.dagger.SearchModule_ContributePlantShopProductsBottomSheetFragment.PlantLensShopProductsBottomSheetFragmentSubcomponent.Factory)
            instance -> f -> ((com.zenmetix.android.feature.search.plantlens.PlantLensShopProductsBottomSheetFragment) f).setViewModelFactory(viewModelFactoryProvider.get()));
    map.put(com.zenmetix.android.feature.search.plantlens.PlantDiagnosisQuesFragment.class, () ->
        (com.zenmetix.android.feature.search.dagger.SearchModule_ContributePlantDiagnosisQuesFragment.PlantDiagnosisQuesFragmentSubcomponent.Factory)
            instance -> f -> ((com.zenmetix.android.feature.search.plantlens.PlantDiagnosisQuesFragment) f).setViewModelFactory(viewModelFactoryProvider.get()));
    map.put(com.zenmetix.android.feature.search.plantlens.PlantDiagnosisResultFragment.class, () ->
        (com.zenmetix.android.feature.search.dagger.SearchModule_ContributePlantDiagnosisResultFragment.PlantDiagnosisResultFragmentSubcomponent.Factory)
            instance -> f -> ((com.zenmetix.android.feature.search.plantlens.PlantDiagnosisResultFragment) f).setViewModelFactory(viewModelFactoryProvider.get()));
    // No subcomponent type here, so the lambda is typed from the map's value type,
    // AndroidInjector.Factory.
    map.put(com.zenmetix.android.feature.search.combinedscan.CombinedImageViewFragment.class, () ->
        instance -> f -> ((com.zenmetix.android.feature.search.combinedscan.CombinedImageViewFragment) f).setViewModelFactory(viewModelFactoryProvider.get()));
  }

  /** The injector factories of the Injectable activities and fragments, by class. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Rebuilt on every androidInjector() call. Keys are matched to the injected object's own
    // class, so a subclass needs its own entry, and an object with no entry fails to inject.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    // Each get() makes a new injector factory; these factories hold no state.
    map.put(NotificationMessagePushService.class, () -> new NotificationMessagePushServiceInjectorFactory());
    // The AR activity's and the account screens' entries use nested factory classes defined
    // further down.
    map.put(ARCoreActivity.class, () -> new ARCoreActivitySubcomponentFactory());
    map.put(ARCoreOverlayFragment.class, () -> new ARCoreOverlayFragmentSubcomponentFactory());
    map.put(ShopProductQAAskQuestionFragment.class, () -> new ShopProductQAAskQuestionFragmentSubcomponentFactory());
    map.put(AccountActivity.class, () -> new AccountActivitySubcomponentFactory());
    map.put(AccountFragment.class, () -> new AccountFragmentSubcomponentFactory());
    map.put(SurveyFragment.class, () -> new SurveyFragmentSubcomponentFactory());
    // pdp: the product page's injector sets its view model factory (the activity has no _MembersInjector)
    map.put(com.zenmetix.android.feature.select.presentation.views.ProductDetailActivity.class,
        () -> (AndroidInjector.Factory<Object>) instance -> activity ->
            ((com.zenmetix.android.feature.select.presentation.views.ProductDetailActivity) activity).setViewModelFactory(viewModelFactoryProvider.get()));
    // pdp: the promotion's free-gift flyout (view model factory, sign-in prompt)
    map.put(com.zenmetix.android.feature.select.presentation.views.fragments.ProductDetailPromoItemsFlyoutFragment.class, () ->
        (com.zenmetix.android.feature.select.framework.dagger.SelectFragmentModule_ContributeProductDetailPromoFragment.ProductDetailPromoItemsFlyoutFragmentSubcomponent.Factory)
            instance -> f -> {
              ((com.zenmetix.android.feature.select.presentation.views.fragments.ProductDetailPromoItemsFlyoutFragment) f).viewModelFactory = viewModelFactoryProvider.get();
              ((com.zenmetix.android.feature.select.presentation.views.fragments.ProductDetailPromoItemsFlyoutFragment) f).signInUtils = new SignInUtils();
            });
    // cart: the cart and checkout screen and its email-cart sheet
    map.put(CartCheckoutActivity.class, () -> new CartCheckoutActivityInjectorFactory());
    // Both the cart activity's injector and this sheet's set the same cached ViewModelFactory.
    map.put(EmailCartBottomSheetFragment.class, () -> new EmailCartBottomSheetFragmentSubcomponentFactory());
    // A new factory instance per lookup; each injection also builds a new checkout repository.
    map.put(com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.CheckoutComposeFragment.class,
        () -> new CheckoutComposeFragmentSubcomponentFactory());
    // The activity gets its own checkout repository, separate from the one built for the checkout
    // fragment.
    map.put(com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.AddPaymentActivity.class,
        () -> (AndroidInjector.Factory<Object>) instance -> activity ->
            ((com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.AddPaymentActivity) activity).checkoutRepository = digitalCheckoutRepository());
    // cartw: the checkout's billing address screen
    map.put(com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.BillingAddressFragment.class,
        () -> (AndroidInjector.Factory<Object>) instance -> fragment ->
            ((com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.BillingAddressFragment) fragment).checkoutRepository = digitalCheckoutRepository());
    // paint: the paint configurator's activity and fragments
    map.put(PaintConfiguratorActivity.class, () -> new PaintConfiguratorInjectorFactory());
    // One factory class serves the activity and all five fragments and chooses what to set by the
    // target's type.
    map.put(PaintConfiguratorFragment.class, () -> new PaintConfiguratorInjectorFactory());
    map.put(BrowseColorOrCollectionFragment.class, () -> new PaintConfiguratorInjectorFactory());
    map.put(PaintConfiguratorSearchFragment.class, () -> new PaintConfiguratorInjectorFactory());
    map.put(PaintConfiguratorDetailFragment.class, () -> new PaintConfiguratorInjectorFactory());
    map.put(PaintConfiguratorHelpMeChooseFragment.class, () -> new PaintConfiguratorInjectorFactory());
    // The DYS fragments and the in-store activity get their entries here.
    inspiration.putInjectors(map); // inspiration
    // wallet: the wallet tab's activity and its offers screens
    map.put(ContactlessCheckoutActivity.class, () -> new ContactlessCheckoutActivityInjectorFactory());
    // The lambda's first parameter is the unused create argument, and the second is the object
    // being injected. Every injection builds a new view model factory, two repositories and a
    // SignInUtils.
    map.put(OffersV2Fragment.class, () -> (AndroidInjector.Factory<Object>) fragment -> instance -> {
      ((OffersV2Fragment) instance).viewModelFactory = new OffersV2ViewModel.OffersV2ViewModelFactory(Dispatchers.getIO(),
          identityRepositoryImplProvider.get(), new CommunicationRepository(okHttpClientProvider.get()), new OffersRepository(okHttpClientProvider.get()));
      ((OffersV2Fragment) instance).signInUtils = new SignInUtils();
    });
    // Each injection gets a new Retrofit service and mini-cart repository. The cart data provider
    // comes from the cached bottom-nav callbacks, so the offer details screen and the bar read the
    // same cart data.
    map.put(OfferDetailsV2Fragment.class, () -> (AndroidInjector.Factory<Object>) fragment -> instance -> {
      ((OfferDetailsV2Fragment) instance).viewModelFactory = new OfferDetailsV2ViewModel.OfferDetailsV2ViewModelFactory(Dispatchers.getIO(),
          CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.INSTANCE.getBaseUrl(), okHttpClientProvider.get()).create(SharedProductSearchService.class),
          new DCCMiniCartRepositoryImpl(okHttpClientProvider.get()), bottomNavActivityLifecycleCallbacksProvider.get().getCartDataProvider(),
          new EligibleOfferItemMapper(), identityRepositoryImplProvider.get(), localRemoteConfigImplProvider.get());
      ((OfferDetailsV2Fragment) instance).signInUtils = new SignInUtils();
    });
    // As with the other offer screens, each injection gets new repositories and helpers and shares
    // only the identity repository.
    map.put(OfferListFragment.class, () -> (AndroidInjector.Factory<Object>) fragment -> instance -> {
      ((OfferListFragment) instance).viewModelFactory = new OfferListViewModel.OffersViewModelFactory(Dispatchers.getIO(),
          new OffersRepository(okHttpClientProvider.get()), new OffersAnalyticsHelper(), new OfferGaugeAnalyticsHelper(),
          identityRepositoryImplProvider.get());
      ((OfferListFragment) instance).signInUtils = new SignInUtils();
    });
    // Plant lens and combined scan fragments, each set through its setter.
    putPlantLensInjectors(map);
    // quotes: the post-purchase host's client
    map.put(com.zenmetix.android.feature.post_purchase.PostPurchaseActivity.class, () -> (AndroidInjector.Factory<Object>) activity -> instance ->
        ((com.zenmetix.android.feature.post_purchase.PostPurchaseActivity) instance).okHttpClient = okHttpClientProvider.get());
    // loyalty: the dashboard's injector sets its view model factory
    map.put(com.zenmetix.android.feature.loyalty.views.LoyaltyDashboardFragment.class, () -> (AndroidInjector.Factory<Object>) fragment -> instance ->
        ((com.zenmetix.android.feature.loyalty.views.LoyaltyDashboardFragment) instance).viewModelFactory = viewModelFactoryProvider.get());
    // The loyalty fragments all take the app-wide ViewModelFactory; the dashboard view model's
    // dependencies come from the view model map.
    map.put(com.zenmetix.android.feature.loyalty.views.compose.AnnualQualifyingFragment.class, () -> (AndroidInjector.Factory<Object>) fragment -> instance ->
        ((com.zenmetix.android.feature.loyalty.views.compose.AnnualQualifyingFragment) instance).viewModelFactory = viewModelFactoryProvider.get());
    map.put(com.zenmetix.android.feature.loyalty.views.LoyaltyProgramDetailsFragment.class, () -> (AndroidInjector.Factory<Object>) fragment -> instance ->
        ((com.zenmetix.android.feature.loyalty.views.LoyaltyProgramDetailsFragment) instance).viewModelFactory = viewModelFactoryProvider.get());
    map.put(com.zenmetix.android.feature.loyalty.views.LevelBenefitsFragment.class, () -> (AndroidInjector.Factory<Object>) fragment -> instance ->
        ((com.zenmetix.android.feature.loyalty.views.LevelBenefitsFragment) instance).viewModelFactory = viewModelFactoryProvider.get());
    map.put(com.zenmetix.android.feature.loyalty.views.PaintRewardsFragment.class, () -> (AndroidInjector.Factory<Object>) fragment -> instance ->
        ((com.zenmetix.android.feature.loyalty.views.PaintRewardsFragment) instance).viewModelFactory = viewModelFactoryProvider.get());
    return map;
  }

  @Override
  public DispatchingAndroidInjector<Object> androidInjector() {
    // Each call builds a new dispatcher over a new map, so every injector that calls this gets its
    // own. The second map, keyed by class name, is empty.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.emptyMap());
  }

  @Override
  public BottomNavActivityLifecycleCallbacks bottomNavActivityLifecycleCallbacks() {
    // Cached, so every call returns the same callbacks.
    return bottomNavActivityLifecycleCallbacksProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // The same cached client that every service in the graph is built on.
    return okHttpClientProvider.get();
  }

  @Override
  public IdentityRepository identityRepository() {
    // Cached; Factory.create calls this to hand the repository to the remote utilities.
    return identityRepositoryImplProvider.get();
  }

  @Override
  public SignOutIdentityTokensUseCase signOutIdentityTokensUseCase() {
    // Not cached: each call builds a new use case over the shared sync service and identity
    // repository. The account view model's factory reaches this through a method reference.
    return new SignOutIdentityTokensUseCase(accountSyncServiceProvider.get(), identityRepositoryImplProvider.get());
  }

  @Override
  public PasskeyLoginService passkeyLoginService() {
    // Cached; built on first call from the shared client and base URL.
    return passkeyLoginServiceProvider.get();
  }

  @Override
  public ViewModelFactory viewModelFactory() {
    // Cached; its first call builds the view model map.
    return viewModelFactoryProvider.get();
  }

  @Override
  public ViewInRoomRepository viewInRoomRepository() {
    // Goes through the uncached provider on every call.
    return viewInRoomRepositoryProvider.get();
  }

  /** The push service's injector, through the tree's generated NotificationMessagePushService_MembersInjector. */
  private final class NotificationMessagePushServiceInjectorFactory implements AndroidInjector.Factory<Object> {
    @Override
    public AndroidInjector<Object> create(Object instance) {
      // A new MembersInjector is built for each injection, over the uncached repository provider.
      return service -> new NotificationMessagePushService_MembersInjector(firebaseMessagingTokenSyncRepositoryProvider)
          .injectMembers((NotificationMessagePushService) service);
    }
  }

  /** The AR activity's injector: the fields RootActivity declares (ARCoreActivity declares none), as RootActivity_MembersInjector sets them. */
  private final class ARCoreActivitySubcomponentFactory implements ActivitiesModule_ContributeARCoreActivity.ARCoreActivitySubcomponent.Factory {
    @Override
    public AndroidInjector create(Object activity) {
      return instance -> {
        // Each activity gets a fresh dispatcher from androidInjector(), a new devlytics use case,
        // and the shared chat manager.
        RootActivity_MembersInjector.injectDispatchingAndroidInjector((ARCoreActivity) instance, androidInjector());
        RootActivity_MembersInjector.injectCaptureDevlyticsUseCase((ARCoreActivity) instance, new CaptureDevlyticsUseCase());
        RootActivity_MembersInjector.injectLucaChatManager((ARCoreActivity) instance, lucaChatManagerProvider.get());
      };
    }
  }

  /** The AR overlay's injector: its view model factory, as ARCoreOverlayFragment_MembersInjector sets it. */
  private final class ARCoreOverlayFragmentSubcomponentFactory implements ARCoreFragmentModule_ContributeARCoreOverlayFragment.ARCoreOverlayFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<Object> create(Object fragment) {
      // viewModelFactoryProvider::get adapts the field to a Provider, and the field is read only
      // when the injector asks for it.
      return instance -> ARCoreOverlayFragment_MembersInjector.create(viewModelFactoryProvider::get)
          .injectMembers((ARCoreOverlayFragment) instance);
    }
  }

  /** The ask-a-question form's injector: its view model factory, as its _MembersInjector sets it. */
  private final class ShopProductQAAskQuestionFragmentSubcomponentFactory implements PDPFragmentsModule_ContributeShopProductQAAskQuestionFrag.ShopProductQAAskQuestionFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<Object> create(Object fragment) {
      // Builds the MembersInjector per injection; the factory itself is the cached one.
      return instance -> ShopProductQAAskQuestionFragment_MembersInjector.create(viewModelFactoryProvider::get)
          .injectMembers((ShopProductQAAskQuestionFragment) instance);
    }
  }

  /** The account screen's injector (ActivitiesModule's contribution), as AccountActivity_MembersInjector fills it. */
  private final class AccountActivitySubcomponentFactory
      implements ActivitiesModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      // The arguments are positional and match AccountActivity_MembersInjector.create.
      // viewModelFactoryProvider fills two parameters, one of them through a raw cast, and any
      // misordered raw argument compiles but fails when first used. androidInjector is passed as a
      // method reference, so the dispatcher is built when the injector reads it.
      return activity -> AccountActivity_MembersInjector.create(
          DaggerAppComponent.this::androidInjector, CaptureDevlyticsUseCase::new, lucaChatManagerProvider,
          AccountManager::getInstance, StoreManager::getInstance, SharedPreferencesManager::getInstance,
          AnalyticsManager::getInstance, geofenceManagerProvider, CrashlyticsLogger::new, schedulerProvider,
          viewModelFactoryProvider, localRemoteConfigImplProvider, PLPGaugeAnalyticsHelper::new, AccountDataProvider::new,
          (Provider) viewModelFactoryProvider, audienceRepositoryProvider, (Provider) identityRepositoryImplProvider,
          () -> new AccountNavigator(context), nuDetectControllerActivityLifecycleCallbacksProvider)
          .injectMembers((AccountActivity) activity);
    }
  }

  /** The account fragment's injector (AccountFragmentsModule's contribution). */
  private final class AccountFragmentSubcomponentFactory
      implements AccountFragmentsModule_ContributeAccountFrag.AccountFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<Object> create(Object instance) {
      // A new AccountNavigator over the component's context on each get(), while the preference,
      // identity and audience providers are the cached ones.
      return fragment -> AccountFragment_MembersInjector.create(
          viewModelFactoryProvider, InboxAnalytics::new, SharedPreferencesManager::getInstance,
          MobileCheckInEnabledUseCase::new, sharedPreferencesRepositoryProvider, (Provider) identityRepositoryImplProvider,
          audienceRepositoryProvider, MyListAnalyticsHelper::new, () -> new AccountNavigator(context))
          .injectMembers((AccountFragment) fragment);
    }
  }

  /** The survey's injector (SurveyFragModule's contribution); the survey has no injected fields. */
  private static final class SurveyFragmentSubcomponentFactory
      implements SurveyFragModule_ContributeSurveyFrag.SurveyFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<Object> create(Object instance) {
      // Does nothing; the survey still needs an entry so that its injection call finds one.
      return fragment -> { };
    }
  }

  // cart: the cart and checkout screen's injector (its view model factory)
  private final class CartCheckoutActivityInjectorFactory implements AndroidInjector.Factory<Object> {
    @Override
    public AndroidInjector<Object> create(Object instance) {
      // Only the view model factory is set; nothing else on the activity is filled here.
      return activity -> ((CartCheckoutActivity) activity).viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  // cart: the email-cart sheet's injector (FeatureECCCartCheckoutModule's contribution): its view model factory
  private final class EmailCartBottomSheetFragmentSubcomponentFactory
      implements FeatureECCCartCheckoutModule_EmailCartBottomSheet.EmailCartBottomSheetFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      return fragment -> ((EmailCartBottomSheetFragment) fragment).viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  // cart: the checkout's injector (FeatureECCCartCheckoutModule's contribution): its view model factories and the
  // fraud-signal SDK's hook; the checkout service at the environment's host; PayPal's and Signifyd's stand-ins, one each
  private final com.zenmetix.android.feature.ecc_cart_checkout.util.PaypalManager paypalManager =
      new com.zenmetix.android.feature.ecc_cart_checkout.util.PaypalManager();
  // Created along with the component, like paypalManager, and shared by every
  // CheckoutViewModelFactory built here.
  private final com.zenmetix.android.aux_cart_core.repository.remote.model.request.cart.SignifyDController signifyDController =
      new com.zenmetix.android.aux_cart_core.repository.remote.model.request.cart.SignifyDController();

  // A new service and repository on every call, so the payment screen, the billing address screen
  // and each checkout fragment get separate ones over the shared client.
  private com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.repository.DigitalCheckoutRepository digitalCheckoutRepository() {
    return new com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.repository.DigitalCheckoutRepository(
        com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.service.DigitalCheckoutService.Companion.create(okHttpClientProvider.get()));
  }

  private final class CheckoutComposeFragmentSubcomponentFactory
      implements com.zenmetix.android.feature.ecc_cart_checkout.dagger.FeatureECCCartCheckoutModule_ContributeCheckoutComposeFragment.CheckoutComposeFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      return fragment -> {
        // One cast, then three fields: the checkout's own factory, the app-wide factory and the
        // callbacks object.
        com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.CheckoutComposeFragment checkout =
            (com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.CheckoutComposeFragment) fragment;
        // The arguments are positional. BCPInterface.getInstance() goes in twice, once wrapped in
        // PurchaseCtrlFacade, and the identity repository goes in directly and again inside
        // SecurityMfaRepository.
        checkout.checkoutViewModelFactory = new com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutViewModelFactory(
            digitalCheckoutRepository(),
            new com.zenmetix.android.feature.ecc_cart_checkout.data.PurchaseCtrlFacade(BCPInterface.getInstance()),
            paypalManager,
            nuDetectControllerActivityLifecycleCallbacksProvider.get(),
            new com.zenmetix.android.core.nudata.toolkit.NuDataPayloadGenerator(),
            identityRepositoryImplProvider.get(),
            new com.zenmetix.android.aux_security_centre.remote.repository.SecurityMfaRepository(identityRepositoryImplProvider.get()),
            new com.zenmetix.android.feature.ecc_cart_checkout.util.ProgressiveLeasingRepository(),
            new PurchaseAnalyticsHelper(),
            new MoshiJsonObjectFactory(),
            new com.zenmetix.android.feature.ecc_cart_checkout.analytics.CartDevlyticsHelper(),
            signifyDController,
            BCPInterface.getInstance(),
            kotlinx.coroutines.Dispatchers.getIO(),
            new com.zenmetix.android.feature.ecc_cart_checkout.remote.mapper.OrderConfirmationMapper());
        checkout.viewModelFactory = viewModelFactoryProvider.get();
        // The same cached callbacks object that was passed to the checkout factory above.
        checkout.nuDetectController = nuDetectControllerActivityLifecycleCallbacksProvider.get();
      };
    }
  }

  // paint: the paint configurator's injector (SelectModule's and SelectFragmentModule's contributions)
  /** The paint configurator's data: its service under the environment's base URL, read through the repository. */
  private PaintConfiguratorRepository paintConfiguratorRepository() {
    // The module factory is built per call over the client, BCP and base URL providers, and the
    // cast narrows what its get() returns.
    PaintConfiguratorService service = (PaintConfiguratorService) new SelectModule_ProvidesPaintConfiguratorServiceFactory(
        okHttpClientProvider, BCPInterface::getInstance, lowesEnvBaseUrlProvider).get();
    // A new repository on every call; nothing here caches it.
    return new PaintConfiguratorRepository(service, localRemoteConfigImplProvider.get());
  }

  /** The paint configurator's screens: the activity-scoped view model's factory and the app's view model factory. */
  private final class PaintConfiguratorInjectorFactory implements AndroidInjector.Factory<Object> {
    @Override
    public AndroidInjector<Object> create(Object instance) {
      return target -> {
        // This factory, with a new repository and service, is built for every target, including
        // the two fragments that take the app-wide ViewModelFactory instead.
        PaintConfiguratorViewModel.Factory factory = new PaintConfiguratorViewModel.Factory(paintConfiguratorRepository(),
            Dispatchers.getIO(), new PaintConfiguratorAnalyticsHelper(), cartQuantityHelperProvider.get(),
            localRemoteConfigImplProvider.get(), new ResourceProvider(context), new PDPGaugeAnalyticsHelper());
        // The activity is tested first, then each fragment; a target of none of these types gets
        // nothing set.
        if (target instanceof PaintConfiguratorActivity) {
          PaintConfiguratorActivity activity = (PaintConfiguratorActivity) target;
          // The activity hosts the configurator's fragments, so it needs a dispatcher for their
          // injection.
          activity.dispatchingAndroidInjector = androidInjector();
          activity.viewModelFactory = factory;
          activity.deeplinkDevlytics = new DeeplinkDevlytics();
          activity.lucaChatViewModel = new com.zenmetix.android.core.chatbot.LucaChatViewModel(); // chat: the chat owner's token and client
        } else if (target instanceof PaintConfiguratorFragment) {
          ((PaintConfiguratorFragment) target).viewModelFactory = factory;
        } else if (target instanceof BrowseColorOrCollectionFragment) {
          ((BrowseColorOrCollectionFragment) target).viewModelFactory = viewModelFactoryProvider.get();
        } else if (target instanceof PaintConfiguratorSearchFragment) {
          ((PaintConfiguratorSearchFragment) target).viewModelFactory = viewModelFactoryProvider.get();
        } else if (target instanceof PaintConfiguratorDetailFragment) {
          ((PaintConfiguratorDetailFragment) target).viewModelFactory = factory;
          ((PaintConfiguratorDetailFragment) target).signInUtils = new SignInUtils();
        } else if (target instanceof PaintConfiguratorHelpMeChooseFragment) {
          ((PaintConfiguratorHelpMeChooseFragment) target).viewModelFactory = factory;
        }
      };
    }
  }

  // inspiration: Discover Your Style's engine, image cache, view models and fragment injectors
  private final InspirationBindings inspiration = new InspirationBindings();

  // An inner class, so its lambdas read the component's fields when called. It is created in a
  // field initializer, before initialize() runs, which is safe because nothing here calls get()
  // during construction.
  private final class InspirationBindings {
    /**
     * Cached: one engine repository and one Retrofit service on the environment's base URL.
     */
    final Provider<com.zenmetix.android.feature.inspiration.sys.repository.SYSEngineRepository> engineRepository = DoubleCheck.provider(
        (Provider<com.zenmetix.android.feature.inspiration.sys.repository.SYSEngineRepository>) () ->
            new com.zenmetix.android.feature.inspiration.sys.repository.SYSEngineRepository(CoreRemoteUtils.buildRetrofit(
                lowesEnvBaseUrlProvider.get(), okHttpClientProvider.get())
                .create(com.zenmetix.android.feature.inspiration.sys.repository.SYSEngineService.class)));
    /**
     * One bitmap cache per component, shared by the DYS view models and the render fragment, so an
     * image one screen stores is readable by another.
     */
    final Provider<com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper> bitmapCache = DoubleCheck.provider(
        (Provider<com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper>) () ->
            new com.zenmetix.android.feature.inspiration.common.BitmapCacheHelper(context));
    /**
     * A method reference, so each get() reads Dispatchers.IO at that moment.
     */
    final Provider<kotlinx.coroutines.CoroutineDispatcher> io = kotlinx.coroutines.Dispatchers::getIO;

    @SuppressWarnings({"rawtypes", "unchecked"})
    void putViewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
      // Typed generated factories, widened by raw casts to fit the map, with the shared engine
      // repository and cache passed as providers.
      map.put(com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSReferenceImageScreenViewModel.class, (Provider)
          new com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSReferenceImageScreenViewModel_Factory(io, engineRepository, bitmapCache, localRemoteConfigImplProvider));
      map.put(com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageUploadViewModel.class, (Provider)
          new com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageUploadViewModel_Factory(io, engineRepository));
      map.put(com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel.class, (Provider)
          new com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel_Factory(bitmapCache));
      map.put(com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSCameraScreenViewModel.class, (Provider)
          new com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSCameraScreenViewModel_Factory(bitmapCache));
      map.put(com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSStyleRenderScreenViewModel.class, (Provider)
          new com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSStyleRenderScreenViewModel_Factory(io, localRemoteConfigImplProvider));
      // Each view model gets a new repository and three new services, all on the shared client and
      // local config.
      map.put(com.zenmetix.android.feature.instore.presentation.viewmodel.InStoreModeLandingViewModel.class, () ->
          new com.zenmetix.android.feature.instore.presentation.viewmodel.InStoreModeLandingViewModel(new com.zenmetix.android.feature.instore.repository.InStoreRepository(
              com.zenmetix.android.feature.instore.dagger.InStoreFeatureModule_ProvidesBannerServicesFactory.providesBannerServices(okHttpClientProvider.get(), localRemoteConfigImplProvider.get(), lowesEnvBaseUrlProvider.get()),
              com.zenmetix.android.feature.instore.dagger.InStoreFeatureModule_ProvidesRecommendationServicesFactory.providesRecommendationServices(okHttpClientProvider.get()),
              com.zenmetix.android.feature.instore.dagger.InStoreFeatureModule_ProvidesProductDetailServiceFactory.providesProductDetailService(localRemoteConfigImplProvider.get(), okHttpClientProvider.get(), lowesEnvBaseUrlProvider.get()))));
    }

    /** The DYS fragments' injectors: each takes the view model factory. */
    void putInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
      // Each entry sets the fragment's factory through its setter; the render fragment also
      // receives the shared bitmap cache.
      map.put(com.zenmetix.android.feature.inspiration.sys.views.DYSReferenceImageFragment.class, () -> instance -> fragment ->
          ((com.zenmetix.android.feature.inspiration.sys.views.DYSReferenceImageFragment) fragment).setViewModelFactory(viewModelFactoryProvider.get()));
      map.put(com.zenmetix.android.feature.inspiration.sys.views.DYSMyStyleFragment.class, () -> instance -> fragment ->
          ((com.zenmetix.android.feature.inspiration.sys.views.DYSMyStyleFragment) fragment).setViewModelFactory(viewModelFactoryProvider.get()));
      map.put(com.zenmetix.android.feature.inspiration.sys.views.DYSCameraFragment.class, () -> instance -> fragment ->
          ((com.zenmetix.android.feature.inspiration.sys.views.DYSCameraFragment) fragment).setViewModelFactory(viewModelFactoryProvider.get()));
      map.put(com.zenmetix.android.feature.inspiration.sys.views.DYSRoomImageFragment.class, () -> instance -> fragment ->
          ((com.zenmetix.android.feature.inspiration.sys.views.DYSRoomImageFragment) fragment).setViewModelFactory(viewModelFactoryProvider.get()));
      map.put(com.zenmetix.android.feature.inspiration.sys.views.DYSStyleRenderFragment.class, () -> instance -> fragment -> {
          ((com.zenmetix.android.feature.inspiration.sys.views.DYSStyleRenderFragment) fragment).setViewModelFactory(viewModelFactoryProvider.get());
          ((com.zenmetix.android.feature.inspiration.sys.views.DYSStyleRenderFragment) fragment).setBitmapCacheHelper(bitmapCache.get()); });
      map.put(com.zenmetix.android.feature.instore.presentation.InStoreModeActivity.class, () -> instance -> activity ->
          ((com.zenmetix.android.feature.instore.presentation.InStoreModeActivity) activity).setViewModelFactory(viewModelFactoryProvider.get()));
    }
  }

  /** wallet: the wallet activity's injector, the fields RootActivity declares (as the AR activity's). */
  private final class ContactlessCheckoutActivityInjectorFactory implements AndroidInjector.Factory<Object> {
    @Override
    public AndroidInjector<Object> create(Object activity) {
      return instance -> {
        // The same three RootActivity fields as the AR activity's injector: a fresh dispatcher, a
        // new use case and the shared chat manager.
        RootActivity_MembersInjector.injectDispatchingAndroidInjector((ContactlessCheckoutActivity) instance, androidInjector());
        RootActivity_MembersInjector.injectCaptureDevlyticsUseCase((ContactlessCheckoutActivity) instance, new CaptureDevlyticsUseCase());
        RootActivity_MembersInjector.injectLucaChatManager((ContactlessCheckoutActivity) instance, lucaChatManagerProvider.get());
      };
    }
  }

  // The only AppComponent.Factory, and factory() returns a new one on each call.
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // The environment setting is read once the graph is built, before any service is made.
      CoreRemoteUtils.init(context);
      // The constructor builds every provider and, through the local config's get(), the
      // LocalRemoteConfigImpl.
      DaggerAppComponent component = new DaggerAppComponent(context);
      // identityRepository() builds the cached identity repository right away, and with it the
      // session service and the HTTP client, on the calling thread.
      CoreRemoteUtils.INSTANCE.setIdentityRepository(component.identityRepository());
      return component;
    }
  }
}
