package com.zenmetix.android.controller.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.storelocator.StoreDetailFrag;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.product.ItemAvailabilityPillInfo;
import com.zenmetix.android.sdk.model.product.PriceInfo;
import com.zenmetix.android.sdk.model.product.Pricing;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.Product.DeliveryMethod;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.DialogHelper.QuantityPickerDialog;
import com.zenmetix.android.util.DialogHelper.QuantityPickerDialog.QuantityPickerDialogFragListener;
import com.zenmetix.android.util.FormatHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

/**
 * Shows price, quantity controls and delivery availability for one product inside a parent
 * fragment. Results such as add to cart and save are passed to the parent through onActivityResult
 * with the request codes below. The content stays hidden behind the progress view until a matching
 * ProductRecordIDLookupEvent arrives.
 */
public class ShopProductDetailInventoryPriceFrag extends BaseFragment implements TextView.OnEditorActionListener, QuantityPickerDialogFragListener {

	//TAG
	private static final String TAG = ShopProductDetailInventoryPriceFrag.class.getSimpleName();
	//Constants
	private static final int SAVE_ITEM_DIALOG = 1;
	/**
	 * This request code is sent instead of SAVE_ITEM_DIALOG when the account is not authenticated.
	 * The parent must tell the two apart.
	 */
	private static final int NO_SAVE_DIALOG = 2;
	/**
	 * The parent reads the product from the PRODUCT extra and the quantity from the "amount"
	 * extra, which holds the quantity as a String.
	 */
	private static final int ADD_TO_CART = 3;

	//Keys
	private static final String PRODUCT = "product";
	LinearLayout inventoryAndPriceLayout;
	StyledTextView decreaseQtyBtn;
	EditText qtyEditText;
	StyledTextView increaseQtyBtn;
	StyledTextView clearanceTextView;
	StyledTextView newLowerPriceTextView;
	StyledTextView productPriceTextView;
	ImageView questionMarkImage;
	StyledTextView viewPriceInCartTextView;
    StyledTextView wasPriceTextView;
	StyledTextView eachPriceTextView;
	StyledTextView saleEndsDateTextView;
    LinearLayout displayOnlyLayout;
	StyledTextView displayPriceTextView;
    StyledTextView displayOnlyMsgTextView;
	StyledTextView restrictedQtyMsgTextView;
	StyledButton addToCartBtn;
	StyledButton checkOtherStoresBtn;
	StyledButton saveBtn;
	View emptyAvailabilitySpacer;
	RelativeLayout productAvailabilityContainer;
	ImageView instoreInventoryImage;
	StyledTextView instoreInventoryTextView;
	StyledTextView instoreCostTextView;
	StyledTextView pickUpLocationTextView;
	ImageView truckInventoryImage;
	StyledTextView truckInventoryTextView;
	StyledTextView truckInventoryCopyTextView;
	ImageView parcelInventoryImage;
	StyledTextView parcelInventoryCopyTextView;
	View checkOtherStoresDivider;
	RelativeLayout checkOtherStoresRow;
	View mainView;
	View progress;
    //Variables
	int quantityMinimum = 0;
	/**
	 * Both values stay 0 until setQtyViews runs. Before that, the plus and minus buttons change
	 * nothing, and an empty field is reset to 0.
	 */
	int quantityMultiple = 0;
	private Product currentProduct;

    /**
     * This survives recreation so that an out-of-stock hit seen while the fragment was paused is
     * tracked once, on the next onResume.
     */
    @InstanceState
    private Product outOfStockProduct = null;

    /**
     * Only refresh events that match this id are applied. While it is unset, whether any event
     * matches depends on ProductRecordIDLookupEvent.doesNotMatch.
     */
    private EventId eventId;

	private List<ItemAvailabilityPillInfo> productAvailabilityList;
	private String saleEndDate;
	public static final String SALE_END_DATE = "saleEndDate";

	//Constants
	private static final String DISPLAY_ONLY = "DISPLAYONLY";

