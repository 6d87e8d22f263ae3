/*
 * Holds static setters for RootActivity's three injected fields. Each is a single assignment with
 * no checks, called by the generated injectors of RootActivity's subclasses in any order.
 */
package com.zenmetix.android.controller.root;

import com.zenmetix.android.core.chatbot.LucaChatManager;
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase;

import dagger.android.DispatchingAndroidInjector;

/** Sets RootActivity's injected fields, for the injectors of its subclasses. */
public final class RootActivity_MembersInjector {
  /**
   * Never instantiated; all members are static.
   */
  private RootActivity_MembersInjector() {
  }

  public static void injectDispatchingAndroidInjector(RootActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    // The field's type must match the generic type exactly: DispatchingAndroidInjector<Object>.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectCaptureDevlyticsUseCase(RootActivity instance,
      CaptureDevlyticsUseCase captureDevlyticsUseCase) {
    instance.captureDevlyticsUseCase = captureDevlyticsUseCase;
  }

  public static void injectLucaChatManager(RootActivity instance, LucaChatManager lucaChatManager) {
    instance.lucaChatManager = lucaChatManager;
  }
}
