/*
 * Builds one service operation per card action and hands it to NetworkManager, so every method
 * returns at once and its outcome arrives later as a credit card event tagged with the caller's
 * EventId. Requests that carry the card id in the query (list, set primary, delete) are signed
 * over the query, while additions and updates send a form payload built by cardFields and are
 * signed over it. Only listCreditCards reshapes the answer, turning the wrapper result into its
 * plain card list.
 */
package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardAddedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardListEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardUpdatedEvent;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCardListResult;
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

import org.apache.commons.lang3.StringUtils;

/**
 * Manager for the signed-in user's saved credit cards ("MLCreditCards", "MLCreditCard",
 * "MLCreditCardPrimary"). Every call is enqueued on NetworkManager; the result arrives as the
 * credit card event tagged with the caller's EventId.
 */
public class CreditCardManager implements CreditCardManagerInterface {

	/**
	 * Tags are resolved to URIs through ServiceLocator, always with this version.
	 */
	private static final String SERVICE_CALL_VERSION_1_0 = "v1_0";
	private static final String SERVICE_TAG_CREDIT_CARDS = "MLCreditCards";
	private static final String SERVICE_TAG_CREDIT_CARD = "MLCreditCard";
	private static final String SERVICE_TAG_CREDIT_CARD_PRIMARY = "MLCreditCardPrimary";

	/**
	 * ccId and newPrimaryCcId travel as query parameters for setting a primary card and for
	 * deleting, but ccId goes in the payload on update; the rest are payload fields.
	 */
	private static final String PARAM_CC_ID = "ccId";
	private static final String PARAM_NEW_PRIMARY_CC_ID = "newPrimaryCcId";
	private static final String PARAM_CC_NUM = "ccNum";
	private static final String PARAM_CC_TYPE = "ccType";
	private static final String PARAM_CC_NICKNAME = "ccNickname";
	private static final String PARAM_CC_EXP_MONTH = "ccExpMonth";
	private static final String PARAM_CC_EXP_YEAR = "ccExpYear";
	private static final String PARAM_CC_IS_PRIMARY = "ccIsPrimary";

	/**
	 * Holder idiom: INSTANCE is built when LazyHolder is first touched, on the first getInstance
	 * call, and JVM class initialization makes that happen once even across threads.
	 */
	public static CreditCardManager getInstance() {
		return LazyHolder.INSTANCE;
	}

	private static class LazyHolder {
		static final CreditCardManager INSTANCE = new CreditCardManager();
	}

	private CreditCardManager() {
	}

