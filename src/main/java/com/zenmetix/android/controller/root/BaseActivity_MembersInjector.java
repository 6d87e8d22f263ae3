/*
 * Holds static setters that write each of BaseActivity's injected fields on a given activity. Each
 * setter is one plain assignment, with no null check and no dependence on the others, so they can
 * run in any order. Assigning directly needs the target fields to be visible outside the class, at
 * least to this package.
 */
package com.zenmetix.android.controller.root;

import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.helper.discover.PLPGaugeAnalyticsHelper;
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.helper.AccountDataProvider;
import com.zenmetix.android.core.logger.CrashlyticsLogger;
import com.zenmetix.android.core.schedulers.BaseSchedulerProvider;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.util.GeofenceManager;

/** Sets BaseActivity's injected fields, for the injectors of its subclasses. */
public final class BaseActivity_MembersInjector {
  /**
   * Never instantiated: every member is static.
   */
  private BaseActivity_MembersInjector() {
  }

  /**
   * Overwrites any value already in the field; a null argument leaves the field null.
   */
  public static void injectAccountManager(BaseActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectStoreManager(BaseActivity instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  /**
   * Like the other setters, it sets only this one field.
   */
  public static void injectSharedPrefsManager(BaseActivity instance,
      SharedPreferencesManager sharedPrefsManager) {
    instance.sharedPrefsManager = sharedPrefsManager;
  }

  public static void injectAnalyticsManager(BaseActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectGeofenceManager(BaseActivity instance, GeofenceManager geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }

  public static void injectCrashlyticsLogger(BaseActivity instance,
      CrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }

  public static void injectSchedulerProvider(BaseActivity instance,
      BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectViewModelFactory(BaseActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Takes the concrete LocalRemoteConfigImpl type, so the field must accept that class.
   */
  public static void injectLocalRemoteConfig(BaseActivity instance,
      LocalRemoteConfigImpl localRemoteConfig) {
    instance.localRemoteConfig = localRemoteConfig;
  }

  public static void injectPlpGaugeAnalyticsHelper(BaseActivity instance,
      PLPGaugeAnalyticsHelper plpGaugeAnalyticsHelper) {
    instance.plpGaugeAnalyticsHelper = plpGaugeAnalyticsHelper;
  }

  /**
   * The last setter; the class sets nothing beyond these eleven fields.
   */
  public static void injectAccountDataProvider(BaseActivity instance,
      AccountDataProvider accountDataProvider) {
    instance.accountDataProvider = accountDataProvider;
  }
}