	private static final String TAG_QUANTITY_PICKER_DIALOG_FRAG = "quantityPickerDialogFrag";
	private static final int MAX_QUANTITY_9999 = 9999;
	/**
	 * A product sold in multiples may be raised by at most 15 of its multiples. For example,
	 * multiple 6 caps increments at 90.
	 */
	private static final int MOBILE_WEB_MULTIPLE_QTY_INCREMENT_RESTRICTION = 15;

    @Override
    public void onResume() {
        super.onResume();

        // The field is cleared after tracking so that a later resume does not count the same
        // product twice.
        if (outOfStockProduct != null) {
            AnalyticsManager.getShopInstance().trackProductOutOfStock(outOfStockProduct);
            outOfStockProduct = null;
        }
    }


	public static ShopProductDetailInventoryPriceFrag newInstance(Product product) {
		return newInstance(product, null );
	}
	
	/**
	 * saleEndDate may be null. In that case setPriceViews falls back to the thru date from the
	 * product's pricing.
	 */
	public static ShopProductDetailInventoryPriceFrag newInstance(Product product, String saleEndDate) {
		
		ShopProductDetailInventoryPriceFrag frag = new ShopProductDetailInventoryPriceFrag();
        Bundle b = frag.getArgumentsBundle();
        b.putParcelable(PRODUCT, product);
        b.putString(SALE_END_DATE, saleEndDate);
        
        return frag;
	}

	@Override
	public BackStack getBackStack() {
		return null;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate()");

		// Grab current product
		currentProduct = getArguments().getParcelable(PRODUCT);
		saleEndDate = getArguments().getString(SALE_END_DATE);
		// This assumes the product argument is always set. A missing argument fails here with a
		// null dereference.
		productAvailabilityList = currentProduct.getItemAvailabilityPillInformation();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v(TAG, "onCreateView()");
		// Inflate available layout
		View view = inflater.inflate( R.layout.fragment_shop_product_detail_inventory_price, null );
		
		// Inject all Views
		ButterKnife.inject(this, view);

		// The content stays hidden until product data is refreshed, because every field it shows
		// is filled in setUpViews.
		mainView.setVisibility(View.INVISIBLE);
		progress.setVisibility(View.VISIBLE);
		qtyEditText.setOnEditorActionListener(this);
		
		return view;
	}

	/**
	 * Call this method to start tracking a specific update.
	 *
	 * @param eventId
	 */
	public void setEventId( EventId eventId ) {
		this.eventId = eventId;
	}

	/**
	 * Lowers the quantity by one multiple, but never below the minimum. An empty field resets to
	 * the minimum. Text that is not a number throws NumberFormatException.
	 */
	public void decreaseQty(){

		Log.v(TAG, "decreaseQty()");
		if(qtyEditText.getText().length() > 0){
			int currQty = Integer.parseInt(qtyEditText.getText().toString());
			int updatedQty = currQty - quantityMultiple;
			if(updatedQty < quantityMinimum){
				updatedQty = quantityMinimum;
			}
			qtyEditText.setText(String.valueOf(updatedQty));
            updatePriceInfoForQuantity(updatedQty);
            updateAvailabilityInfoForQuantity(updatedQty);
		}else {
			qtyEditText.setText(String.valueOf(quantityMinimum));
            updatePriceInfoForQuantity(quantityMinimum);
            updateAvailabilityInfoForQuantity(quantityMinimum);
		}


	}

	/**
	 * Raises the quantity by one multiple. When the multiple is greater than 1, the result is
	 * capped at 15 multiples. There is no cap when the multiple is 1.
	 */
	public void increaseQty(){ 

		Log.v(TAG, "increaseQty()");
		if(qtyEditText.getText().length() > 0){
			int currQty = Integer.parseInt(qtyEditText.getText().toString());
			int updatedQty = currQty + quantityMultiple;

			if (quantityMultiple > 1) {
				updatedQty = enforceMobileWebMultipleQtyIncrementRestriction(updatedQty, quantityMultiple);
			}

			qtyEditText.setText(String.valueOf(updatedQty));

            updatePriceInfoForQuantity(updatedQty);
            updateAvailabilityInfoForQuantity(updatedQty);
		}else{
			qtyEditText.setText(String.valueOf(quantityMinimum));
            updatePriceInfoForQuantity(quantityMinimum);
            updateAvailabilityInfoForQuantity(quantityMinimum);
		}
	}

