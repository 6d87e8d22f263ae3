package com.zenmetix.android.controller.giftcard;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;

/**
 * Binds the image and name views of a gift card row into its holder.
 */
public class GiftCardFrag$GiftCardHolder$$ViewInjector
{
	public static void inject(Finder finder, final GiftCardFrag.GiftCardHolder target, Object source)
	{
		View view;
		// Both views are required; a missing id throws before the holder is used.
		view = finder.findById(source, R.id.giftcard_image);
		if (view == null)
		{
			throw new IllegalStateException("Required view with id '" + R.id.giftcard_image
					+ "' for field 'giftCardImage' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.giftCardImage = (NetworkImageView) view;
		view = finder.findById(source, R.id.giftcard_name);
		if (view == null)
		{
			throw new IllegalStateException("Required view with id '" + R.id.giftcard_name
					+ "' for field 'giftCardName' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.giftCardName = (TextView) view;
	}

	/**
	 * Clears both references held by the holder.
	 */
	public static void reset(GiftCardFrag.GiftCardHolder target)
	{
		target.giftCardImage = null;
		target.giftCardName = null;
	}
}