	/** The saved cards; CreditCardListEvent carries the list. */
	public void listCreditCards(EventId eventId) {
		Uri uri = ServiceLocator.getInstance().getUri(SERVICE_TAG_CREDIT_CARDS, SERVICE_CALL_VERSION_1_0, HttpMethod.GET);
		// The transformer hands subscribers the card list instead of the CreditCardListResult
		// wrapper.
		ServiceOperation<CreditCardListResult, List<CreditCard>> op = new ServiceOperation<CreditCardListResult, List<CreditCard>>(uri,
				CreditCardListResult.class, new CreditCardListEvent(eventId));
		// Signed over the query, like the other calls without a payload.
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);
		op.setResponseTransformer(new BaseOperation.ResponseTransformer<CreditCardListResult, List<CreditCard>>() {
			@Override
			public List<CreditCard> transform(CreditCardListResult data) {
				return data.getCreditCards();
			}
		});
		NetworkManager.enqueue(op);
	}

	/** Makes the card the primary one; the result is a CreditCardUpdatedEvent. */
	public void setCardPrimary(EventId eventId, CreditCard creditCard) {
		Uri.Builder builder = ServiceLocator.getInstance()
				.getUri(SERVICE_TAG_CREDIT_CARD_PRIMARY, SERVICE_CALL_VERSION_1_0, HttpMethod.PUT).buildUpon();
		// getCcId is appended as given; the request has no payload, so the id in the query is the
		// whole request.
		builder.appendQueryParameter(PARAM_CC_ID, creditCard.getCcId());
		SimpleServiceOperation<Void> op = new SimpleServiceOperation<Void>(builder.build(), HttpMethod.PUT, Void.class,
				new CreditCardUpdatedEvent(eventId), null);
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);
		NetworkManager.enqueue(op);
	}

	/** Saves a new card under the full card number; CreditCardAddedEvent carries the saved card. */
	public void addCreditCard(EventId eventId, CreditCard creditCard, String cardNumber) {
		Uri uri = ServiceLocator.getInstance().getUri(SERVICE_TAG_CREDIT_CARD, SERVICE_CALL_VERSION_1_0, HttpMethod.POST);
		// cardFields turns a null nickname or expiry into "", so every field is sent even when
		// unset.
		Map<String, String> payload = cardFields(creditCard);
		// The full number is sent only here, on creation; updateCreditCard never sends it.
		payload.put(PARAM_CC_NUM, StringUtils.defaultString(cardNumber));
		payload.put(PARAM_CC_TYPE, StringUtils.defaultString(creditCard.getCcType()));
		// Boolean.TRUE.equals maps null to false, so ccIsPrimary is always "true" or "false".
		payload.put(PARAM_CC_IS_PRIMARY, String.valueOf(Boolean.TRUE.equals(creditCard.getCcIsPrimary())));
		SimpleServiceOperation<CreditCard> op = new SimpleServiceOperation<CreditCard>(uri, HttpMethod.POST, CreditCard.class,
				new CreditCardAddedEvent(eventId), payload);
		// Signed over the payload, since the card data travels in the form.
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_PAYLOAD);
		NetworkManager.enqueue(op);
	}

	/** Saves the nickname and expiration of a card; the result is a CreditCardUpdatedEvent. */
	public void updateCreditCard(EventId eventId, CreditCard creditCard) {
		Uri uri = ServiceLocator.getInstance().getUri(SERVICE_TAG_CREDIT_CARD, SERVICE_CALL_VERSION_1_0, HttpMethod.PUT);
		// Only nickname, expiry and id are sent; number, type and primary flag can't change here,
		// and a new primary goes through setCardPrimary.
		Map<String, String> payload = cardFields(creditCard);
		// Unlike the other fields the id isn't defaulted, so a null ccId goes in as a null value.
		payload.put(PARAM_CC_ID, creditCard.getCcId());
		SimpleServiceOperation<Void> op = new SimpleServiceOperation<Void>(uri, HttpMethod.PUT, Void.class,
				new CreditCardUpdatedEvent(eventId), payload);
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_PAYLOAD);
		NetworkManager.enqueue(op);
	}

	public void deleteCreditCard(EventId eventId, String ccId) {
		// Passing null leaves newPrimaryCcId out of the query.
		deleteCreditCard(eventId, ccId, null);
	}

	/** Deletes a card; when it was the primary one, newPrimaryId names the card that takes its place. */
	public void deleteCreditCard(EventId eventId, String ccId, String newPrimaryId) {
		Uri.Builder builder = ServiceLocator.getInstance()
				.getUri(SERVICE_TAG_CREDIT_CARD, SERVICE_CALL_VERSION_1_0, HttpMethod.DELETE).buildUpon();
		builder.appendQueryParameter(PARAM_CC_ID, ccId);
		// Only null leaves the parameter out; an empty string is still appended as an empty value.
		if (newPrimaryId != null) {
			builder.appendQueryParameter(PARAM_NEW_PRIMARY_CC_ID, newPrimaryId);
		}
		SimpleServiceOperation<Void> op = new SimpleServiceOperation<Void>(builder.build(), HttpMethod.DELETE, Void.class,
				new CreditCardDeletedEvent(eventId), null);
		op.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);
		NetworkManager.enqueue(op);
	}

	private static Map<String, String> cardFields(CreditCard creditCard) {
		// A new mutable map per call, so addCreditCard and updateCreditCard can add their own
		// fields without affecting each other.
		Map<String, String> payload = new HashMap<String, String>();
		payload.put(PARAM_CC_NICKNAME, StringUtils.defaultString(creditCard.getCcNickname()));
		payload.put(PARAM_CC_EXP_MONTH, StringUtils.defaultString(creditCard.getCcExpMonth()));
		payload.put(PARAM_CC_EXP_YEAR, StringUtils.defaultString(creditCard.getCcExpYear()));
		return payload;
	}
}
