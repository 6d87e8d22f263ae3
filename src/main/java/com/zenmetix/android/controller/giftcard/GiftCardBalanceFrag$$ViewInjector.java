package com.zenmetix.android.controller.giftcard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;

/**
 * Binds the four form views of the balance fragment by id.
 */
public class GiftCardBalanceFrag$$ViewInjector
{
	public static void inject(Finder finder, final GiftCardBalanceFrag target, Object source)
	{
		View view;
		// Each view is required; the first missing id throws, so a partly bound fragment is never
		// returned.
		view = finder.findById(source, R.id.invalid_card_info_error);
		if (view == null)
		{
			throw new IllegalStateException("Required view with id '" + R.id.invalid_card_info_error
					+ "' for field 'mInvalidCardInfoError' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mInvalidCardInfoError = (LinearLayout) view;
		view = finder.findById(source, R.id.giftcard_number);
		if (view == null)
		{
			throw new IllegalStateException(
					"Required view with id '" + R.id.giftcard_number
							+ "' for field 'mGiftCardNumber' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mGiftCardNumber = (StyledEditText) view;
		view = finder.findById(source, R.id.pin_number);
		if (view == null)
		{
			throw new IllegalStateException("Required view with id '" + R.id.pin_number
					+ "' for field 'mPinNumber' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mPinNumber = (StyledEditText) view;
		view = finder.findById(source, R.id.check_balance_btn);
		if (view == null)
		{
			throw new IllegalStateException("Required view with id '" + R.id.check_balance_btn
					+ "' for field 'mCheckBalanceBtn' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mCheckBalanceBtn = (StyledButton) view;
	}

	/**
	 * Clears every bound view so the fragment does not keep its old view tree alive.
	 */
	public static void reset(GiftCardBalanceFrag target)
	{
		target.mInvalidCardInfoError = null;
		target.mGiftCardNumber = null;
		target.mPinNumber = null;
		target.mCheckBalanceBtn = null;
	}
}
