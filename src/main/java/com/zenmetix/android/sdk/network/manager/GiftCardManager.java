package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.giftcard.GetGiftCardBalanceEvent;
import com.zenmetix.android.sdk.eventbus.events.giftcard.ListGiftCardEvent;
import com.zenmetix.android.sdk.model.giftcard.GiftCardBalance;
import com.zenmetix.android.sdk.model.giftcard.ListGiftCardResult;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.Log;

public class GiftCardManager {

	private static final String TAG = GiftCardManager.class.getSimpleName();


	private static final String SERVICE_CALL_VERSION_1_0 = "v1_0";

	private GiftCardManager() {
	}

	public static void listGiftCards(Object publishEventId) {
		Log.v(TAG, "listGiftCards");

		Uri.Builder uriBuilder = ServiceLocator.getInstance()
				.getUri("giftCards", SERVICE_CALL_VERSION_1_0, null)
				.buildUpon();

		SimpleServiceOperation<ListGiftCardResult> listGiftCardsOperation = new SimpleServiceOperation<ListGiftCardResult>(
				uriBuilder.build(), ListGiftCardResult.class, new ListGiftCardEvent(
						publishEventId));
		
		// This call does not ask for an application/json response, unlike the other operations.
		listGiftCardsOperation.setAcceptApplicationJson(false);

		NetworkManager.enqueue(listGiftCardsOperation);

	}

	/**
	 * The card number and PIN go in the query string of a GET request.
	 */
	public static void getBalance(Object publishEventId, String cardNumber,
			String cardSecurityCode) {
		Log.v(TAG, "getBalance");

		Uri.Builder uriBuilder = ServiceLocator.getInstance()
				.getUri("getCardBalance", SERVICE_CALL_VERSION_1_0, HttpMethod.GET)
				.buildUpon();

		uriBuilder.appendQueryParameter("cardNumber", cardNumber);
		uriBuilder.appendQueryParameter("PIN", cardSecurityCode);

		NetworkManager.enqueue(new SimpleServiceOperation<GiftCardBalance>(
				uriBuilder.build(), GiftCardBalance.class,
				new GetGiftCardBalanceEvent(publishEventId)));
	}
}
