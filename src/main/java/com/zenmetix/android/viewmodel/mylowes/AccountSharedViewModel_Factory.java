package com.zenmetix.android.viewmodel.mylowes;

import com.zenmetix.android.analytics.helper.AccountGaugeAnalyticsHelper;
import com.zenmetix.android.analytics.helper.customer.AddressAnalyticsHelper;
import com.zenmetix.android.analytics.helper.purchase.PaymentInteractionGaugeAnalyticsHelper;
import com.zenmetix.android.aux.mobile_check_in.pager.CurbsideRepository;
import com.zenmetix.android.aux_account.cache.AccountSharedPreferenceRepository;
import com.zenmetix.android.aux_account.data.repository.AddressRepository;
import com.zenmetix.android.aux_account.util.ETPushManagerHelper;
import com.zenmetix.android.aux_wallet.data.remote.repository.PaymentMethodRepository;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase;
import com.zenmetix.android.core.json.JsonObjectFactory;
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks;
import com.zenmetix.android.core.nudata.toolkit.NuDataPayloadGenerator;
import com.zenmetix.android.core.remoteconfig.BCPInterface;
import com.zenmetix.android.core.session.domain.repository.IdentityRepository;
import com.zenmetix.android.core.session.domain.repository.ProfileRepository;
import com.zenmetix.android.core.session.domain.usecase.SignOutIdentityTokensUseCase;
import com.zenmetix.android.feature.loyalty.remote.repository.LoyaltyRepository;
import com.zenmetix.android.feature.post_purchase.util.ReturnUtil;
import com.zenmetix.android.sdk.interactors.account.FetchAddressList;
import com.zenmetix.android.sdk.interactors.account.FetchCreditCards;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.AddressManager;
import com.zenmetix.android.sdk.network.manager.CreditCardManagerInterface;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds an AccountSharedViewModel from twenty-five providers, one per constructor parameter,
 * resolved in the same order the constructor declares them.
 */
public final class AccountSharedViewModel_Factory implements Provider<AccountSharedViewModel> {
  public final javax.inject.Provider<FetchCreditCards> fetchCreditCardsProvider;

  public final javax.inject.Provider<FetchAddressList> fetchAddressListProvider;

  public final javax.inject.Provider<BCPInterface> bcpInterfaceProvider;

  public final javax.inject.Provider<CreditCardManagerInterface> creditCardManagerProvider;

  public final javax.inject.Provider<SignOutIdentityTokensUseCase> signOutIdentityTokensUseCaseProvider;

  public final javax.inject.Provider<CurbsideRepository> curbsideRepositoryProvider;

  public final javax.inject.Provider<AddressManager> addressManagerProvider;

  public final javax.inject.Provider<AddressRepository> addressRepositoryProvider;

  public final javax.inject.Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

  public final javax.inject.Provider<LocalRemoteConfigImpl> localRemoteConfigProvider;

  public final javax.inject.Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  public final javax.inject.Provider<CaptureDevlyticsUseCase> captureDevlyticsUseCaseProvider;

  public final javax.inject.Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public final javax.inject.Provider<AccountManager> accountManagerProvider;

  public final javax.inject.Provider<AccountSharedPreferenceRepository> accountSharedPreferenceRepositoryProvider;

  public final javax.inject.Provider<PaymentInteractionGaugeAnalyticsHelper> paymentInteractionGaugeAnalyticsHelperProvider;

  public final javax.inject.Provider<AccountGaugeAnalyticsHelper> accountGaugeAnalyticsHelperProvider;

  public final javax.inject.Provider<JsonObjectFactory> jsonObjectFactoryProvider;

  public final javax.inject.Provider<ETPushManagerHelper> etPushManagerHelperProvider;

  public final javax.inject.Provider<ReturnUtil> returnUtilProvider;

  public final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

  public final javax.inject.Provider<NuDataPayloadGenerator> nuDataPayloadGeneratorProvider;

  public final javax.inject.Provider<IdentityRepository> identityRepositoryProvider;

  public final javax.inject.Provider<NuDetectControllerActivityLifecycleCallbacks> nuDetectCallbacksProvider;

  public final javax.inject.Provider<AddressAnalyticsHelper> addressAnalyticsHelperProvider;

