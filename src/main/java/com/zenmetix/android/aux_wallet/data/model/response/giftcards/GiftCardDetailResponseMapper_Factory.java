package com.zenmetix.android.aux_wallet.data.model.response.giftcards;

import dagger.internal.Provider;

public final class GiftCardDetailResponseMapper_Factory implements Provider<GiftCardDetailResponseMapper> {
  @Override
  public GiftCardDetailResponseMapper get() {
    // Creates a new mapper on every call; the factory itself is one shared instance from the
    // holder.
    return new GiftCardDetailResponseMapper();
  }

  public static GiftCardDetailResponseMapper_Factory create() {
    // Lazily created single instance through the nested holder class, with no synchronization
    // needed.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final GiftCardDetailResponseMapper_Factory INSTANCE = new GiftCardDetailResponseMapper_Factory();

    private InstanceHolder() {}
  }
}
