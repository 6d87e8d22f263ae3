package com.zenmetix.android.controller.mylowes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.mylowes.credit.MLAddCreditCardFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity.InfoLevel;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardAddedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardListEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardUpdatedEvent;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;
import com.zenmetix.android.sdk.network.manager.CreditCardManager;
import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Shows the signed-in user's stored credit cards: a pager when the list is non-empty, an
 * empty-state message with an add button otherwise. Every service call uses this fragment's
 * eventId, and each handler ignores responses tagged with another id.
 */
public class CreditCardFrag extends BaseFragment {

	private static final String TAG = CreditCardFrag.class.getSimpleName();

	@InjectView(R.id.loadingCreditCardsMessage)
	TextView loadingCreditCardsMessage;

	@InjectView(R.id.addNewCreditCardBtn)
	Button addNewCreditCardBtn;
	
	@InjectView(R.id.noCardMessage)
	TextView noCardMessage;
	
	@InjectView(R.id.addCreditCardBtn)
	Button addCreditCardBtn;

	@InjectView(R.id.creditCardPagerContainer)
	View creditCardPagerContainer;

	private CreditCardPagerFrag creditCardPagerFrag;

	/**
	 * Holds the cards shown by the pager; it is cleared and refilled in place, so the same list is
	 * handed to the pager once.
	 */
	ArrayList<CreditCard> creditCards = new ArrayList<CreditCard>();

	CreditCard currentCreditCard;

	/**
	 * Guards the first load so a return to this fragment does not refetch; later reloads come from
	 * add, update, delete and sign-in events.
	 */
	private boolean firstStart = true;

