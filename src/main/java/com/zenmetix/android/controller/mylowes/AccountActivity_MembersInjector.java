package com.zenmetix.android.controller.mylowes;

import androidx.lifecycle.ViewModelProvider;

import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.helper.discover.PLPGaugeAnalyticsHelper;
import com.zenmetix.android.controller.root.BaseActivity_MembersInjector;
import com.zenmetix.android.controller.root.RootActivity_MembersInjector;
import com.zenmetix.android.core.chatbot.LucaChatManager;
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase;
import com.zenmetix.android.core.helper.AccountDataProvider;
import com.zenmetix.android.core.logger.CrashlyticsLogger;
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks;
import com.zenmetix.android.core.schedulers.BaseSchedulerProvider;
import com.zenmetix.android.core.session.data.repository.AudienceRepository;
import com.zenmetix.android.core.session.domain.repository.IdentityRepository;
import com.zenmetix.android.core.utils.AccountNavigator;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.util.GeofenceManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills every injected field of AccountActivity, including those declared in RootActivity and
 * BaseActivity, by delegating to those classes' injectors.
 */
public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<CaptureDevlyticsUseCase> captureDevlyticsUseCaseProvider;

  private final Provider<LucaChatManager> lucaChatManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPrefsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GeofenceManager> geofenceManagerProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<LocalRemoteConfigImpl> localRemoteConfigProvider;

  private final Provider<PLPGaugeAnalyticsHelper> plpGaugeAnalyticsHelperProvider;

  private final Provider<AccountDataProvider> accountDataProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<AudienceRepository> audienceRepositoryProvider;

  private final Provider<IdentityRepository> identityRepositoryProvider;

  private final Provider<AccountNavigator> accountNavigatorProvider;

  /**
   * The Provider types here must match the field types on AccountActivity and its superclasses, or
   * the static inject methods will not compile.
   */
  private final Provider<NuDetectControllerActivityLifecycleCallbacks> nuDetectControllerProvider;

  public AccountActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<CaptureDevlyticsUseCase> captureDevlyticsUseCaseProvider,
      Provider<LucaChatManager> lucaChatManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<SharedPreferencesManager> sharedPrefsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<LocalRemoteConfigImpl> localRemoteConfigProvider,
      Provider<PLPGaugeAnalyticsHelper> plpGaugeAnalyticsHelperProvider,
      Provider<AccountDataProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<AudienceRepository> audienceRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<NuDetectControllerActivityLifecycleCallbacks> nuDetectControllerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.captureDevlyticsUseCaseProvider = captureDevlyticsUseCaseProvider;
    this.lucaChatManagerProvider = lucaChatManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.localRemoteConfigProvider = localRemoteConfigProvider;
    this.plpGaugeAnalyticsHelperProvider = plpGaugeAnalyticsHelperProvider;
    this.accountDataProvider = accountDataProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.audienceRepositoryProvider = audienceRepositoryProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.nuDetectControllerProvider = nuDetectControllerProvider;
  }

  /**
   * Takes the same nineteen providers, in the same order, as the constructor; a new dependency
   * must be added to the constructor, this method and injectMembers together.
   */
  public static MembersInjector<AccountActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<CaptureDevlyticsUseCase> captureDevlyticsUseCaseProvider,
      Provider<LucaChatManager> lucaChatManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<SharedPreferencesManager> sharedPrefsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<LocalRemoteConfigImpl> localRemoteConfigProvider,
      Provider<PLPGaugeAnalyticsHelper> plpGaugeAnalyticsHelperProvider,
      Provider<AccountDataProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<AudienceRepository> audienceRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<NuDetectControllerActivityLifecycleCallbacks> nuDetectControllerProvider) {
    return new AccountActivity_MembersInjector(dispatchingAndroidInjectorProvider, captureDevlyticsUseCaseProvider, lucaChatManagerProvider, accountManagerProvider, storeManagerProvider, sharedPrefsManagerProvider, analyticsManagerProvider, geofenceManagerProvider, crashlyticsLoggerProvider, schedulerProvider, viewModelFactoryProvider, localRemoteConfigProvider, plpGaugeAnalyticsHelperProvider, accountDataProvider, viewModelProviderFactoryProvider, audienceRepositoryProvider, identityRepositoryProvider, accountNavigatorProvider, nuDetectControllerProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // Superclass fields are set first, root class before base class, then this class's own fields;
    // the order is fixed here, so any setter side effect on one field sees the earlier ones
    // already filled.
    RootActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    RootActivity_MembersInjector.injectCaptureDevlyticsUseCase(instance, captureDevlyticsUseCaseProvider.get());
    RootActivity_MembersInjector.injectLucaChatManager(instance, lucaChatManagerProvider.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseActivity_MembersInjector.injectStoreManager(instance, storeManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPrefsManager(instance, sharedPrefsManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectGeofenceManager(instance, geofenceManagerProvider.get());
    BaseActivity_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    // This fills BaseActivity's field with the app's ViewModelFactory, while the call below fills
    // AccountActivity's own viewModelFactory with a ViewModelProvider.Factory; they are two
    // separate fields from two separate providers.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLocalRemoteConfig(instance, localRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectPlpGaugeAnalyticsHelper(instance, plpGaugeAnalyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectAccountDataProvider(instance, accountDataProvider.get());
    // Uses this class's injectViewModelFactory, not the BaseActivity one above; the two share a
    // name but take different parameter types and write different fields.
    injectViewModelFactory(instance, viewModelProviderFactoryProvider.get());
    injectAudienceRepository(instance, audienceRepositoryProvider.get());
    injectIdentityRepository(instance, identityRepositoryProvider.get());
    injectAccountNavigator(instance, accountNavigatorProvider.get());
    injectNuDetectController(instance, nuDetectControllerProvider.get());
  }

  /**
   * Static so the injector for a subclass of AccountActivity can reuse it for this level's fields,
   * as this class does with the root and base injectors.
   */
  public static void injectViewModelFactory(AccountActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAudienceRepository(AccountActivity instance,
      AudienceRepository audienceRepository) {
    instance.audienceRepository = audienceRepository;
  }

  public static void injectIdentityRepository(AccountActivity instance,
      IdentityRepository identityRepository) {
    instance.identityRepository = identityRepository;
  }

  public static void injectAccountNavigator(AccountActivity instance,
      AccountNavigator accountNavigator) {
    instance.accountNavigator = accountNavigator;
  }

  /**
   * The lifecycle callbacks object is only stored here; registering it with the application or
   * activity is left to AccountActivity.
   */
  public static void injectNuDetectController(AccountActivity instance,
      NuDetectControllerActivityLifecycleCallbacks nuDetectController) {
    instance.nuDetectController = nuDetectController;
  }
}
