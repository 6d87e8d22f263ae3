package com.zenmetix.android.controller.mylowes.purchase;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.model.mylowes.purchase.OrderItem;
import com.zenmetix.android.sdk.model.mylowes.purchase.Payment;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledTextView;

import java.util.List;

/**
 * Base class for purchase detail fragments.
 * Holds shared setup of ordered items and payments.
 */
public class MLPurchaseDetailBaseFrag extends BaseFragment implements ActionBarManager.ActionBarListener
{
	public static final String MAP_OPTIONS = "&zoom=13&size=128x128&maptype=roadmap&sensor=false&format=jpg&markers=color:red%7C";
	public static final String MAP_BASE_URL = "http://maps.google.com/maps/api/staticmap?center=";
	public static final String NAVIGATION_BASE_URL = "http://maps.google.com/maps?saddr=&daddr=";
	public static final String GEO_LOCATION_BASE_URI = "geo:0,0?q=";
	public static final String GOOGLE_MAPS_ACTIVITY = "com.google.android.maps.MapsActivity";
	public static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";
	
	@Override
	public BackStack getBackStack()
	{
		return BackStack.PURCHASES;
	}
	
	@Override
	public Page getAnalyticsPage()
	{
		return Page.mylowesPurchaseDetails;
	}

	@Override
	public void updateActionBarForMe()
	{
		// Replaces any action bar state left by the previous fragment. This one registers itself
		// as the listener and shows only the "details" title. refresh() is called last so all
		// settings are applied together.
		ActionBarManager	abm = ((LowesApplication)getActivity().getApplication()).actionBarManager;
		abm.clear();
		
		abm.setCurrentListeningFragment(this);		
		abm.setTitle(getString(R.string.details));
		abm.setMiddleView(ActionBarManager.MiddleView.TITLE);
		
		abm.refresh();
	}
	
	public String buildStaticMapURL(String map)
	{
		// The address is encoded and placed after center=. MAP_OPTIONS ends with the marker
		// prefix, so the static map has no marker location of its own. Example: "1 Main St"
		// becomes center=1%20Main%20St&zoom=13&...&markers=color:red%7C.
		String url = MAP_BASE_URL +
				Uri.encode(map) +
				MAP_OPTIONS;
		
		return url;
	}
	
	public String buildNavigationURL(String address)
	{
		// With saddr left empty, only the encoded destination goes into daddr.
		String encodedAddress = NAVIGATION_BASE_URL + Uri.encode(address);
		
		return encodedAddress;
	}