  /**
   * The parameter order must match the field order and the order used in get(); swapping two
   * providers of assignable types would compile and inject the wrong dependency.
   */
  public AccountSharedViewModel_Factory(javax.inject.Provider<FetchCreditCards> fetchCreditCardsProvider,
      javax.inject.Provider<FetchAddressList> fetchAddressListProvider,
      javax.inject.Provider<BCPInterface> bcpInterfaceProvider,
      javax.inject.Provider<CreditCardManagerInterface> creditCardManagerProvider,
      javax.inject.Provider<SignOutIdentityTokensUseCase> signOutIdentityTokensUseCaseProvider,
      javax.inject.Provider<CurbsideRepository> curbsideRepositoryProvider,
      javax.inject.Provider<AddressManager> addressManagerProvider,
      javax.inject.Provider<AddressRepository> addressRepositoryProvider,
      javax.inject.Provider<PaymentMethodRepository> paymentMethodRepositoryProvider,
      javax.inject.Provider<LocalRemoteConfigImpl> localRemoteConfigProvider,
      javax.inject.Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      javax.inject.Provider<CaptureDevlyticsUseCase> captureDevlyticsUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      javax.inject.Provider<AccountManager> accountManagerProvider,
      javax.inject.Provider<AccountSharedPreferenceRepository> accountSharedPreferenceRepositoryProvider,
      javax.inject.Provider<PaymentInteractionGaugeAnalyticsHelper> paymentInteractionGaugeAnalyticsHelperProvider,
      javax.inject.Provider<AccountGaugeAnalyticsHelper> accountGaugeAnalyticsHelperProvider,
      javax.inject.Provider<JsonObjectFactory> jsonObjectFactoryProvider,
      javax.inject.Provider<ETPushManagerHelper> etPushManagerHelperProvider,
      javax.inject.Provider<ReturnUtil> returnUtilProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<NuDataPayloadGenerator> nuDataPayloadGeneratorProvider,
      javax.inject.Provider<IdentityRepository> identityRepositoryProvider,
      javax.inject.Provider<NuDetectControllerActivityLifecycleCallbacks> nuDetectCallbacksProvider,
      javax.inject.Provider<AddressAnalyticsHelper> addressAnalyticsHelperProvider) {
    this.fetchCreditCardsProvider = fetchCreditCardsProvider;
    this.fetchAddressListProvider = fetchAddressListProvider;
    this.bcpInterfaceProvider = bcpInterfaceProvider;
    this.creditCardManagerProvider = creditCardManagerProvider;
    this.signOutIdentityTokensUseCaseProvider = signOutIdentityTokensUseCaseProvider;
    this.curbsideRepositoryProvider = curbsideRepositoryProvider;
    this.addressManagerProvider = addressManagerProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.localRemoteConfigProvider = localRemoteConfigProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.captureDevlyticsUseCaseProvider = captureDevlyticsUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accountSharedPreferenceRepositoryProvider = accountSharedPreferenceRepositoryProvider;
    this.paymentInteractionGaugeAnalyticsHelperProvider = paymentInteractionGaugeAnalyticsHelperProvider;
    this.accountGaugeAnalyticsHelperProvider = accountGaugeAnalyticsHelperProvider;
    this.jsonObjectFactoryProvider = jsonObjectFactoryProvider;
    this.etPushManagerHelperProvider = etPushManagerHelperProvider;
    this.returnUtilProvider = returnUtilProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.nuDataPayloadGeneratorProvider = nuDataPayloadGeneratorProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.nuDetectCallbacksProvider = nuDetectCallbacksProvider;
    this.addressAnalyticsHelperProvider = addressAnalyticsHelperProvider;
  }

  @Override
  public final AccountSharedViewModel get() {
    // Every provider is resolved on each call, so each get() returns a new view model with
    // whatever scope each dependency's provider applies; nothing is cached in this factory.
    return new AccountSharedViewModel(fetchCreditCardsProvider.get(), fetchAddressListProvider.get(), bcpInterfaceProvider.get(), creditCardManagerProvider.get(), signOutIdentityTokensUseCaseProvider.get(), curbsideRepositoryProvider.get(), addressManagerProvider.get(), addressRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), localRemoteConfigProvider.get(), loyaltyRepositoryProvider.get(), captureDevlyticsUseCaseProvider.get(), coroutineDispatcherProvider.get(), accountManagerProvider.get(), accountSharedPreferenceRepositoryProvider.get(), paymentInteractionGaugeAnalyticsHelperProvider.get(), accountGaugeAnalyticsHelperProvider.get(), jsonObjectFactoryProvider.get(), etPushManagerHelperProvider.get(), returnUtilProvider.get(), profileRepositoryProvider.get(), nuDataPayloadGeneratorProvider.get(), identityRepositoryProvider.get(), nuDetectCallbacksProvider.get(), addressAnalyticsHelperProvider.get());
  }
}
