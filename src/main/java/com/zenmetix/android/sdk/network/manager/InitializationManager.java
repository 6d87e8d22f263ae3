package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.business.BCPLoadedEvent;
import com.zenmetix.android.sdk.eventbus.events.business.HomepageBannerListEvent;
import com.zenmetix.android.sdk.eventbus.events.business.SortsLoadedEvent;
import com.zenmetix.android.sdk.model.HomeBannerList;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;

import java.lang.reflect.Type;

public final class InitializationManager
{
  private static final String OP_TAG_CONFIGURATION_PROPERTIES = "BCP_CONFIG";
  private static final String OP_TAG_HOME_BANNERS = "HOME_BANNERS";
  private static final String OP_TAG_SERVICE_LOCATOR = "SERVICE_LOCATOR";
  private static final String OP_TAG_SORT_OPTIONS = "SORT_OPTIONS";
  private static final String TAG = InitializationManager.class.getSimpleName();

  private InitializationManager()
  {
  }

  public static void fetchHomepageBanners(Object publishEventId)
  {
    // Banners come from a fixed business rules path under categories v2_0, filtered for Android.
    Uri.Builder builder = ServiceLocator.getInstance().getUri("categories", "v2_0", null).buildUpon();
    builder.appendPath("businessrules");
    builder.appendPath("4294937087");
    builder.appendQueryParameter("bRules", "Android");
    ServiceOperation operation = new ServiceOperation<>(builder.build(), HomeBannerList.class, new HomepageBannerListEvent(publishEventId));
    operation.setRequestTag("HOME_BANNERS");
    operation.setResponseTransformer(new InitializationManager$1());
    // The transformer runs first, so the handler receives the banner list and stores it in
    // BCPManager.
    operation.setResponseHandler(new InitializationManager$2());
    NetworkManager.enqueue(operation);
  }

  public static void initializeBusinessConfig()
  {
    // Uses an empty version string; the body is a map keyed by configuration name.
    Uri uri = ServiceLocator.getInstance().getUri("AndroidBusinessControlledUrl", "", null);
    Type type = new InitializationManager$3().getType();
    ServiceOperation operation = new ServiceOperation<>(uri, type, new BCPLoadedEvent());
    operation.setResponseTransformer(new InitializationManager$4());
    operation.setRequestTag("BCP_CONFIG");
    NetworkManager.enqueue(operation);
  }

  public static void fetchSortOptions()
  {
    Uri uri = ServiceLocator.getInstance().getUri("businessControlledSortOptions", "v1_0", HttpMethod.GET);
    // The type token keeps the generic map type that Gson needs at runtime.
    Type type = new InitializationManager$5().getType();
    ServiceOperation operation = new ServiceOperation<>(uri, type, new SortsLoadedEvent());
    operation.setResponseTransformer(new InitializationManager$6());
    operation.setRequestTag("SORT_OPTIONS");
    NetworkManager.enqueue(operation);
  }
}
