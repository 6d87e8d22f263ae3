package com.zenmetix.android.dagger.webview;

import com.zenmetix.android.aux_parts_finder.data.helper.PartsFinderHelper;
import com.zenmetix.android.controller.webview.WebViewDevlyticsHelper;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.webview.WebViewInitHandlerInterface;
import com.zenmetix.android.core.webview.WebViewNavigationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The three navigation-manager providers share one type, so their order in the constructor and in
 * the module call is what keeps ATC, PDP and part-finder managers apart.
 */
public final class WebViewModule_ProvideWebViewInitHandlerInterfaceFactory implements Provider {
  public final WebViewModule module;

  public final javax.inject.Provider devlyticsHelperProvider;

  public final javax.inject.Provider atcNavManagerProvider;

  public final javax.inject.Provider pdpNavManagerProvider;

  public final javax.inject.Provider partFinderNavManagerProvider;

  public final javax.inject.Provider partsFinderHelperProvider;

  public final javax.inject.Provider localRemoteConfigProvider;

  public WebViewModule_ProvideWebViewInitHandlerInterfaceFactory(WebViewModule module,
      javax.inject.Provider<WebViewDevlyticsHelper> devlyticsHelperProvider,
      javax.inject.Provider<WebViewNavigationManager> atcNavManagerProvider,
      javax.inject.Provider<WebViewNavigationManager> pdpNavManagerProvider,
      javax.inject.Provider<WebViewNavigationManager> partFinderNavManagerProvider,
      javax.inject.Provider<PartsFinderHelper> partsFinderHelperProvider,
      javax.inject.Provider<LocalRemoteConfigImpl> localRemoteConfigProvider) {
    this.module = module;
    this.devlyticsHelperProvider = devlyticsHelperProvider;
    this.atcNavManagerProvider = atcNavManagerProvider;
    this.pdpNavManagerProvider = pdpNavManagerProvider;
    this.partFinderNavManagerProvider = partFinderNavManagerProvider;
    this.partsFinderHelperProvider = partsFinderHelperProvider;
    this.localRemoteConfigProvider = localRemoteConfigProvider;
  }

  public static WebViewInitHandlerInterface provideWebViewInitHandlerInterface(WebViewModule instance,
      WebViewDevlyticsHelper devlyticsHelper, WebViewNavigationManager atcNavManager,
      WebViewNavigationManager pdpNavManager, WebViewNavigationManager partFinderNavManager,
      PartsFinderHelper partsFinderHelper, LocalRemoteConfigImpl localRemoteConfig) {
    // Arguments must stay in this order: swapping two of the WebViewNavigationManager parameters
    // still compiles but wires the wrong manager.
    WebViewInitHandlerInterface handler = instance.provideWebViewInitHandlerInterface(devlyticsHelper, atcNavManager, pdpNavManager, partFinderNavManager, partsFinderHelper, localRemoteConfig);
    Preconditions.d(handler);
    return handler;
  }

  @Override
  public final Object get() {
    // All six dependencies are fetched fresh on each call, and every one is resolved before the
    // module method runs.
    return provideWebViewInitHandlerInterface(module, (WebViewDevlyticsHelper) devlyticsHelperProvider.get(), (WebViewNavigationManager) atcNavManagerProvider.get(), (WebViewNavigationManager) pdpNavManagerProvider.get(), (WebViewNavigationManager) partFinderNavManagerProvider.get(), (PartsFinderHelper) partsFinderHelperProvider.get(), (LocalRemoteConfigImpl) localRemoteConfigProvider.get());
  }
}
