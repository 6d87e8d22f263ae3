package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import com.zenmetix.android.sdk.eventbus.events.business.BCPLoadedEvent;
import com.zenmetix.android.sdk.eventbus.events.business.HomepageBannerListEvent;
import com.zenmetix.android.sdk.eventbus.events.business.SortsLoadedEvent;
import com.zenmetix.android.sdk.model.HomeBanner;
import com.zenmetix.android.sdk.model.HomeBannerList;
import com.zenmetix.android.sdk.model.business.BcpAndroid;
import com.zenmetix.android.sdk.model.business.SortItem;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
    operation.setResponseTransformer(new BaseOperation.ResponseTransformer<HomeBannerList, List<HomeBanner>>() {
      @Override
      public final List<HomeBanner> transform(HomeBannerList bannerList)
      {
        return bannerList.getBanners();
      }
    });
    // The transformer runs first, so the handler receives the banner list and stores it in
    // BCPManager.
    operation.setResponseHandler(new BaseOperation.ResponseHandler<List<HomeBanner>>() {
      @Override
      public final void handleResponse(List<HomeBanner> banners)
      {
        BCPManager.getInstance().setBanners(banners);
      }
    });
    NetworkManager.enqueue(operation);
  }

  public static void initializeBusinessConfig()
  {
    // Uses an empty version string; the body is a map keyed by configuration name.
    Uri uri = ServiceLocator.getInstance().getUri("AndroidBusinessControlledUrl", "", null);
    Type type = new TypeToken<Map<String, BcpAndroid>>() {}.getType();
    ServiceOperation operation = new ServiceOperation<>(uri, type, new BCPLoadedEvent());
    operation.setResponseTransformer(new BaseOperation.ResponseTransformer<Map<String, BcpAndroid>, BcpAndroid>() {
      @Override
      public final BcpAndroid transform(Map<String, BcpAndroid> configurations)
      {
        return configurations.get("AndroidBusinessControl");
      }
    });
    operation.setRequestTag("BCP_CONFIG");
    NetworkManager.enqueue(operation);
  }

  public static void fetchSortOptions()
  {
    Uri uri = ServiceLocator.getInstance().getUri("businessControlledSortOptions", "v1_0", HttpMethod.GET);
    // The type token keeps the generic map type that Gson needs at runtime.
    Type type = new TypeToken<Map<String, List<Map<String, List<SortItem>>>>>() {}.getType();
    ServiceOperation operation = new ServiceOperation<>(uri, type, new SortsLoadedEvent());
    operation.setResponseTransformer(new BaseOperation.ResponseTransformer<Map<String, List<Map<String, List<SortItem>>>>, Map<String, List<SortItem>>>() {
      @Override
      public final Map<String, List<SortItem>> transform(Map<String, List<Map<String, List<SortItem>>>> response)
      {
        HashMap<String, List<SortItem>> sortOptions = new HashMap<String, List<SortItem>>();
        // Throws if the response has no SortOptions entry.
        Iterator<Map<String, List<SortItem>>> iterator = response.get("SortOptions").iterator();
        while (iterator.hasNext())
        {
          // each entry holds a single key naming the sort option group
          Map<String, List<SortItem>> entry = iterator.next();
          // Takes only the first key; an empty entry throws and any extra keys are dropped.
          String key = (String)entry.keySet().toArray()[0];
          sortOptions.put(key, entry.get(key));
        }
        return sortOptions;
      }
    });
    operation.setRequestTag("SORT_OPTIONS");
    NetworkManager.enqueue(operation);
  }
}
