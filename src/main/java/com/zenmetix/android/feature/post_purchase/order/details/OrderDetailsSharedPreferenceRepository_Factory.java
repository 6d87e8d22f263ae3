package com.zenmetix.android.feature.post_purchase.order.details;

import android.content.Context;

import dagger.internal.Provider;

public final class OrderDetailsSharedPreferenceRepository_Factory implements Provider {
  public final javax.inject.Provider contextProvider;

  public OrderDetailsSharedPreferenceRepository_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    // A new repository is created on every get(), using the context the provider returns at that
    // moment.
    return new OrderDetailsSharedPreferenceRepository(context);
  }
}
