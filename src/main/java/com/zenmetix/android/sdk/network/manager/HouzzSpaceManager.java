package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event$EventId;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceSaveEvent;
import com.zenmetix.android.sdk.model.houzz.HouzzSpace;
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
	public static void lookup(Event$EventId publishOnComplete,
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
				uriBuilder.build(), HouzzSpaceManager$HouzzSpaceLookup.class,
				new HouzzSpaceLookupEvent(publishOnComplete, houzzImageId));
		// unwraps the HouzzSpace from the lookup response
		lookupOperation.setResponseTransformer(new HouzzSpaceManager$1());
		NetworkManager.enqueue(lookupOperation);
	}

	/**
	 * Requires a current user; the token is URL-encoded before it goes into the form parameters.
	 */
	public static void saveToMyLowes(Event$EventId publishOnComplete,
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

}
