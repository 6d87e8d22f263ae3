package com.zenmetix.android.dagger.webview;

import com.zenmetix.android.core.helper.CartQuantityHelper;
import com.zenmetix.android.core.webview.WebViewNavigationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewModule_ProvideATCWebViewNavManagerFactory implements Provider {
  public final WebViewModule module;

  public final javax.inject.Provider helperProvider;

  public WebViewModule_ProvideATCWebViewNavManagerFactory(WebViewModule module,
      javax.inject.Provider<CartQuantityHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  /**
   * Static entry point so generated components can call the module directly; Preconditions.d is
   * applied to the result before it is returned.
   */
  public static WebViewNavigationManager provideATCWebViewNavManager(WebViewModule instance,
      CartQuantityHelper helper) {
    WebViewNavigationManager manager = instance.provideATCWebViewNavManager(helper);
    Preconditions.d(manager);
    return manager;
  }

  @Override
  public final Object get() {
    // The helper is fetched from its provider on every call, so each manager is built with
    // whatever instance that provider yields.
    return provideATCWebViewNavManager(module, (CartQuantityHelper) helperProvider.get());
  }
}