	/**
	 * Tries the Maps app activity first. If that throws, for example because the package is
	 * absent, the same URL is opened as a plain ACTION_VIEW so any handler can take it. Failures
	 * from both attempts are only logged, so the user sees nothing happen.
	 */
	public void launchGoogleMaps(String tag, String navUrl)
	{
		try
		{
			Intent mapsIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(navUrl));
			mapsIntent.setClassName(GOOGLE_MAPS_PACKAGE, GOOGLE_MAPS_ACTIVITY);
			startActivity(mapsIntent);
		}
		catch(Exception e)
		{
			Log.e(tag, e);
			try
			{
				Intent mapsIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(navUrl));			
				startActivity(mapsIntent);
			}
			catch(Exception f)
			{
				Log.e(tag, f);
			}
		}
	}
	
	public class OrderItemViewHolder
	{
		View separator;
		RelativeLayout container;
		StyledTextView productName;
		StyledTextView productItemNumber;
		StyledTextView productModel;
		StyledTextView orderQuantity;
		StyledTextView productPrice;
		StyledTextView unitPrice;
		StyledTextView itemNotAvailableOnline;
		NetworkImageView productImage;
	}
	
	public void setupPurchasedProductsList(List<OrderItem> productList, LinearLayout productContainer)
	{
		for(final OrderItem orderItem : productList)
		{
			// A new row is inflated for each item with no parent. The holder is used only while
			// filling this row and is not kept on the view.
			View item = View.inflate(getActivity(), R.layout.purchase_order_item_details_ml, null);
			
			final OrderItemViewHolder oivh = new OrderItemViewHolder();
			oivh.container = (RelativeLayout) item.findViewById(R.id.item_container);
			oivh.productName = (StyledTextView) item.findViewById(R.id.product_name);
			oivh.productItemNumber = (StyledTextView) item.findViewById(R.id.product_item_number);
			oivh.productModel = (StyledTextView) item.findViewById(R.id.product_model_number);
			oivh.productPrice = (StyledTextView) item.findViewById(R.id.product_total_price);
			oivh.unitPrice = (StyledTextView) item.findViewById(R.id.product_unit_price);
			oivh.orderQuantity = (StyledTextView) item.findViewById(R.id.order_quantity);			
			oivh.productImage = (NetworkImageView) item.findViewById(R.id.product_image);
			
			//Item Name
			oivh.productName.setText(orderItem.getProductName());
			
			//Item Number
			oivh.productItemNumber.setText(String.format(getString(R.string.item_num), orderItem.getItemNumber()));
			
			//Model Number
			oivh.productModel.setText(String.format(getString(R.string.model_num), orderItem.getModelNumber()));
			
			
			//Quantity
			final String orderQuantity = String.format(getString(R.string.quantity_num), orderItem.getQuantity());
			oivh.orderQuantity.setText(orderQuantity);
			
			final String price = StringFormatUtil.formatPrice(orderItem.getTotalPrice());
			oivh.productPrice.setText(price);
			// The per-unit line is shown only for quantities of two or more. For a single unit it
			// would repeat the total price.
			if(orderItem.getQuantity() > 1)
			{
				final String unitPrice = StringFormatUtil.formatPrice(orderItem.getItemPrice());
				oivh.unitPrice.setText(String.format(getString(R.string.price_each), unitPrice));
				oivh.unitPrice.setVisibility(View.VISIBLE);
			}
			else
			{
				oivh.unitPrice.setVisibility(View.GONE);
			}

			//Product image
			oivh.productImage.setImageUrl(orderItem.getPicture(), NetworkManager.getImageLoader());			
			
			// Tags the row with its OrderItem so code holding only the view can reach the item.
			item.setTag(orderItem);
						
			//Item View
			oivh.itemNotAvailableOnline = (StyledTextView) item.findViewById(R.id.item_not_available_online); 
			
			//Item click is only enabled when the record id is non-empty
			final String recordId = orderItem.getRecordId();
			// Throws if getRecordId() returns null; only an empty id marks the item as not
			// viewable online. Items with an id get a click handler on the container that fetches
			// the product by that id.
			if(recordId.isEmpty())
			{
				oivh.itemNotAvailableOnline.setVisibility(View.VISIBLE);				
			}
			else
			{
				oivh.itemNotAvailableOnline.setVisibility(View.GONE);				
				oivh.container.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The fetch is keyed by eventId, so the result is delivered to whatever
						// listens for this fragment's event.
						ProductsManager.fetchProductByRecordID(eventId, recordId);
					}
				});
			}
			
			productContainer.addView(item);				
		}		
	}

	
	/**
	 * Prefix lengths for masking card numbers. Each one is followed by the card's last four
	 * digits.
	 */
	public static final String STARS_10 = "**********";
	public static final String STARS_11 = "***********";
	public static final String STARS_12 = "************";
	public void setupPaymentView(List<Payment> payMethodList, LinearLayout payments)
	{
		// Clears the container first so calling this again replaces the payment rows instead of
		// adding duplicates. setupPurchasedProductsList does not clear its container, so repeat
		// calls there append.
		payments.removeAllViews();
		
		for(Payment payMethod : payMethodList)
		{
			View item = View.inflate(getActivity(), R.layout.purchase_payment_option_ml, null);
			ImageView paymentIcon = (ImageView) item.findViewById(R.id.payment_icon);
			final StyledTextView paymentNumber = (StyledTextView) item.findViewById(R.id.payment_number);
			switch(payMethod.getPaymentType())
			{
				case Check:
				{
					paymentNumber.setText(Payment.PaymentType.Check.getValue());
					break;
				}
				case Cash:
				{
					paymentNumber.setText(Payment.PaymentType.Cash.getValue());
					break;
				}
				case VISA:
				case DEBIT_VISA:
				{
					paymentIcon.setImageResource(R.drawable.ic_payment_visa);
					// Twelve stars plus four digits gives a sixteen-character masked number, e.g.
					// "************1234".
					paymentNumber.setText(STARS_12 + payMethod.getLastFourCCDigits());
					break;
				}
				case MASTERCARD:
				case DEBIT_MASTER_CARD:
				{
					paymentIcon.setImageResource(R.drawable.ic_payment_mastercard);
					paymentNumber.setText(STARS_12 + payMethod.getLastFourCCDigits());
					break;
				}
				case DISC:
				{
					paymentIcon.setImageResource(R.drawable.ic_payment_discovery);
					paymentNumber.setText(STARS_12 + payMethod.getLastFourCCDigits());
					break;
				}
				case AMEX:
				{
					paymentIcon.setImageResource(R.drawable.ic_payment_amex);
					// The eleven-star prefix differs from the other cards, giving fifteen
					// characters in total, e.g. "***********1234".
					paymentNumber.setText(STARS_11 + payMethod.getLastFourCCDigits());
					break;
				}
				case LBA:
				{
					paymentIcon.setImageResource(R.drawable.ic_payment_lowes);
					// Ten stars plus four digits gives a fourteen-character masked number.
					paymentNumber.setText(STARS_10 + payMethod.getLastFourCCDigits());
					break;
				}
				case LCC:
				case LOWES_PROJ_CARD:
				case LOWES_VISA:
				{
					paymentIcon.setImageResource(R.drawable.ic_payment_lowes_credit_card);
					paymentNumber.setText(STARS_10 + payMethod.getLastFourCCDigits());
					break;
				}
				case GIFTCARD:
				{
					// The gift card's type label comes before the mask.
					paymentNumber.setText(
							Payment.PaymentType.GIFTCARD.getValue()
							+ STARS_12
							+ payMethod.getLastFourCCDigits());
					
					break;
				}
				default:
				{
					// Only UNKNOWN and OBSOLETE get the empty-digits check. Every other unlisted
					// type shows getCardNumber() as returned, with no masking here.
					if(payMethod.getPaymentType().equals(Payment.PaymentType.UNKNOWN) ||
						payMethod.getPaymentType().equals(Payment.PaymentType.OBSOLETE))
					{
						if(!payMethod.getLastFourCCDigits().isEmpty())
						{
							paymentNumber.setText(payMethod.getCardNumber());
						}
						else
						{
							paymentNumber.setText(Payment.PaymentType.UNKNOWN.getValue());
						}
					}
					else
					{
						paymentNumber.setText(payMethod.getCardNumber());
					}
					
					break;
				}
			}
			
			payments.addView(item);
		}
	}
}
