package com.zenmetix.android.feature.loyalty.dagger;

import com.zenmetix.android.aux_loyalty.remote.LPRRemote;
import com.zenmetix.android.feature.loyalty.remote.LoyaltyRemote;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoyaltyModule_ContributesLprRemoteFactory implements Provider<LPRRemote> {
  public final javax.inject.Provider<LoyaltyRemote> remoteProvider;

  public LoyaltyModule_ContributesLprRemoteFactory(javax.inject.Provider<LoyaltyRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public final LPRRemote get() {
    // The loyalty remote is fetched on each get(), and the module method runs again every time,
    // since this factory caches nothing.
    return provideLprRemote(remoteProvider.get());
  }

  public static LPRRemote provideLprRemote(LoyaltyRemote remote) {
    LPRRemote lprRemote = LoyaltyModule.contributesLprRemote(remote);
    // A null returned by the module method is rejected here instead of being handed out as the
    // remote.
    Preconditions.checkNotNullFromProvides(lprRemote);
    return lprRemote;
  }
}
