package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.android.volley.Request;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.cart.CartGiftAddEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.cart.CartListEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.cart.CartProductAddEvent;
import com.zenmetix.android.sdk.model.commerce.cart.CartAddResponse;
import com.zenmetix.android.sdk.model.commerce.cart.CartListResult;
import com.zenmetix.android.sdk.model.giftcard.GiftCard;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.Log;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * logic for managing shopping cart
 */

public final class CommerceManager {

	private static final String TAG = CommerceManager.class.getSimpleName();
	private static final CommerceManager INSTANCE = new CommerceManager();

	private static final String PARAMETER_KEY_IS_GIFTCARD_I = "isGiftCard_i";
	private static final String PARAMETER_KEY_ZIPPED_IN_STORE_ID = "zippedInStoreId";

	private CommerceManager() {
	}

	public static CommerceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Requires a current store; without one the request is skipped with only a warning and no
	 * completion event is published.
	 */
	public static void listCart(Event.EventId publishOnComplete) {

		Uri.Builder uriBuilder = ServiceLocator.getInstance()
				.getUri("shoppingCartList", "v1_0", HttpMethod.GET)
				.buildUpon();

		String currentStoreIdentifier = null;
		if (StoreManager.getInstance().getCurrentStore() != null) {
			currentStoreIdentifier = StoreManager.getInstance()
					.getCurrentStore().getStoreId();
		}

		// The store id is read once into a local so the null check and the query parameter use the
		// same value.
		if (currentStoreIdentifier == null) {
			Log.w(TAG, "storeId is null, cancelling list cart call");
		} else {
			uriBuilder.appendQueryParameter(PARAMETER_KEY_ZIPPED_IN_STORE_ID,
					currentStoreIdentifier);
			SimpleServiceOperation<CartListResult> listCartOperation = new SimpleServiceOperation<CartListResult>(
					uriBuilder.build(), CartListResult.class, new CartListEvent(
							publishOnComplete));
			// Queued at low priority and not retried on an unauthorized response.
			listCartOperation.setPriority(Request.Priority.LOW);
			listCartOperation
					.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY_OPTIONAL);
			listCartOperation.setRetryUnauthorized(false);

			NetworkManager.enqueue(listCartOperation);
		}
	}

	/**
	 * Sends isGiftCard_i "N"; the shared add step fills in product id, quantity and store.
	 */
	public static void addProductToCart(Event.EventId publishEvent, Product product,
			String quantity) {

		Uri uri = ServiceLocator.getInstance()
				.getUri("shoppingCartAddItem", "v1_0", HttpMethod.POST);

		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(PARAMETER_KEY_IS_GIFTCARD_I, "N");
		startAddOperation(uri, parameters, product.getRecordId(),
				quantity, new CartProductAddEvent(publishEvent, quantity,
						product));
	}

	/**
	 * Blank message, to and from values are left out of the request entirely rather than sent
	 * empty.
	 */
	public static void addGiftCardToCart(Object publishEvent, GiftCard giftCard,
			String quantity, String amount, String message, String to,
			String from) {

		Uri uri = ServiceLocator
				.getInstance()
				.getUri("shoppingCartAddGiftCard", "v1_0", HttpMethod.POST);

		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(PARAMETER_KEY_IS_GIFTCARD_I, "Y");
		// The same amount goes in both gcAmount and gcAmountCombo.
		parameters.put("gcAmount", String.valueOf(amount));
		parameters.put("gcAmountCombo", String.valueOf(amount));
		// Occasion type code 10
		parameters.put("gcOccasion_i", "10");
		if (StringUtils.isNotBlank(message)) {
			parameters.put("gcMessage_i", stripNonASCII(message));
		}
		if (StringUtils.isNotBlank(to)) {
			parameters.put("gcTo_i", stripNonASCII(to));
		}
		if (StringUtils.isNotBlank(from)) {
			parameters.put("gcFrom_i", stripNonASCII(from));
		}

		startAddOperation(uri, parameters, giftCard.getRecordId(),
				quantity, new CartGiftAddEvent(publishEvent, quantity,
						giftCard));
	}

	/**
	 * Removes every character outside ASCII rather than replacing it, so "café" becomes "caf".
	 * Throws on a null input.
	 */
	public static String stripNonASCII(String stringToStrip) {
		return stringToStrip.replaceAll("[^\\p{ASCII}]", "");
	}

	/**
	 * Adds the shared fields to the caller's map, overwriting any same-named keys. The product id
	 * is sent under both productId and catEntryId.
	 */
	private static void startAddOperation(final Uri uri,
			final HashMap<String, String> parameters, String productId,
			String quantity, final ServiceEvent<CartAddResponse> publishEvent) {

		parameters.put("productId", productId);
		parameters.put("catEntryId", productId);
		parameters.put("quantity", String.valueOf(quantity));
		parameters.put("shipModeId", "10051");
		// Unlike listCart, there is no null check here; calling without a current store throws.
		parameters.put("zippedInStoreId", StoreManager.getInstance()
				.getCurrentStore().getStoreId());

		parameters.put("returnList", Boolean.TRUE.toString());

		SimpleServiceOperation<CartAddResponse> operation = new SimpleServiceOperation<CartAddResponse>(
				uri, HttpMethod.POST, CartAddResponse.class,
				publishEvent, parameters);
		operation
				.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_PAYLOAD_OPTIONAL);
		// After a successful add the handler may replace the current user's authToken1.
		operation.setResponseHandler(new BaseOperation.ResponseHandler<CartAddResponse>() {
		  @Override
		  public final void handleResponse(CartAddResponse response)
		  {
		    if ((response != null) && (response.getAuthToken1() != null))
		    {
		      // A new authToken1 was provided, store it on the current user
		      AccountManager manager = AccountManager.getInstance();
		      // Assumes a current user exists whenever the response carries a token.
		      UserAccount account = manager.getCurrentUser();
		      account.setAuthToken1(response.getAuthToken1());
		      // Writes the account back so the updated token is kept by the account manager.
		      manager.setCurrentUser(account);
		    }
		  }
		});

		NetworkManager.enqueue(operation);
	}
}
