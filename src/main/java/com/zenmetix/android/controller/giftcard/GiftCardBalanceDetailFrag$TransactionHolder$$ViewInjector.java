package com.zenmetix.android.controller.giftcard;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;
import com.zenmetix.android.view.StyledTextView;

/**
 * Binds the date and amount text views of a transaction row into its holder.
 */
public class GiftCardBalanceDetailFrag$TransactionHolder$$ViewInjector
{
	public static void inject(Finder finder, final GiftCardBalanceDetailFrag.TransactionHolder target, Object source)
	{
		View view;
		// Both views are required; either id missing from the row layout throws before any field
		// is assigned from it.
		view = finder.findById(source, R.id.recent_activity_date);
		if (view == null)
		{
			throw new IllegalStateException("Required view with id '" + R.id.recent_activity_date
					+ "' for field 'recentActivityDate' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.recentActivityDate = (StyledTextView) view;
		view = finder.findById(source, R.id.recent_activity_amount);
		if (view == null)
		{
			throw new IllegalStateException("Required view with id '" + R.id.recent_activity_amount
					+ "' for field 'recentActivityAmount' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.recentActivityAmount = (StyledTextView) view;
	}

	/**
	 * Clears both references so a dropped row view is not kept reachable through the holder.
	 */
	public static void reset(GiftCardBalanceDetailFrag.TransactionHolder target)
	{
		target.recentActivityDate = null;
		target.recentActivityAmount = null;
	}
}
