package com.zenmetix.android.controller.giftcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.shop.ShopCategoryListFrag;
import com.zenmetix.android.sdk.model.giftcard.GiftCardBalance;
import com.zenmetix.android.sdk.model.giftcard.Transaction;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows one gift card's balance and transaction history, all taken from the GiftCardBalance passed
 * in; it never loads anything over the network.
 */
public class GiftCardBalanceDetailFrag extends BaseListFragment<Transaction>
{
	public static final String GIFT_CARD_BALANCE_ARG = "giftCardBalance";
	private static final String TAG = GiftCardBalanceDetailFrag.class.getSimpleName();

	@InjectView(R.id.giftcard_transactions_list)
	ListView transactionsList;

	private GiftCardBalance giftCardBalance;

	/**
	 * The balance is stored as a Parcelable argument, so it is kept when the system recreates the
	 * fragment.
	 */
	public static GiftCardBalanceDetailFrag newInstance(GiftCardBalance GiftCardBalance)
	{
		GiftCardBalanceDetailFrag fragment = new GiftCardBalanceDetailFrag();

		Bundle args = new Bundle();
		args.putParcelable(GIFT_CARD_BALANCE_ARG, GiftCardBalance);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public BackStack getBackStack()
	{
		return BackStack.GIFT_CARD;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate()");
		// Assumes the fragment was built through newInstance; without its arguments,
		// getArguments() returns null here.
		giftCardBalance = getArguments().getParcelable(GIFT_CARD_BALANCE_ARG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.v(TAG, "onCreateView()");

		View view = inflater.inflate(R.layout.frag_giftcard_transactions, container, false);
		ButterKnife.inject(this, view);

		View headerView = inflater.inflate(R.layout.header_giftcard_transaction, null);

		StyledTextView currentBalanceAmount = ButterKnife.findById(headerView, R.id.current_balance_amount);
		currentBalanceAmount.setText(StringFormatUtil.formatPrice(giftCardBalance.getBalanceAmount()));

		StyledTextView currentBalanceTimestamp = ButterKnife.findById(headerView, R.id.current_balance_timestamp);
		// The locale is fixed to US so the header text is the same on every device; it reads as,
		// say, "As of 03/07/2015 at 02:05 PM".
		DateFormat df = new SimpleDateFormat("MM/dd/yyyy 'at' hh:mm a", Locale.US);
		// The timestamp is the time this view was built, not a time reported by the card service.
		Date currentDate = new Date();
		currentBalanceTimestamp.setText("As of " + df.format(currentDate));

		View footerView = inflater.inflate(R.layout.footer_giftcard_transaction, null);
		StyledButton shopNowBtn = ButterKnife.findById(footerView, R.id.shop_now_btn);
		shopNowBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LowesApplication.getInstance().mainActivity.activateFragmentAsTabRoot(ShopCategoryListFrag.newInstance(null, null));
			}
		});

		// Header and footer are added before setup() hands the list its adapter, since older
		// ListViews reject header views added after the adapter is set.
		transactionsList.addHeaderView(headerView);
		transactionsList.addFooterView(footerView);

		// The false argument is passed to the base class; startLoadingData below supplies every
		// row at once.
		setup(transactionsList, R.layout.listrow_transactions, false);
		setupActionBar("Current Balance");

		return view;
	}

	@Override
	public void initializeItemView(Transaction itemData, View itemView)
	{
		// No holder is ever stored with setTag here, so the tag stays null and every bind injects
		// the views again.
		TransactionHolder holder = (TransactionHolder) itemView.getTag();
		if (holder == null)
		{
			holder = new TransactionHolder(itemView);
		}

		holder.recentActivityDate.setText(itemData.getDayOfWeek() + " " + itemData.getDate());
		holder.recentActivityAmount.setText(StringFormatUtil.formatPrice(itemData.getTrnsAmount()));
	}

	@Override
	public void startLoadingData(int offset, int limit)
	{
		// All data is flagged as loaded before the rows are delivered, so the base list does not
		// ask for a further page.
		setAllDataLoaded(true); // no need to hit the network, we already have
								// everything we need
		List<Transaction> transactions = giftCardBalance.getTransactions();

		finishLoadingData(transactions);
	}

	public static class TransactionHolder
	{

		@InjectView(R.id.recent_activity_date)
		StyledTextView recentActivityDate;

		@InjectView(R.id.recent_activity_amount)
		StyledTextView recentActivityAmount;

		TransactionHolder(View view)
		{
			ButterKnife.inject(this, view);
		}
	}
}