	/**
	 * Returns updatedQty, clamped to 15 times the product multiple. For example, qty 96 with
	 * multiple 6 becomes 90.
	 */
	private int enforceMobileWebMultipleQtyIncrementRestriction(int updatedQty, int productQuantityMultiple) {
		int finalQuantity = updatedQty;
		final int mobileWebMultipleQtyIncrementRestriction = MOBILE_WEB_MULTIPLE_QTY_INCREMENT_RESTRICTION * productQuantityMultiple;
		if (updatedQty > mobileWebMultipleQtyIncrementRestriction) {
			finalQuantity = mobileWebMultipleQtyIncrementRestriction;
		}
		return finalQuantity;
	}

	public void viewMapPricingInformation(){

		Log.v(TAG, "viewMapPricingInformation()");
        AnalyticsManager.getShopInstance().priceHelpClicked();
		final DialogOk dialog = new DialogOk(getActivity(), R.string.wdia_price_is_shown_tt, R.string.wdia_price_is_shown_msg, null);
		dialog.show();
	}

	public void addToCartClicked() {

		Log.v(TAG, "addToCartClicked()");

		// Get selected amount
		dismissKeyboard();
		int qty = quantityMinimum;
		String temp = qtyEditText.getText().toString();
		// Any value at or below the minimum, including an empty field, is raised to the minimum.
		// The field is then rewritten so it shows the quantity actually sent.
		if (!temp.isEmpty() && Integer.parseInt(temp) > quantityMinimum)
			qty = Integer.parseInt(temp);
        qtyEditText.setText(String.valueOf(qty));

		// Track event
        AnalyticsManager.getShopInstance().trackAddToCart(currentProduct, qty);
		
		// Send event to parent fragment to add the listed item to the cart
    	Intent intent = new Intent();
    	intent.putExtra( ShopProductDetailInventoryPriceFrag.PRODUCT, currentProduct );
    	intent.putExtra( "amount",  String.valueOf(qty));
    	// This requires a parent fragment. Called on a top-level fragment it fails with a null
    	// dereference.
    	getParentFragment().onActivityResult( ADD_TO_CART, Activity.RESULT_OK, intent );
	}

	public void saveToListClicked() {

		Log.v(TAG, "saveToListClicked()");

		if( AccountManager.getInstance().isAuthenticated() ) {
	
	    	// The activity's own intent is forwarded unchanged. This fragment adds no extras to
	    	// it.
	    	getParentFragment().onActivityResult( SAVE_ITEM_DIALOG, Activity.RESULT_OK, getActivity().getIntent());
		}
		else {
	
	    	getParentFragment().onActivityResult( NO_SAVE_DIALOG, Activity.RESULT_OK, getActivity().getIntent());
		}
	}

	public void checkOtherStoresBtnClicked() {

		Log.v(TAG, "checkOtherStoresBtnClicked()");
		activateNewFragment( ShopProductCheckOtherStoresFrag.newInstance(currentProduct) );
	}
	
	public void checkOtherStoresRowClicked() {

		Log.v(TAG, "checkOtherStoresRowClicked()");
		activateNewFragment( ShopProductCheckOtherStoresFrag.newInstance(currentProduct) );
	}

	@Subscribe
	public void onProductDataRefreshed( ProductRecordIDLookupEvent event ) {

		Log.v(TAG, "onProductDataRefreshed()");

		// Events for other lookups are ignored, and so are failed ones. In both cases the progress
		// view stays up.
		if( event.doesNotMatch( eventId ) ) {
			Log.v(TAG, "onProductDataRefreshed() - doesNotMatch");
		}
		else if( event.isError() ) {
			Log.v(TAG, "onProductDataRefreshed() - isError");
		}
		else {
			Log.v(TAG, "onProductDataRefreshed() - event successful");

			// Grab current product
			currentProduct = event.getData();
			productAvailabilityList = currentProduct.getItemAvailabilityPillInformation();

            // Track out of stock now if resumed, otherwise remember it for onResume
            if (currentProduct.isOutOfStock()) {
                if (isResumed()) {
                    AnalyticsManager.getShopInstance().trackProductOutOfStock(currentProduct);
                } else {
                    outOfStockProduct = currentProduct;
                }
            } else {
                outOfStockProduct = null;
            }

			// The views must be filled before they are revealed, so the user never sees stale or
			// empty price fields.
			setUpViews();

			mainView.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		}
	}
	
