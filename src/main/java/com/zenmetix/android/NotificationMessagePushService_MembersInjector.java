package com.zenmetix.android;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationMessagePushService_MembersInjector implements MembersInjector<NotificationMessagePushService> {
  public final Provider<FirebaseMessagingTokenSyncRepository> repositoryProvider;

  public NotificationMessagePushService_MembersInjector(
      Provider<FirebaseMessagingTokenSyncRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(NotificationMessagePushService instance) {
    // Each call to injectMembers asks the provider again, so whether instances share one
    // repository depends on how the provider is scoped, not on this injector.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(NotificationMessagePushService instance,
      FirebaseMessagingTokenSyncRepository repository) {
    // Writes the field directly, so repository must not be private in
    // NotificationMessagePushService.
    instance.repository = repository;
  }
}
