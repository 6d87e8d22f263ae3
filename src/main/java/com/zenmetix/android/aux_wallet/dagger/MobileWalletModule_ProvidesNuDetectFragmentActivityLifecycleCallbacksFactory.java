package com.zenmetix.android.aux_wallet.dagger;

import com.zenmetix.android.aux_wallet.util.NuDetectFragmentActivityLifecycleCallbacks;
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MobileWalletModule_ProvidesNuDetectFragmentActivityLifecycleCallbacksFactory implements Provider<NuDetectFragmentActivityLifecycleCallbacks> {
  public final javax.inject.Provider<NuDetectControllerActivityLifecycleCallbacks> callbacksProvider;

  public MobileWalletModule_ProvidesNuDetectFragmentActivityLifecycleCallbacksFactory(
      javax.inject.Provider<NuDetectControllerActivityLifecycleCallbacks> callbacksProvider) {
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public NuDetectFragmentActivityLifecycleCallbacks get() {
    // Resolves the controller callbacks on every call and passes them to the static builder below.
    return provideNuDetectCallbacks(callbacksProvider.get());
  }

  public static NuDetectFragmentActivityLifecycleCallbacks provideNuDetectCallbacks(
      NuDetectControllerActivityLifecycleCallbacks callbacks) {
    // The fragment callbacks are built from the controller callbacks passed in, so whether they
    // share one controller depends on that provider's scope.
    NuDetectFragmentActivityLifecycleCallbacks fragmentCallbacks =
        MobileWalletModule.providesNuDetectFragmentActivityLifecycleCallbacks(callbacks);
    // Fails at provision time if the module returns null, before anything receives the callbacks.
    Preconditions.d(fragmentCallbacks);
    return fragmentCallbacks;
  }
}
