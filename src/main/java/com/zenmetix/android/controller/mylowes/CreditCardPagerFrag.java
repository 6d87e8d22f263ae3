package com.zenmetix.android.controller.mylowes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.ViewPagerFrag;
import com.zenmetix.android.controller.mylowes.credit.MLEditCreditCardFragment;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCardType;

/**
 * Pager page for one credit card: nickname, masked number, brand logo, primary state and an edit
 * link.
 */
public class CreditCardPagerFrag extends ViewPagerFrag<CreditCard> {

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public ViewGroup instantiateViewGroup(final int position, final CreditCard card) {
		final ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.ml_credit_card_info, null);

		TextView primaryTV = (TextView) vg.findViewById(R.id.primaryTV);
		TextView editTV = (TextView) vg.findViewById(R.id.editTV);
		TextView nicknameTV = (TextView) vg.findViewById(R.id.nicknameTV);
		TextView cardNumberTV = (TextView) vg.findViewById(R.id.cardNumberTV);
		ImageView cardTypeIV = (ImageView) vg.findViewById(R.id.cardTypeIV);
		nicknameTV.setText(card.getCcNickname());
		// Shows only the last four digits behind a fixed mask of twelve asterisks.
		cardNumberTV.setText("************" + card.getCcLastFourNum());

		CreditCardType ccType = CreditCardType.fromValue(card.getCcType());

		// Types without a logo case leave the image view empty.
		switch (ccType) {
		case AMERICAN_EXPRESS:
			cardTypeIV.setImageResource(R.drawable.card_logo_amex);
			break;
		case DISCOVER:
			cardTypeIV.setImageResource(R.drawable.card_logo_discover);
			break;
		case MASTER_CARD:
			cardTypeIV.setImageResource(R.drawable.card_logo_mastercard);
			break;
		case VISA:
			cardTypeIV.setImageResource(R.drawable.card_logo_visa);
			break;
		case LOWES_CONSUMER:
			cardTypeIV.setImageResource(R.drawable.card_logo_lowes);
			break;
		case LOWES_BUSINESS:
			cardTypeIV.setImageResource(R.drawable.card_logo_businessowes);
			break;
		default:
			break;
		}

		// The primary card gets a plain label; others get a clickable link that posts
		// SetPrimaryEvent tagged with this pager's eventId, which CreditCardFrag checks.
		if (card.getCcIsPrimary()) {
			primaryTV.setText("Primary");
		} else {
			primaryTV.setText("Set as Primary");
			primaryTV.setTextColor(getResources().getColor(R.color.LowesBlueClickedColor));
			primaryTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EventBusImpl.getInstance().post(new SetPrimaryEvent(eventId, card));
				}
			});
		}

		editTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A primary card being edited gets a neighbouring card as its replacement.
				CreditCard replacementCC = null;
				// Only a primary card needs a replacement, and only when another card exists: page
				// 0 takes page 1, any other page takes the page before it. With one card the
				// replacement stays null.
				if (card.getCcIsPrimary()) {
					if (getData().size() > 1) {
						if (position == 0) {
							replacementCC = getData().get(position + 1);
						} else {
							replacementCC = getData().get(position - 1);
						}
					}
				}

				MLEditCreditCardFragment editCreditCardFrag = MLEditCreditCardFragment.newInstance(card, replacementCC);
				// Results go to this pager's target fragment, not to the pager.
				editCreditCardFrag.setTargetFragment(getTargetFragment(), 0);
				activateNewFragment(editCreditCardFrag);
			}
		});
		return vg;
	}

	/**
	 * Bus event asking the owner to make a card primary; the eventId ties it to the pager that
	 * sent it.
	 */
	public static class SetPrimaryEvent extends Event {

		private CreditCard creditCard;

		public SetPrimaryEvent(EventId eventId, CreditCard creditCard) {
			super(eventId);
			this.creditCard = creditCard;
		}

		public CreditCard getCreditCard() {
			return creditCard;
		}
	}
}
