package com.zenmetix.android.controller.mylowes;

import com.zenmetix.android.analytics.InboxAnalytics;
import com.zenmetix.android.aux.mobile_check_in.MobileCheckInEnabledUseCase;
import com.zenmetix.android.aux_mylist.analytics.MyListAnalyticsHelper;
import com.zenmetix.android.core.cache.SharedPreferencesRepository;
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory;
import com.zenmetix.android.core.session.data.repository.AudienceRepository;
import com.zenmetix.android.core.session.domain.repository.IdentityRepository;
import com.zenmetix.android.core.utils.AccountNavigator;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills every injected field of AccountFragment; unlike the activity injector it calls no
 * superclass injector, so all fields set are declared on AccountFragment itself.
 */
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<InboxAnalytics> inboxAnalyticsProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<MobileCheckInEnabledUseCase> mobileCheckInEnabledUseCaseProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<IdentityRepository> identityRepositoryProvider;

  private final Provider<AudienceRepository> audienceRepositoryProvider;

  private final Provider<MyListAnalyticsHelper> myListAnalyticsHelperProvider;

  private final Provider<AccountNavigator> accountNavigatorProvider;

  /**
   * Nine providers, held unresolved; each is asked for a value only when injectMembers runs.
   */
  public AccountFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<InboxAnalytics> inboxAnalyticsProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MobileCheckInEnabledUseCase> mobileCheckInEnabledUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<AudienceRepository> audienceRepositoryProvider,
      Provider<MyListAnalyticsHelper> myListAnalyticsHelperProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.inboxAnalyticsProvider = inboxAnalyticsProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.mobileCheckInEnabledUseCaseProvider = mobileCheckInEnabledUseCaseProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.audienceRepositoryProvider = audienceRepositoryProvider;
    this.myListAnalyticsHelperProvider = myListAnalyticsHelperProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
  }

  /**
   * Argument order matches the constructor; adding a dependency means updating the constructor,
   * this method, injectMembers and a new static setter together.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<InboxAnalytics> inboxAnalyticsProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MobileCheckInEnabledUseCase> mobileCheckInEnabledUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<AudienceRepository> audienceRepositoryProvider,
      Provider<MyListAnalyticsHelper> myListAnalyticsHelperProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    return new AccountFragment_MembersInjector(viewModelFactoryProvider, inboxAnalyticsProvider, sharedPreferencesManagerProvider, mobileCheckInEnabledUseCaseProvider, sharedPreferencesRepositoryProvider, identityRepositoryProvider, audienceRepositoryProvider, myListAnalyticsHelperProvider, accountNavigatorProvider);
  }

  /**
   * Each provider's get() runs once per injection, in field declaration order; a provider that
   * throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(AccountFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectInboxAnalytics(instance, inboxAnalyticsProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectMobileCheckInEnabledUseCase(instance, mobileCheckInEnabledUseCaseProvider.get());
    injectSharedPreferencesRepository(instance, sharedPreferencesRepositoryProvider.get());
    injectIdentityRepository(instance, identityRepositoryProvider.get());
    injectAudienceRepository(instance, audienceRepositoryProvider.get());
    injectMyListAnalyticsHelper(instance, myListAnalyticsHelperProvider.get());
    injectAccountNavigator(instance, accountNavigatorProvider.get());
  }

  /**
   * Takes the app's ViewModelFactory type, not ViewModelProvider.Factory as AccountActivity's
   * setter does, so the two injectors cannot share providers for this field.
   */
  public static void injectViewModelFactory(AccountFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectInboxAnalytics(AccountFragment instance,
      InboxAnalytics inboxAnalytics) {
    instance.inboxAnalytics = inboxAnalytics;
  }

  public static void injectSharedPreferencesManager(AccountFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * The fields written by these setters must stay non-private and in the same package, or the
   * direct assignments stop compiling.
   */
  public static void injectMobileCheckInEnabledUseCase(AccountFragment instance,
      MobileCheckInEnabledUseCase mobileCheckInEnabledUseCase) {
    instance.mobileCheckInEnabledUseCase = mobileCheckInEnabledUseCase;
  }

  public static void injectSharedPreferencesRepository(AccountFragment instance,
      SharedPreferencesRepository sharedPreferencesRepository) {
    instance.sharedPreferencesRepository = sharedPreferencesRepository;
  }

  public static void injectIdentityRepository(AccountFragment instance,
      IdentityRepository identityRepository) {
    instance.identityRepository = identityRepository;
  }

  public static void injectAudienceRepository(AccountFragment instance,
      AudienceRepository audienceRepository) {
    instance.audienceRepository = audienceRepository;
  }

  public static void injectMyListAnalyticsHelper(AccountFragment instance,
      MyListAnalyticsHelper myListAnalyticsHelper) {
    instance.myListAnalyticsHelper = myListAnalyticsHelper;
  }

  public static void injectAccountNavigator(AccountFragment instance,
      AccountNavigator accountNavigator) {
    instance.accountNavigator = accountNavigator;
  }
}