	@Override
	public BackStack getBackStack() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ml_credit_card, null);
		ButterKnife.inject(this, view);

		View.OnClickListener addCreditCardBtnListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag passed on is true when the user has no cards yet.
				activateNewFragmentForResult(MLAddCreditCardFragment.newInstance(creditCards == null || creditCards.isEmpty()));
			}
		};
		addCreditCardBtn.setOnClickListener(addCreditCardBtnListener);
		addNewCreditCardBtn.setOnClickListener(addCreditCardBtnListener);

		updateCreditCardsView();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Execute listCreditCards ONLY on first start.
		if (firstStart) {
			firstStart = false;
			listCreditCards();
		}
	}

	/**
	 * Hides both add buttons and the empty message while a request is in flight, so nothing stale
	 * can be tapped; updateCreditCardsView restores them.
	 */
	final void listCreditCards() {
		loadingCreditCardsMessage.setVisibility(View.VISIBLE);
		loadingCreditCardsMessage.setText(getString(R.string.ml_loading_credit_cards_message));
		addNewCreditCardBtn.setVisibility(View.GONE);
		noCardMessage.setVisibility(View.GONE);
		addCreditCardBtn.setVisibility(View.GONE);
		CreditCardManager.getInstance().listCreditCards(eventId);
	}

	@Subscribe
	public void creditCardsListed(CreditCardListEvent creditCardListEvent) {
		// Responses to another fragment's request share the bus and must be skipped.
		if (!creditCardListEvent.doesNotMatch(eventId)) {
			if (creditCardListEvent.isError()) {
				// On failure the user can retry, which repeats the whole load.
				showServiceDialog(new Runnable() {
					@Override
					public void run() {
						listCreditCards();
					}
				});
			} else {
				creditCards.clear();
				creditCards.addAll(creditCardListEvent.getData());
				updateCreditCardsView();
			}
		}
	}

	private void updateCreditCardsView() {
		Log.d(TAG, "updateCreditCardsView()");

		// The pager child is created once and later only told the list changed, because it keeps
		// the list reference given here.
		if (creditCards.size() > 0) {
			creditCardPagerContainer.setVisibility(View.VISIBLE);
			if (creditCardPagerFrag == null) {
				creditCardPagerFrag = new CreditCardPagerFrag();
				creditCardPagerFrag.setData(creditCards);
				// Adds the pager child fragment into the container view.
				getChildFragmentManager().beginTransaction().add(R.id.creditCardPagerContainer, creditCardPagerFrag).commit();
			} else {
				creditCardPagerFrag.notifyDataSetChanged();
			}
			loadingCreditCardsMessage.setVisibility(View.INVISIBLE);
			addNewCreditCardBtn.setVisibility(View.VISIBLE);
			noCardMessage.setVisibility(View.GONE);
			addCreditCardBtn.setVisibility(View.GONE);
		} else {
			creditCardPagerContainer.setVisibility(View.GONE);
			loadingCreditCardsMessage.setVisibility(View.INVISIBLE);
			addNewCreditCardBtn.setVisibility(View.GONE);
			noCardMessage.setVisibility(View.VISIBLE);
			addCreditCardBtn.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe
	public void onSetPrimary(CreditCardPagerFrag.SetPrimaryEvent event) {
		// Only taps from this fragment's own pager are acted on; before the first non-empty load
		// there is no pager and the event is dropped.
		if (creditCardPagerFrag != null && event.matches(creditCardPagerFrag.getEventId())) {
			setPrimary(event.getCreditCard());
		}
	}

	final void setPrimary(CreditCard creditCard) {
		// Kept so the retry and the success handler know which card the request was about.
		currentCreditCard = creditCard;
		loadingCreditCardsMessage.setVisibility(View.VISIBLE);
		loadingCreditCardsMessage.setText(getString(R.string.ml_loading_credit_cards_message));
		addNewCreditCardBtn.setVisibility(View.GONE);
		noCardMessage.setVisibility(View.GONE);
		addCreditCardBtn.setVisibility(View.GONE);
		CreditCardManager.getInstance().setCardPrimary(eventId, currentCreditCard);
	}

	/**
	 * Runs together with onUpdate for the same event; both react to a successful primary change.
	 */
	@Subscribe
	public void cardSetPrimary(CreditCardUpdatedEvent cardUpdatedEvent) {
		if (!cardUpdatedEvent.doesNotMatch(eventId)) {
			if (cardUpdatedEvent.isError()) {
				// Retries setting the current card as primary.
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						setPrimary(currentCreditCard);
					}
				};
				// 401 asks the user to verify the account, 5xx shows the service dialog; other
				// error codes show nothing and leave the loading message up.
				if (cardUpdatedEvent.getResponseCode() == 401) {
					showAccountVerification(runnable);
				} else if (cardUpdatedEvent.getResponseCode() >= 500) {
					showDefaultServiceDialog(runnable);
				}
			} else {
				// Only one card may be primary, so all flags are cleared before the chosen card is
				// marked.
				for (CreditCard card : creditCards) {
					card.setCcIsPrimary(false);
				}
				currentCreditCard.setCcIsPrimary(true);
				// Jumps back to the first page.
				creditCardPagerFrag.setCurrentItem(0);
				updateCreditCardsView();
			}
		}
	}

	/**
	 * Reloads the list after any successful card update, whoever issued it, since no eventId check
	 * is made here.
	 */
	@Subscribe
	public void onUpdate(CreditCardUpdatedEvent creditCardUpdatedEvent) {
		if (!creditCardUpdatedEvent.isError()) {
			listCreditCards();
			showInfoMessage(R.string.ml_credit_card_updated_message, R.string.ml_credit_card_updated_detail, InfoLevel.Success);
		}
	}

	/**
	 * As with updates, any successful delete triggers a reload.
	 */
	@Subscribe
	public void onDelete(CreditCardDeletedEvent creditCardDeletedEvent) {
		if (!creditCardDeletedEvent.isError()) {
			listCreditCards();
			showInfoMessage(R.string.ml_credit_card_deleted_message, R.string.ml_credit_card_deleted_detail, InfoLevel.Success);
		}
	}

	@Subscribe
	public void onAddCreditCard(CreditCardAddedEvent creditCardAddedEvent) {
		if (!creditCardAddedEvent.isError()) {
			listCreditCards();
			showInfoMessage(R.string.ml_credit_card_added_message, R.string.ml_credit_card_added_detail, InfoLevel.Success);
		}
	}

	/**
	 * After sign-in the list is fetched again for the new credentials.
	 */
	@Subscribe
	public void authenticatedUser(MLAuthenticateEvent cred) {
		if (!cred.isError()) {
			listCreditCards();
		}
	}
}
