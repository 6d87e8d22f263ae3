package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobDeleteEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobListEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobRegisteredEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobRequestedEvent;
import com.zenmetix.android.sdk.model.mylowes.KeyFob;
import com.zenmetix.android.sdk.model.mylowes.KeyFobListResult;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.BaseOperation.SignatureType;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manager for network calls related to the Keyfob service.
 * 
 */
public class KeyfobManager {

	private static final String SERVICE_CALL_VERSION_1_0 = "v1_0";
	private static final String SERVICE_TAG_KEYFOB = "MLKeyFob";
	private static final String SERVICE_TAG_KEYFOBS = "MLKeyFobs";

	// query parameters
	private static final String PARAM_CARD_NUMBER = "myLowesCardNum";
	private static final String PARAM_PTN_NUMBER = "phoneNum";
	private static final String PARAM_ADDR_NUMBER = "addressId";

	/**
	 * Lazy-holder idiom: the instance is created on the first call, and JVM class initialization
	 * makes that creation thread-safe without any locking.
	 */
	public static KeyfobManager getInstance() {
		return LazyHolder.INSTANCE;
	}

	private static class LazyHolder {
		static KeyfobManager INSTANCE = new KeyfobManager();

		private LazyHolder() {
		}

	};

	/**
	 * Enqueues a signed GET for all key fobs. The KeyfobListEvent delivers the transformed list,
	 * not the raw wrapper.
	 */
	public void fetchKeyfobs(Event.EventId eventId) {
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		Uri uri = serviceLocator.getUri(SERVICE_TAG_KEYFOBS, SERVICE_CALL_VERSION_1_0, HttpMethod.GET);
		ServiceOperation<KeyFobListResult, List<KeyFob>> op = new ServiceOperation<KeyFobListResult, List<KeyFob>>(uri, KeyFobListResult.class,
				new KeyfobListEvent(eventId));
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);
		// Listeners receive only the List of KeyFob. If the response has no list, they get
		// whatever getKeyFobList returns, possibly null.
		op.setResponseTransformer(new BaseOperation.ResponseTransformer<KeyFobListResult, List<KeyFob>>() {
			@Override
			public List<KeyFob> transform(KeyFobListResult data) {
				return data.getKeyFobList();
			}
		});

		// Unauthorized responses for this fetch are not retried.
		op.setRetryUnauthorized(false);
		NetworkManager.enqueue(op);
	}

	/**
	 * The card number travels as a query parameter, so the request is signed over the query rather
	 * than over a body.
	 */
	public void deleteKeyfob(EventId eventId, String cardNumber) {
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		Uri.Builder uriBuilder = serviceLocator
				.getUri(SERVICE_TAG_KEYFOB, SERVICE_CALL_VERSION_1_0, HttpMethod.DELETE)
				.buildUpon();
		uriBuilder.appendQueryParameter(PARAM_CARD_NUMBER, cardNumber);

		SimpleServiceOperation<Void> op =
				new SimpleServiceOperation<Void>(uriBuilder.build(), HttpMethod.DELETE, Void.class,
						new KeyfobDeleteEvent(eventId, cardNumber), null);
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);

		NetworkManager.enqueue(op);
	}

	/**
	 * A GET that asks for a new key fob for the given address id. The response is parsed straight
	 * into a single KeyFob.
	 */
	public void requestKeyfob(EventId eventId, String addressId) {
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		Uri.Builder uriBuilder = serviceLocator
				.getUri(SERVICE_TAG_KEYFOB, SERVICE_CALL_VERSION_1_0, HttpMethod.GET)
				.buildUpon();

		uriBuilder.appendQueryParameter(PARAM_ADDR_NUMBER, addressId);

		SimpleServiceOperation<KeyFob> op =
				new SimpleServiceOperation<KeyFob>(uriBuilder.build(), KeyFob.class,
						new KeyfobRequestedEvent(eventId));
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);

		NetworkManager.enqueue(op);
	}

	/**
	 * Unlike the other keyfob calls, this POST sends card and phone number in a map payload, so
	 * the signature type must be PAYLOAD.
	 */
	public void registerKeyfob(EventId eventId, String cardNumber, String ptnNumber) {
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		Uri.Builder uriBuilder = serviceLocator
				.getUri(SERVICE_TAG_KEYFOB, SERVICE_CALL_VERSION_1_0, HttpMethod.POST)
				.buildUpon();

		Map<String, String> payload = new HashMap<String, String>();
		payload.put(PARAM_CARD_NUMBER, cardNumber);
		payload.put(PARAM_PTN_NUMBER, ptnNumber);

		SimpleServiceOperation<KeyFob> op =
				new SimpleServiceOperation<KeyFob>(uriBuilder.build(), HttpMethod.POST,
						KeyFob.class, new KeyfobRegisteredEvent(eventId), payload);
		// Must match where the parameters live. They are in the payload here, not in the query.
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_PAYLOAD);

		NetworkManager.enqueue(op);
	}
}
