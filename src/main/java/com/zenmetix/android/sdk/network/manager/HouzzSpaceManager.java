package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceSaveEvent;
import com.zenmetix.android.sdk.model.houzz.HouzzSpace;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceQueryEvent;
import com.zenmetix.android.sdk.model.houzz.HouzzSpaceQueryResult;
import com.google.gson.annotations.SerializedName;

public class HouzzSpaceManager {

	private final static String TAG = HouzzSpaceManager.class.getSimpleName();
	private static final String PARAMETER_KEY_HOUZZ_IMAGE_ID = "houzzImageId";

    private final static String SERVICE_VERSION_V1_0 = "v1_0";

	private HouzzSpaceManager() {
	}

	/**
	 * Requests the HouzzSpace identified by the specified houzzImage Id and
	 * posts a HouzzSpaceLookupEvent when the operation completes
	 * 
	 * @param publishOnComplete
	 *            ID of the event that should be published when the operation
	 *            completes
	 * @param houzzImageId
	 *            houzzImage Id matching a HouzzSpace asset
	 */
	public static void lookup(Event.EventId publishOnComplete,
			String houzzImageId) {

		Uri.Builder uriBuilder = ServiceLocator
				.getInstance()
				.getUri("HouzzSpace", SERVICE_VERSION_V1_0, HttpMethod.GET)
				.buildUpon();
		uriBuilder.appendQueryParameter(PARAMETER_KEY_HOUZZ_IMAGE_ID, houzzImageId);
		// Only the space itself is requested; recommended and project spaces are switched off.
		uriBuilder.appendQueryParameter("getRecommendedSpaces",
				Boolean.FALSE.toString());
		uriBuilder.appendQueryParameter("getProjectSpaces",
				Boolean.FALSE.toString());

		// The response is parsed as the wrapper type and handed on as the inner HouzzSpace.
		ServiceOperation lookupOperation = new ServiceOperation<>(
				uriBuilder.build(), HouzzSpaceLookup.class,
				new HouzzSpaceLookupEvent(publishOnComplete, houzzImageId));
		// unwraps the HouzzSpace from the lookup response
		lookupOperation.setResponseTransformer(new BaseOperation.ResponseTransformer<HouzzSpaceLookup, HouzzSpace>() {
		  @Override
		  public final HouzzSpace transform(HouzzSpaceLookup lookup)
		  {
		    return lookup.Item;
		  }
		});
		NetworkManager.enqueue(lookupOperation);
	}

	/**
	 * Requires a current user; the token is URL-encoded before it goes into the form parameters.
	 */
	public static void saveToMyLowes(Event.EventId publishOnComplete,
			HouzzSpace houzzSpace) {
		Log.v(TAG, "saveToMyLowes");
		Map<String, String> parameters = new HashMap<String, String>();

		String authToken2 = com.zenmetix.android.sdk.network.manager.AccountManager
				.getInstance().getCurrentUser().getAuthToken2();
		try {
			// If UTF-8 encoding fails the raw token is sent unencoded.
			authToken2 = URLEncoder.encode(authToken2, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e);
		}

		parameters.put("authToken2", authToken2);
		parameters.put(PARAMETER_KEY_HOUZZ_IMAGE_ID, houzzSpace.getId());
		parameters.put("name", houzzSpace.getTitle());

		NetworkManager.enqueue(new SimpleServiceOperation<Void>(ServiceLocator
				.getInstance().getUri(
						"HouzzItem",
						SERVICE_VERSION_V1_0, HttpMethod.POST),
				HttpMethod.POST, Void.class, new HouzzSpaceSaveEvent(
						publishOnComplete, houzzSpace), parameters));
	}

	/**
	 * Builder for a space query. The filter id sent depends on the last setter that changed it, so
	 * setProjectId, setSearchTerm and setSpaceIds override one another.
	 */
	public static class Query
	{
	  public static final String BATCH_FILTER = "21";
	  public static final String DEFAULT_FILTER = "16";
	  public static final String PROJECT_FILTER = "15";
	  public static final String SEARCH_FILTER = "6";
	  /**
	   * Each instance starts its own builder from the locator when created.
	   */
	  Uri.Builder builder = ServiceLocator.getInstance().getUri("HouzzSpaces", "v1_0", HttpMethod.GET).buildUpon();
	  Event.EventId eventId = null;
	  /**
	   * Starts at DEFAULT_FILTER; the literals in the setters match the constants above.
	   */
	  String filterId = "16";

	  public Query(Event.EventId publishOnComplete, int start, int numItems)
	  {
	    this.eventId = publishOnComplete;
	    this.builder.appendQueryParameter("start", String.valueOf(start));
	    this.builder.appendQueryParameter("numItems", String.valueOf(numItems));
	  }

	  public Query setCategoryId(String categoryId)
	  {
	    this.builder.appendQueryParameter("categoryId", categoryId);
	    return this;
	  }

	  public Query setMetroArea(String metroArea)
	  {
	    this.builder.appendQueryParameter("metroArea", metroArea);
	    return this;
	  }

	  public Query setProjectId(String projectId)
	  {
	    this.filterId = "15";
	    this.builder.appendQueryParameter("projectId", projectId);
	    return this;
	  }

	  public Query setSearchTerm(String terms)
	  {
	    this.filterId = "6";
	    this.builder.appendQueryParameter("query", terms);
	    return this;
	  }

	  public Query setSpaceIds(String ids)
	  {
	    this.filterId = "21";
	    this.builder.appendQueryParameter("spaceIds", ids);
	    return this;
	  }

	  public Query setStyle(String style)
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

	/**
	 * Gson model of the lookup response; only Item is read, and its JSON name matches the field name.
	 */
	static class HouzzSpaceLookup
	{

	  @SerializedName("Ack")
	  String ack;
	  HouzzSpace Item;

	  @SerializedName("Timestamp")
	  String timestamp;

	  @SerializedName("Version")
	  String version;

	  private HouzzSpaceLookup()
	  {
	  }
	}
}