	private void setUpViews() {

		Log.v(TAG, "setUpViews()");

		// A status containing DISPLAYONLY hides every purchase control and shows only the lowest
		// price and a link to the current store.
		if(currentProduct.getProductInformation().getProductStatus().contains(DISPLAY_ONLY)){
			addToCartBtn.setVisibility(View.GONE);
			inventoryAndPriceLayout.setVisibility(View.GONE);
			productAvailabilityContainer.setVisibility(View.GONE);
			checkOtherStoresDivider.setVisibility(View.GONE);
			checkOtherStoresRow.setVisibility(View.GONE);
			displayOnlyLayout.setVisibility(View.VISIBLE);
			
			setupDisplayMessage(displayOnlyMsgTextView);
			displayOnlyMsgTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Launch home store detail
					activateNewFragment( StoreDetailFrag.newInstance(StoreManager.getInstance().getCurrentStore(), true) );
				}
			});
			emptyAvailabilitySpacer.setVisibility(View.VISIBLE);
			String displayPrice = StringFormatUtil.formatPrice(currentProduct.getPricing().getLowestPrice());
			displayPriceTextView.setText(displayPrice);
		}else {
			setPriceViews();
			setQtyViews();
		}
	}

	/**
	 * Appends the current store name after the message and colors only the name. For example, a
	 * 10-character message places the span from 11 to 11 plus the name's length, which skips the
	 * joining space.
	 */
	private void setupDisplayMessage(final StyledTextView textView) {

		// Get home store name

		String homeStoreName = StoreManager.getInstance().getCurrentStore().getStoreName();
		String msg = getString(R.string.check_availability_check_in_store);

		// Set default styling
		Integer start = msg.length() + 1;
		Integer end =  start + homeStoreName.length();
		ForegroundColorSpan blueText = new ForegroundColorSpan(getResources().getColor(R.color.lowesto_links_blue));
		
		// Create spannable string
		SpannableString ss = new SpannableString(msg + " " + homeStoreName);
		
		// Apply styling and set text
		ss.setSpan(blueText, start, end, 0);
		
		textView.setText(ss);
		textView.setGravity(Gravity.START);
		
	}

	/**
	 * Builds "<store> is <out of stock text>" and bolds only the out-of-stock text. The span
	 * starts after the name, " is" and the separating space.
	 */
	private void setupOutOfStockMessage(final StyledTextView textView) {

        String homeStoreName = StoreManager.getInstance().getCurrentStore().getStoreName();
		String msg = getString(R.string.out_of_stock);

        String nameWithIs = homeStoreName + " is";

        Integer start = nameWithIs.length() + 1;
        Integer end =  start + msg.length() ;
        SpannableString ss = new SpannableString(nameWithIs + " " + msg);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
		textView.setText(ss);
	}

	/**
	 * Every optional price label is hidden first, so a refresh never leaves a label showing from
	 * the previous product state.
	 */
	private void setPriceViews(){

		// Reset price views
		wasPriceTextView.setVisibility(View.GONE);
		saleEndsDateTextView.setVisibility(View.GONE);
		newLowerPriceTextView.setVisibility(View.GONE);
		clearanceTextView.setVisibility(View.GONE);
		viewPriceInCartTextView.setVisibility(View.GONE);
		Pricing pricing = currentProduct.getPricing();

		//Set the end date of the sale if exist else get it from the pricing obj
		String endDate;
		if (saleEndDate != null) {
			endDate = saleEndDate;
		} else {
			// This assumes FormatHelper.formatThruDate returns non-null. endDate.isEmpty() is
			// called on the MAP branch below.
			endDate = FormatHelper.formatThruDate( pricing.getThruDate());
		}
		
		for (PriceInfo priceInfo: currentProduct.getPriceInformation()){

			// Display code 2 marks clearance and code 4 marks a new lower price. The comparison
			// goes through equals(), so it relies on the boxed value being an Integer.
			if(priceInfo.getPriceDisplayCode().equals( 2 )){
				clearanceTextView.setVisibility(View.VISIBLE);
			} else if(priceInfo.getPriceDisplayCode().equals( 4 )){
				newLowerPriceTextView.setVisibility(View.VISIBLE);
			}
		}

		// For MAP pricing the shown price is struck through and the buyer is sent to the cart for
		// the real price. updatePriceInfoForQuantity therefore leaves MAP prices alone.
		if (pricing.getShowMapPricing()){

            String price = StringFormatUtil.formatPrice(pricing.getMapPrice());
            productPriceTextView.setText(price);
			productPriceTextView.setPaintFlags(productPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			viewPriceInCartTextView.setVisibility(View.VISIBLE);
			if (!endDate.isEmpty()){
				saleEndsDateTextView.setText("Ends " + endDate);
				saleEndsDateTextView.setVisibility(View.VISIBLE);
			}
			questionMarkImage.setVisibility(View.VISIBLE);

		} else {
            String price = StringFormatUtil.formatPrice(pricing.getLowestPrice());
            productPriceTextView.setText(price);

			// A was-price of exactly zero means there is no earlier price. Any nonzero value, even
			// a negative one, shows the savings line.
			if (currentProduct.getPricing().getWasPrice().compareTo(BigDecimal.ZERO) != 0){
                String wasPrice = StringFormatUtil.formatPrice(pricing.getWasPrice());
				wasPriceTextView.setVisibility(View.VISIBLE);
				wasPriceTextView.setText("was " + wasPrice);
                String saveAmountDateStr = StringFormatUtil.formattedSavingsPriceString(pricing, endDate);
                saleEndsDateTextView.setText(saveAmountDateStr);
				saleEndsDateTextView.setVisibility(View.VISIBLE);
			}
		}
        
	}

	private void setQtyViews(){
		
		restrictedQtyMsgTextView.setVisibility(View.GONE);

		// Product Quantity Info
		// If any of the following conditions are met, display warning message to inform customer 
		StringBuffer message = new StringBuffer();
		
		// Both values are reset before the checks run, so a refresh always starts from 1 and 1.
		quantityMinimum = 1;
		int productQtyMin = currentProduct.getProductInformation().getMinimumQty();
		if (productQtyMin > 1) {
			quantityMinimum = productQtyMin;
			message.append(String.format(this.getString(R.string.quantity_update_minimum_qty_message), productQtyMin));
		}

		quantityMultiple = 1;
		int productQtyMult = currentProduct.getProductInformation().getMultipleQty();
		if (productQtyMult > 1) {
			quantityMultiple = productQtyMult;
			if (!message.toString().isEmpty()) {
				message.append("\n");
			}
			message.append(String.format(this.getString(R.string.quantity_update_multiple_qty_message), productQtyMult));
			// The minimum is raised to at least one multiple. For example, min 1 with multiple 6
			// becomes 6, so every allowed quantity is a multiple of 6.
			if (quantityMinimum < quantityMultiple) {
				quantityMinimum = quantityMultiple;
			}
		}
	
		// If quantity is restricted, show the message and use the quantity picker
		if ( (quantityMinimum > 1) || (quantityMultiple > 1) ) {
			if ( !message.toString().isEmpty() &&
					!currentProduct.getProductInformation().getProductStatus().contains(DISPLAY_ONLY)) {
                restrictedQtyMsgTextView.setVisibility(View.VISIBLE);
				restrictedQtyMsgTextView.setText(message);
			}
			// For restricted products, direct typing is replaced: a touch opens the quantity
			// picker and the touch is consumed.
			qtyEditText.setCursorVisible(false);
			qtyEditText.setTag("pdpQuantityEditText");
			qtyEditText.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						int currentQuantity = qtyEditText.getText().length() > 0 ? Integer.parseInt(qtyEditText.getText().toString()) : quantityMinimum;
						int minQuantity = quantityMinimum;
						int multipleQuantity = quantityMultiple;

						//max quantity, if applicable
						int maxQuantity = MAX_QUANTITY_9999;
						if (multipleQuantity > 1) {
							// This allows the minimum plus 14 further multiples. For example, min
							// 6 with multiple 6 gives a maximum of 90.
							maxQuantity = minQuantity + multipleQuantity * MOBILE_WEB_MULTIPLE_QTY_INCREMENT_RESTRICTION - multipleQuantity;
							if (maxQuantity > MAX_QUANTITY_9999) {
								// If that exceeds 9999, the maximum drops to the largest step at
								// or below 9999. For example, min 700 with multiple 700 gives 700
								// + 13*700 = 9800.
								maxQuantity = minQuantity + ((MAX_QUANTITY_9999 - minQuantity) / multipleQuantity) * multipleQuantity;
							}
						}

						QuantityPickerDialog quantityPicker = QuantityPickerDialog.newInstance(currentQuantity, minQuantity, multipleQuantity, maxQuantity, "pdpQuantityEditText");
						// The request code -1 is not used to route results. The picker reports
						// back through QuantityPickerDialogFragListener on this target.
						quantityPicker.setTargetFragment(ShopProductDetailInventoryPriceFrag.this, -1);
						quantityPicker.show(getChildFragmentManager(), TAG_QUANTITY_PICKER_DIALOG_FRAG);
						qtyEditText.requestFocus();
					}
					return true;
				}
			});
		}
		
		// The minimum is written before the watcher is attached, so this first value does not
		// trigger the watcher's own update.
		qtyEditText.setText(String.valueOf(quantityMinimum));
		updatePriceInfoForQuantity(quantityMinimum);
		// A new watcher is added on every setQtyViews call, that is, on every successful refresh.
		// Earlier watchers stay attached and run too.
		qtyEditText.addTextChangedListener(new TextChangeWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				int quantity = 1;
				if (!s.toString().isEmpty()) {
					quantity = Integer.parseInt(s.toString());
					// An empty field or a value of zero or less is priced as 1. The field text
					// itself is not corrected here.
					if (quantity <= 0) {
						quantity = 1;
					}
				}
				updatePriceInfoForQuantity(quantity);
                updateAvailabilityInfoForQuantity(quantity);
			}
		});

		// Grab availability list
		productAvailabilityList = currentProduct.getItemAvailabilityPillInformation();
		
		// With no availability entries at all, the product is shown as out of stock at the current
		// store.
		if( productAvailabilityList.size() > 0 ) {
			setProductAvailabilityViews();
			updateAvailabilityInfoForQuantity(Integer.parseInt(qtyEditText.getText().toString()));
		}
		else {
			setProductAvailabilityViewsNoItems();
		}
	}

	@Override
	public void onQuantityPickerResult(int quantity, int minQuantity, int multipleQuantity, String tag) {
		qtyEditText.setText(String.valueOf(quantity));
		updatePriceInfoForQuantity(quantity);
        updateAvailabilityInfoForQuantity(quantity);
	}
	
	@Override
	public void onQuantityPickerCanceled() {
		//nothing to do here
	}

	/**
	 * Each of the three delivery methods is assumed present. A missing entry fails with a null
	 * dereference, unlike updateAvailabilityInfoForQuantity, which checks for null.
	 */
	private void setProductAvailabilityViews() {

		Log.v(TAG, "setProductAvailabilityViews()");

		// Parcel shipping
		ItemAvailabilityPillInfo parcel = currentProduct.getItemAvailability(DeliveryMethod.PARCEL_SHIPPING);

		// In store pickup
		ItemAvailabilityPillInfo storePickup = currentProduct.getItemAvailability(DeliveryMethod.STORE_PICKUP);

		// TruckDelivery
		ItemAvailabilityPillInfo truckDelivery = currentProduct.getItemAvailability(DeliveryMethod.TRUCK_DELIVERY);

		Drawable doesAvailableDrawable = getResources().getDrawable(R.drawable.green_check);
		Drawable notAvailableDrawable = getResources().getDrawable(R.drawable.grey_cross);
		
		// If parcel exists
		if (parcel.getAvailable()) {

			parcelInventoryImage.setImageDrawable(doesAvailableDrawable);
			
			if (parcel.getDoShowLeadTime()) {
				// Show lead time
				parcelInventoryCopyTextView.setText(getFormattedAvailabilityCopy(parcel));
			}
			else {
				// No lead time copy
				parcelInventoryCopyTextView.setText("");
			}
		}
		else {
			// None available
			parcelInventoryImage.setImageDrawable(notAvailableDrawable);
			parcelInventoryCopyTextView.setText(parcel.getAvailabilityCopy());
		}

		// If store pickup exists
		if (storePickup.getAvailable()) {

			instoreInventoryImage.setImageDrawable(doesAvailableDrawable);
			instoreCostTextView.setVisibility(View.VISIBLE);
			if (storePickup.getDoShowQuantity()) {
				// If quantity is available, display it
				instoreInventoryTextView.setText(storePickup.getQuantityAvailableCopy());
			} else {
				// Otherwise, just say Available
				instoreInventoryTextView.setText(getString(R.string.available));
			}
		}
		else {
			instoreInventoryImage.setImageDrawable(notAvailableDrawable);
			instoreCostTextView.setVisibility(View.GONE);
			instoreInventoryTextView.setVisibility(View.GONE);
		}

		// Set pickup location text
		pickUpLocationTextView.setText(getFormattedAvailabilityCopy(storePickup));
		
		// If truck exists
		if (truckDelivery.getAvailable()) {

			truckInventoryImage.setImageDrawable(doesAvailableDrawable);
			if (truckDelivery.getDoShowQuantity()) {
				truckInventoryTextView.setText(truckDelivery.getQuantityAvailableCopy());
			} else {
				truckInventoryTextView.setText(getString(R.string.available));
			}
		}
		else {
			truckInventoryImage.setImageDrawable(notAvailableDrawable);
			truckInventoryTextView.setVisibility(View.GONE);
		}

		// Set truck copy text
		truckInventoryCopyTextView.setText(getFormattedAvailabilityCopy(truckDelivery));

		// If nothing is available, show the out of stock views
		if (parcel.getAvailable() || storePickup.getAvailable() || truckDelivery.getAvailable()) {
			inventoryAndPriceLayout.setVisibility(View.VISIBLE);
			displayOnlyLayout.setVisibility(View.GONE);
			addToCartBtn.setVisibility(View.VISIBLE);
			checkOtherStoresBtn.setVisibility(View.GONE);
			productAvailabilityContainer.setVisibility(View.VISIBLE);
			checkOtherStoresDivider.setVisibility(View.VISIBLE);
			checkOtherStoresRow.setVisibility(View.VISIBLE);
			emptyAvailabilitySpacer.setVisibility(View.GONE);
		} else  {
			setProductAvailabilityViewsNoItems();
		}
	}
	
	private void setProductAvailabilityViewsNoItems(){

		Log.v(TAG, "setProductAvailabilityViewsNoItems()");

		// Set visibility of views
		inventoryAndPriceLayout.setVisibility(View.GONE);
		displayOnlyLayout.setVisibility(View.VISIBLE);
		addToCartBtn.setVisibility(View.GONE);
		checkOtherStoresBtn.setVisibility(View.VISIBLE);
		productAvailabilityContainer.setVisibility(View.GONE);
		checkOtherStoresDivider.setVisibility(View.GONE);
		checkOtherStoresRow.setVisibility(View.GONE);
		emptyAvailabilitySpacer.setVisibility(View.VISIBLE);

		setupOutOfStockMessage(displayOnlyMsgTextView);
		
		displayPriceTextView.setText(StringFormatUtil.formatPrice(currentProduct.getPricing().getLowestPrice()));
	}

    /**
     * The shown price is the total for the quantity. For example, 3 at 4.50 shows 13.50 with "4.50
     * each". MAP prices are left as set by setPriceViews.
     */
    protected void updatePriceInfoForQuantity(int quantity) {
	    Log.v(TAG, "updatePriceInfoForQuantity()");
		Pricing pricing = currentProduct.getPricing();

		// Only adjust the price if it's not a MAP item
		if (!pricing.getShowMapPricing()) {

			// total price = quantity*unitPrice
			BigDecimal unitPrice = pricing.getLowestPrice();
			BigDecimal total = unitPrice.multiply(BigDecimal.valueOf(quantity));
            String totalPriceStr = StringFormatUtil.formatPrice(total);
			productPriceTextView.setText(totalPriceStr);

			// if quantity > 1, then the unitPrice is per item
			if ( quantity > 1) {
				eachPriceTextView.setVisibility(View.VISIBLE);
                String unitPriceStr = StringFormatUtil.formatPrice(unitPrice);
				eachPriceTextView.setText(unitPriceStr + " each");
				// The was-price is hidden above a quantity of 1 because it refers to a single
				// unit, not to the total.
				wasPriceTextView.setVisibility(View.GONE);
			}
			else {
				eachPriceTextView.setVisibility(View.GONE);
				if (pricing.getWasPrice().compareTo(BigDecimal.ZERO) > 0)
					wasPriceTextView.setVisibility(View.VISIBLE);
			}
		}
	}

    protected void updateAvailabilityInfoForQuantity(int quantity) {
        ItemAvailabilityPillInfo storePickup = currentProduct.getItemAvailability(DeliveryMethod.STORE_PICKUP);

		// TruckDelivery
		ItemAvailabilityPillInfo truckDelivery = currentProduct.getItemAvailability(DeliveryMethod.TRUCK_DELIVERY);

		Drawable doesAvailableDrawable = getResources().getDrawable(R.drawable.green_check);
		Drawable notAvailableDrawable = getResources().getDrawable(R.drawable.grey_cross);

        if (storePickup != null && storePickup.getAvailable()){
            // The check turns gray when the requested quantity exceeds stock. A method that shows
            // a lead time keeps the green check anyway.
            if (quantity <= storePickup.getQuantity()){
                instoreInventoryImage.setImageDrawable(doesAvailableDrawable);
            } else {
                instoreInventoryImage.setImageDrawable(notAvailableDrawable);
            }
            if (storePickup.getDoShowLeadTime()){
                instoreInventoryImage.setImageDrawable(doesAvailableDrawable);
            }
        } else {
            instoreInventoryImage.setImageDrawable(notAvailableDrawable);
        }

        if (truckDelivery != null && truckDelivery.getAvailable()){
            if (quantity <= truckDelivery.getQuantity()){
                truckInventoryImage.setImageDrawable(doesAvailableDrawable);
            } else {
                truckInventoryImage.setImageDrawable(notAvailableDrawable);
            }
            if (truckDelivery.getDoShowLeadTime()){
                truckInventoryImage.setImageDrawable(doesAvailableDrawable);
            }
        } else {
            truckInventoryImage.setImageDrawable(notAvailableDrawable);
        }
    }
	
    /**
     * Generates the formatted availability copy based on the copy from server and home store name
     * 
     * @param inst		Availability pill information instance
     * @return			Formatted availability copy
     */
	private String getFormattedAvailabilityCopy( final ItemAvailabilityPillInfo inst ) {
		// Fills the <STORENAME> and <LEADTIME> placeholders in the availability text.
		return inst.getAvailabilityCopy().replace("<STORENAME>", StoreManager.getInstance().getCurrentStore().getStoreName()).replace("<LEADTIME>", inst.getLeadTimeDate());
	}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // If this is our qty edit text
        if ( v == qtyEditText ) {
            // Hide keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(qtyEditText.getWindowToken(), 0);

            // Get value
            int quantity = 1;
            // Zero, negative or empty input is corrected to 1. Non-numeric input throws
            // NumberFormatException.
            if (!v.getText().toString().isEmpty() && Integer.parseInt(v.getText().toString()) > 0)
               quantity = Integer.parseInt(v.getText().toString());

            // Set text to the validated quantity
            v.setText( String.valueOf(quantity) );
            // Update info
            updatePriceInfoForQuantity(quantity);
            updateAvailabilityInfoForQuantity(quantity);
        }

        // The event is consumed for every view, so the default editor action never runs.
        return true;
    }
}
