package com.zenmetix.android.controller.giftcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.giftcard.ListGiftCardEvent;
import com.zenmetix.android.sdk.model.giftcard.GiftCard;
import com.zenmetix.android.sdk.model.giftcard.ListGiftCardResult;
import com.zenmetix.android.sdk.network.manager.GiftCardManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.ServiceErrorDialog;
import com.zenmetix.android.view.StyledButton;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Lists the gift cards for sale, with a header button that opens the balance check form.
 */
public class GiftCardFrag extends BaseListFragment<GiftCard>
{

	@InjectView(R.id.giftcard_list_view)
	ListView mGiftCardListView;

	private static final String TAG = GiftCardFrag.class.getSimpleName();

	public static GiftCardFrag newInstance()
	{
		GiftCardFrag fragment = new GiftCardFrag();
		return fragment;
	}

	@Override
	public BackStack getBackStack()
	{
		return BackStack.GIFT_CARD;
	}

	@Override
	public Page getAnalyticsPage() {
		return Page.giftCardList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate()");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.v(TAG, "onCreateView()");

		View view = inflater.inflate(R.layout.frag_giftcard, container, false);
		ButterKnife.inject(this, view);

		View headerView = inflater.inflate(R.layout.header_giftcard_list, null);

		StyledButton viewBalanceBtn = ButterKnife.findById(headerView, R.id.view_balance_btn);

		// Added before setup() sets the adapter, for the same reason as in the detail fragment.
		mGiftCardListView.addHeaderView(headerView);

		viewBalanceBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activateNewFragment(GiftCardBalanceFrag.newInstance());
			}
		});

		setup(mGiftCardListView, R.layout.listrow_giftcards, true);
		setupActionBar("Gift Cards");

		return view;
	}

	@Override
	public void initializeItemView(GiftCard itemData, View itemView)
	{
		GiftCardHolder holder = (GiftCardHolder) itemView.getTag();
		if (holder == null)
		{
			holder = new GiftCardHolder(itemView);
			// The holder is cached on the row so recycled rows skip view lookup.
			itemView.setTag(holder);
		}

		// Throws if the card has no image URL object.
		holder.giftCardImage.setImageUrl(itemData.getImageURLs().getLargeThumbnail(), NetworkManager.getImageLoader());
		holder.giftCardName.setText(itemData.getProductDescription());
	}

	@Override
	public void onItemClick(final int position, final GiftCard item)
	{
		// Activate product details
		activateNewFragment(GiftCardDetailFrag.newInstance(item));
	}

	@Override
	public void startLoadingData(int offset, int limit)
	{
		// The whole list is fetched in one call; offset and limit are ignored.
		GiftCardManager.listGiftCards(this);
	}

	@Subscribe
	public void giftCardsRetrieved(ListGiftCardEvent listGiftCardEvent)
	{
		// checks that the incoming event is for this fragment
		if (listGiftCardEvent.getId() == GiftCardFrag.this)
		{
			if (listGiftCardEvent.isError())
			{
				ServiceErrorDialog errorDialog = new ServiceErrorDialog(getActivity(), new ServiceErrorDialog.DialogResultHandler()
				{
					@Override
					public void finishOk()
					{
						// refresh list
						startLoadingData(0, 0);
					}

					@Override
					public void finishCancel()
					{
						hideProgressIndicator();
					}
				});

				errorDialog.show();

			}
			else
			{
				ListGiftCardResult resultData = listGiftCardEvent.getData();
				// A successful event with no data delivers no rows, though loading is still marked
				// finished below.
				if (resultData != null)
				{
					List<GiftCard> giftCards = resultData.getGiftCards();

					finishLoadingData(giftCards);
				}
			}
			// Set after both errors and successes, so the list never asks for more pages; a retry
			// calls startLoadingData directly.
			setAllDataLoaded(true);
		}
	}

	static class GiftCardHolder
	{
		@InjectView(R.id.giftcard_image)
		NetworkImageView giftCardImage;

		@InjectView(R.id.giftcard_name)
		TextView giftCardName;

		GiftCardHolder(View view)
		{
			ButterKnife.inject(this, view);
		}
	}
}
