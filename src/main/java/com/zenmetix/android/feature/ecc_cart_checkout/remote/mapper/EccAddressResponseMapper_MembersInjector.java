package com.zenmetix.android.feature.ecc_cart_checkout.remote.mapper;

import com.zenmetix.android.core.remoteconfig.BCPInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EccAddressResponseMapper_MembersInjector implements MembersInjector<EccAddressResponseMapper> {
  public final Provider<BCPInterface> bcpInterfaceProvider;

  public EccAddressResponseMapper_MembersInjector(Provider<BCPInterface> bcpInterfaceProvider) {
    this.bcpInterfaceProvider = bcpInterfaceProvider;
  }

  @Override
  public final void injectMembers(EccAddressResponseMapper instance) {
    // The provider is resolved on each injection, not once at construction.
    injectBcpInterface(instance, bcpInterfaceProvider.get());
  }

  public static void injectBcpInterface(EccAddressResponseMapper instance,
      BCPInterface bcpInterface) {
    // The field is written directly, so it must remain non-private and not final.
    instance.bcpInterface = bcpInterface;
  }
}
