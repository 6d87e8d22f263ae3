package com.zenmetix.android.dagger.webview;

import com.zenmetix.android.core.webview.WebViewNavigationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewModule_ProvidePartFinderWebViewNavManagerFactory implements Provider {
  public final WebViewModule module;

  public WebViewModule_ProvidePartFinderWebViewNavManagerFactory(WebViewModule module) {
    this.module = module;
  }

  /**
   * Needs only the module; Preconditions.d is applied to the returned manager before it leaves
   * this method.
   */
  public static WebViewNavigationManager providePartFinderWebViewNavManager(WebViewModule instance) {
    WebViewNavigationManager manager = instance.providePartFinderWebViewNavManager();
    Preconditions.d(manager);
    return manager;
  }

  @Override
  public final Object get() {
    return providePartFinderWebViewNavManager(module);
  }
}
