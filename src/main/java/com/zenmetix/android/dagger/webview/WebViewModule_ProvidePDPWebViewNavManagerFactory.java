package com.zenmetix.android.dagger.webview;

import com.zenmetix.android.core.utils.SignInUtils;
import com.zenmetix.android.core.webview.WebViewNavigationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewModule_ProvidePDPWebViewNavManagerFactory implements Provider {
  public final WebViewModule module;

  public final javax.inject.Provider signInUtilsProvider;

  public WebViewModule_ProvidePDPWebViewNavManagerFactory(WebViewModule module,
      javax.inject.Provider<SignInUtils> signInUtilsProvider) {
    this.module = module;
    this.signInUtilsProvider = signInUtilsProvider;
  }

  /**
   * Static entry point used by generated components; Preconditions.d is applied to the manager
   * before it is returned.
   */
  public static WebViewNavigationManager providePDPWebViewNavManager(WebViewModule instance,
      SignInUtils signInUtils) {
    WebViewNavigationManager manager = instance.providePDPWebViewNavManager(signInUtils);
    Preconditions.d(manager);
    return manager;
  }

  @Override
  public final Object get() {
    // The sign-in utilities are fetched on every call and handed to the module unchanged.
    return providePDPWebViewNavManager(module, (SignInUtils) signInUtilsProvider.get());
  }
}
