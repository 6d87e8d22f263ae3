package com.zenmetix.android.controller.giftcard;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * Binds the transaction ListView into the detail fragment by id.
 */
public class GiftCardBalanceDetailFrag$$ViewInjector
{
	public static void inject(Finder finder, final GiftCardBalanceDetailFrag target, Object source)
	{
		View view;
		view = finder.findById(source, R.id.giftcard_transactions_list);
		if (view == null)
		{
			// The list view is required, so a layout without this id fails at once instead of
			// leaving the field null.
			throw new IllegalStateException("Required view with id '" + R.id.giftcard_transactions_list
					+ "' for field 'transactionsList' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.transactionsList = (ListView) view;
	}

	/**
	 * Clears the view reference so it is not held after the view is gone.
	 */
	public static void reset(GiftCardBalanceDetailFrag target)
	{
		target.transactionsList = null;
	}
}
