package com.zenmetix.android.controller.giftcard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.giftcard.GetGiftCardBalanceEvent;
import com.zenmetix.android.sdk.model.ServiceError;
import com.zenmetix.android.sdk.network.manager.GiftCardManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.ServiceErrorDialog;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Form that checks a gift card balance from a card number and PIN, then opens the detail screen on
 * success.
 */
public class GiftCardBalanceFrag extends BaseFragment
{

	private static final String TAG = GiftCardBalanceFrag.class.getSimpleName();

	@InjectView(R.id.invalid_card_info_error)
	LinearLayout mInvalidCardInfoError;

	@InjectView(R.id.giftcard_number)
	StyledEditText mGiftCardNumber;

	@InjectView(R.id.pin_number)
	StyledEditText mPinNumber;

	@InjectView(R.id.check_balance_btn)
	StyledButton mCheckBalanceBtn;

	private ProgressDialog mProgressDialog;

	public static GiftCardBalanceFrag newInstance()
	{
		GiftCardBalanceFrag fragment = new GiftCardBalanceFrag();
		return fragment;
	}

	@Override
	public BackStack getBackStack()
	{
		return BackStack.GIFT_CARD;
	}

	@Override
	public Page getAnalyticsPage() {
		return Page.giftCardBalance;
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

		View view = inflater.inflate(R.layout.frag_giftcard_balance, container, false);
		ButterKnife.inject(this, view);

		// ensure the check balance button is disabled initially and upon text field text change
		enableCheckBalanceButton();

		mGiftCardNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable giftCardNumber)
			{
				// Editing either field clears both the field's error mark and the shared error
				// banner, so old errors do not stay up after a change.
				mGiftCardNumber.setError(false);
				mInvalidCardInfoError.setVisibility(View.GONE);
    			enableCheckBalanceButton();
			}
		});

		mPinNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable pinNumber)
			{
				mPinNumber.setError(false);
				mInvalidCardInfoError.setVisibility(View.GONE);
				enableCheckBalanceButton();
			}
		});

		mCheckBalanceBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog is dismissed in getBalanceEvent once the matching event comes back.
				showIndeterminateDialog(getString(R.string.local_messages_checking));
				GiftCardManager.getBalance(GiftCardBalanceFrag.this, mGiftCardNumber.getText().toString(),
						mPinNumber.getText().toString());
			}
		});

		setupActionBar("Check Balance");

		return view;
	}

	/**
	 * The button is enabled only when the card number is exactly 19 characters and the PIN exactly
	 * 4; any other length, including too long, leaves it disabled.
	 */
	final void enableCheckBalanceButton(){
		String giftCardNumber = mGiftCardNumber.getText().toString();
		String pinNumber = mPinNumber.getText().toString();

		//if Gift Card Number and Pin number are entered
		//enable the check Balance button
		if (giftCardNumber != null &&
				giftCardNumber.length() == 19 && pinNumber != null &&
				pinNumber.length() == 4) {
			mCheckBalanceBtn.setEnabled(true);
		} else {
			mCheckBalanceBtn.setEnabled(false);
		}
	}

	@Subscribe
	public void getBalanceEvent(GetGiftCardBalanceEvent getGiftCardBalanceEvent)
	{
		// checks that the incoming event is for this fragment
		if (getGiftCardBalanceEvent.getId() == GiftCardBalanceFrag.this)
		{
			dismissIndeterminateDialog();
			if(getGiftCardBalanceEvent.isError()){
				performErrorHandling(getGiftCardBalanceEvent);

			} else {
				mInvalidCardInfoError.setVisibility(View.GONE);
				// The returned balance is handed on whole; the detail screen reads its
				// transactions from it and makes no further call.
				activateNewFragment(GiftCardBalanceDetailFrag.newInstance(getGiftCardBalanceEvent.getData()));
			}
		} // end if(getGiftCardBalanceEvent.getId())
	}

	/**
	 * 401 marks the PIN and 404 marks the card number; 400 marks each field the service names as
	 * invalid; any other code shows a retry dialog.
	 */
	private void performErrorHandling(GetGiftCardBalanceEvent getGiftCardBalanceEvent){

		boolean showGenericErrorDialog = false;
		switch(getGiftCardBalanceEvent.getResponseCode())
		{
			case 401:
				mInvalidCardInfoError.setVisibility(View.VISIBLE);
				mPinNumber.setError(true);
				break;
			case 404:
				mInvalidCardInfoError.setVisibility(View.VISIBLE);
				mGiftCardNumber.setError(true);
				break;
			case 400:
				// Assumes a 400 response always carries a ServiceError as its error data.
				ServiceError errResp = (ServiceError) getGiftCardBalanceEvent.getErrorData();
				List<String> invalidParameters = errResp.getInvalidParams();
				// A 400 with no invalid parameters listed changes nothing on screen.
				if(invalidParameters != null && invalidParameters.size() > 0){
					for (String param : invalidParameters) {
						if(param.equals("PIN")) {
							mInvalidCardInfoError.setVisibility(View.VISIBLE);
							mPinNumber.setError(true);
						} else if(param.equals("cardNumber")){
							mInvalidCardInfoError.setVisibility(View.VISIBLE);
							mGiftCardNumber.setError(true);
						}
					}
				}
				break;
			default:
				showGenericErrorDialog = true;
				break;
		}

		if(showGenericErrorDialog) {
			ServiceErrorDialog errorDialog = new ServiceErrorDialog(getActivity(), new ServiceErrorDialog.DialogResultHandler()
			{
				@Override
				public void finishOk() {
					// The retry reads the fields again, so it sends what is in them now, and it
					// shows no progress dialog.
					GiftCardManager.getBalance(GiftCardBalanceFrag.this, mGiftCardNumber.getText().toString(),
							mPinNumber.getText().toString());
				}

				@Override
				public void finishCancel() {
					// noop
				}
			});
			errorDialog.show();
		}
	}
}
