package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event$EventId;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceQueryEvent;
import com.zenmetix.android.sdk.model.houzz.HouzzSpaceQueryResult;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;

/**
 * Builder for a space query. The filter id sent depends on the last setter that changed it, so
 * setProjectId, setSearchTerm and setSpaceIds override one another.
 */
public class HouzzSpaceManager$Query
{
  public static final String BATCH_FILTER = "21";
  public static final String DEFAULT_FILTER = "16";
  public static final String PROJECT_FILTER = "15";
  public static final String SEARCH_FILTER = "6";
  /**
   * Each instance starts its own builder from the locator when created.
   */
  Uri.Builder builder = ServiceLocator.getInstance().getUri("HouzzSpaces", "v1_0", HttpMethod.GET).buildUpon();
  Event$EventId eventId = null;
  /**
   * Starts at DEFAULT_FILTER; the literals in the setters match the constants above.
   */
  String filterId = "16";

  public HouzzSpaceManager$Query(Event$EventId publishOnComplete, int start, int numItems)
  {
    this.eventId = publishOnComplete;
    this.builder.appendQueryParameter("start", String.valueOf(start));
    this.builder.appendQueryParameter("numItems", String.valueOf(numItems));
  }

  public HouzzSpaceManager$Query setCategoryId(String categoryId)
  {
    this.builder.appendQueryParameter("categoryId", categoryId);
    return this;
  }

  public HouzzSpaceManager$Query setMetroArea(String metroArea)
  {
    this.builder.appendQueryParameter("metroArea", metroArea);
    return this;
  }

  public HouzzSpaceManager$Query setProjectId(String projectId)
  {
    this.filterId = "15";
    this.builder.appendQueryParameter("projectId", projectId);
    return this;
  }

  public HouzzSpaceManager$Query setSearchTerm(String terms)
  {
    this.filterId = "6";
    this.builder.appendQueryParameter("query", terms);
    return this;
  }

  public HouzzSpaceManager$Query setSpaceIds(String ids)
  {
    this.filterId = "21";
    this.builder.appendQueryParameter("spaceIds", ids);
    return this;
  }

  public HouzzSpaceManager$Query setStyle(String style)
  {
    this.builder.appendQueryParameter("style", style);
    return this;
  }

  /**
   * Adds filterId at send time; calling submit twice appends a second filterId and sends again.
   */
  public void submit()
  {
    this.builder.appendQueryParameter("filterId", this.filterId);
    Uri uri = this.builder.build();
    NetworkManager.enqueue(new SimpleServiceOperation(uri, HouzzSpaceQueryResult.class, new HouzzSpaceQueryEvent(this.eventId)));
  }
}
