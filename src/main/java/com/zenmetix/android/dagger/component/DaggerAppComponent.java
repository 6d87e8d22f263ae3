package com.zenmetix.android.dagger.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.zenmetix.android.FirebaseMessagingTokenSyncRepository;
import com.zenmetix.android.NotificationMessagePushService;
import com.zenmetix.android.NotificationMessagePushService_MembersInjector;
import com.zenmetix.android.RetrofitBaseUrlModule_ProvideLowesEnvBaseUrlFactory;
import com.zenmetix.android.bottomnavigation.WalletDataProviderImpl;
import com.zenmetix.android.core.bottomnavigation.AccountBadgeProvider;
import com.zenmetix.android.core.bottomnavigation.BottomNavActivityLifecycleCallbacks;
import com.zenmetix.android.core.compose.BottomNavigationBarImpl;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.location.LowesLocationManager;
import com.zenmetix.android.core.store.StoreInfoRepository;
import com.zenmetix.android.core.helper.CartQuantityHelper;
import com.zenmetix.android.core.utils.ResourceProvider;
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory;
import com.zenmetix.android.core.dagger.session.CoreSessionModule;
import com.zenmetix.android.core.dagger.session.CoreSessionModule_ProvidesAccountServicesFactory;
import com.zenmetix.android.core.dagger.session.PasskeyModule_ProvidesPasskeyLoginServiceFactory;
import com.zenmetix.android.core.passkey.PasskeyLoginService;
import com.zenmetix.android.core.remote.CoreRemoteUtils;
import com.zenmetix.android.core.session.ProfileViewModel;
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
import com.zenmetix.android.telemetry.di.module.NetworkModule;
import com.zenmetix.android.telemetry.di.module.NetworkModule_ProvideCertificateTransparencyInterceptorFactory;
import com.zenmetix.android.util.GeofenceManager;
import com.zenmetix.android.util.PermissionsManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The implementation of {@link AppComponent}, in the shape Dagger generates it: singletons held
 * in double-checked providers, injector factories of the Injectable activities and fragments in
 * the map that the DispatchingAndroidInjector dispatches on.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private final Context context;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<String> lowesEnvBaseUrlProvider;

  private Provider<SessionService> sessionServiceProvider;

  private Provider<PasskeyLoginService> passkeyLoginServiceProvider;

  private Provider<IdentityRepositoryImpl> identityRepositoryImplProvider;

  private Provider<AccountSyncService> accountSyncServiceProvider;

  private Provider<AudienceRepository> audienceRepositoryProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<BottomNavActivityLifecycleCallbacks> bottomNavActivityLifecycleCallbacksProvider;

  private Provider<GeofenceManager> geofenceManagerProvider;

  private Provider<PermissionsManager> permissionsManagerProvider;

  private Provider<FirebaseMessagingTokenSyncRepository> firebaseMessagingTokenSyncRepositoryProvider;

  private DaggerAppComponent(Context context) {
    this.context = context;
    initialize();
  }

  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private void initialize() {
    NetworkModule networkModule = new NetworkModule();
    Provider<Interceptor> certificateTransparencyInterceptorProvider =
        new NetworkModule_ProvideCertificateTransparencyInterceptorFactory(networkModule);
    this.okHttpClientProvider = DoubleCheck.provider(
        (Provider<OkHttpClient>) () -> networkModule.provideOkHttpClient(certificateTransparencyInterceptorProvider.get()));
    this.lowesEnvBaseUrlProvider = RetrofitBaseUrlModule_ProvideLowesEnvBaseUrlFactory.create();
    this.sessionServiceProvider = DoubleCheck.provider(
        (Provider<SessionService>) new CoreSessionModule_ProvidesAccountServicesFactory(okHttpClientProvider, lowesEnvBaseUrlProvider));
    this.passkeyLoginServiceProvider = DoubleCheck.provider(
        (Provider<PasskeyLoginService>) new PasskeyModule_ProvidesPasskeyLoginServiceFactory(okHttpClientProvider, lowesEnvBaseUrlProvider));
    Provider<RemoteGuestIdentityMapper> mapperProvider = RemoteGuestIdentityMapper_Factory.create();
    this.identityRepositoryImplProvider = DoubleCheck.provider(
        (Provider<IdentityRepositoryImpl>) () -> new IdentityRepositoryImpl(context, sessionServiceProvider.get(), mapperProvider.get()));
    this.accountSyncServiceProvider = DoubleCheck.provider((Provider<AccountSyncService>) () ->
        CoreSessionModule.provideAccountSyncService(okHttpClientProvider.get(), lowesEnvBaseUrlProvider.get()));
    this.audienceRepositoryProvider = DoubleCheck.provider(
        (Provider<AudienceRepository>) () -> new AudienceRepository(context));
    this.viewModelFactoryProvider = DoubleCheck.provider(
        (Provider<ViewModelFactory>) () -> new ViewModelFactory(mapOfClassOfViewModelAndProviderOfViewModel()));
    Provider<WalletDataProviderImpl> walletDataProviderImplProvider = DoubleCheck.provider(
        (Provider<WalletDataProviderImpl>) () -> new WalletDataProviderImpl(okHttpClientProvider.get()));
    Provider<CartQuantityHelper> cartQuantityHelperProvider = DoubleCheck.provider(
        (Provider<CartQuantityHelper>) () -> new CartQuantityHelper(okHttpClientProvider.get()));
    Provider<AccountBadgeProvider> accountBadgeProviderProvider = DoubleCheck.provider(
        (Provider<AccountBadgeProvider>) () -> new AccountBadgeProvider(okHttpClientProvider.get(), new ResourceProvider(context)));
    Provider<BottomNavigationBarImpl> bottomNavigationBarImplProvider = DoubleCheck.provider(
        (Provider<BottomNavigationBarImpl>) () -> new BottomNavigationBarImpl(walletDataProviderImplProvider.get()));
    this.bottomNavActivityLifecycleCallbacksProvider = DoubleCheck.provider(
        (Provider<BottomNavActivityLifecycleCallbacks>) () -> new BottomNavActivityLifecycleCallbacks(
            bottomNavigationBarImplProvider.get(), cartQuantityHelperProvider.get(),
            walletDataProviderImplProvider.get(), accountBadgeProviderProvider.get()));
    Provider<LocalRemoteConfigImpl> localRemoteConfigImplProvider = DoubleCheck.provider(
        (Provider<LocalRemoteConfigImpl>) () -> new LocalRemoteConfigImpl(context));
    this.geofenceManagerProvider = DoubleCheck.provider((Provider<GeofenceManager>) new AppModule_ProvideGeofenceManagerFactory(
        DoubleCheck.provider((Provider<StoreInfoRepository>) StoreInfoRepository::new), localRemoteConfigImplProvider,
        DoubleCheck.provider((Provider<LowesLocationManager>) LowesLocationManager::new), () -> context));
    this.permissionsManagerProvider = DoubleCheck.provider(
        (Provider<PermissionsManager>) AppModule_ProvidePermissionsManagerFactory.InstanceHolder.INSTANCE);
    this.firebaseMessagingTokenSyncRepositoryProvider = () ->
        new FirebaseMessagingTokenSyncRepository(okHttpClientProvider.get(), identityRepositoryImplProvider.get());
  }

  /** The view models the ViewModelFactory builds, by class. */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfViewModelAndProviderOfViewModel() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
    map.put(ProfileViewModel.class, () -> new ProfileViewModel(accountSyncServiceProvider.get(),
        identityRepositoryImplProvider.get(), audienceRepositoryProvider.get()));
    return map;
  }

  /** The injector factories of the Injectable activities and fragments, by class. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    map.put(NotificationMessagePushService.class, () -> new NotificationMessagePushServiceInjectorFactory());
    return map;
  }

  @Override
  public DispatchingAndroidInjector<Object> androidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.emptyMap());
  }

  @Override
  public BottomNavActivityLifecycleCallbacks bottomNavActivityLifecycleCallbacks() {
    return bottomNavActivityLifecycleCallbacksProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public IdentityRepository identityRepository() {
    return identityRepositoryImplProvider.get();
  }

  @Override
  public SignOutIdentityTokensUseCase signOutIdentityTokensUseCase() {
    return new SignOutIdentityTokensUseCase(accountSyncServiceProvider.get(), identityRepositoryImplProvider.get());
  }

  @Override
  public PasskeyLoginService passkeyLoginService() {
    return passkeyLoginServiceProvider.get();
  }

  @Override
  public ViewModelFactory viewModelFactory() {
    return viewModelFactoryProvider.get();
  }

  /** The push service's injector, through the tree's generated NotificationMessagePushService_MembersInjector. */
  private final class NotificationMessagePushServiceInjectorFactory implements AndroidInjector.Factory<Object> {
    @Override
    public AndroidInjector<Object> create(Object instance) {
      return service -> new NotificationMessagePushService_MembersInjector(firebaseMessagingTokenSyncRepositoryProvider)
          .injectMembers((NotificationMessagePushService) service);
    }
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // The environment setting is read once the graph is built, before any service is made.
      CoreRemoteUtils.init(context);
      DaggerAppComponent component = new DaggerAppComponent(context);
      CoreRemoteUtils.INSTANCE.setIdentityRepository(component.identityRepository());
      return component;
    }
  }
}
