package com.zenmetix.android.controller.giftcard;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * Binds the gift card ListView into the list fragment by id.
 */
public class GiftCardFrag$$ViewInjector
{
	public static void inject(Finder finder, final GiftCardFrag target, Object source)
	{
		View view;
		view = finder.findById(source, R.id.giftcard_list_view);
		if (view == null)
		{
			// Required view; a layout without it fails straight away.
			throw new IllegalStateException("Required view with id '" + R.id.giftcard_list_view
					+ "' for field 'mGiftCardListView' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mGiftCardListView = (ListView) view;
	}

	public static void reset(GiftCardFrag target)
	{
		target.mGiftCardListView = null;
	}
}
