package com.zenmetix.android.controller.mylowes.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.commerce.address.Address;
import com.zenmetix.android.sdk.model.mylowes.purchase.OnlineOrder;
import com.zenmetix.android.sdk.model.mylowes.purchase.OrderRelease;
import com.zenmetix.android.sdk.model.mylowes.purchase.StoreAddressPurchases;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment that displays in-depth details of a specific online Order
 *
 */
public class MLOnlineOrderDetailFrag extends MLPurchaseDetailBaseFrag {


    static final String TAG = MLOnlineOrderDetailFrag.class.getSimpleName();
    private static final String ONLINE_KEY = "Online";

    private OnlineOrder onlineOrder;
    private StyledTextView onlineOrderDate;
    private StyledTextView onlineOrderStatus;
    private StyledTextView onlineOrderFrom;
    private StyledTextView onlineOrderNumber;
    private StyledTextView onlineOrderSubTotal;
    private StyledTextView onlineOrderTax;
    private StyledTextView onlineOrderShipping;
    private StyledTextView onlineOrderShippingLabel;
    private StyledTextView onlineOrderTruckDelivery;
    private StyledTextView onlineOrderTruckDeliveryLabel;
    private StyledTextView onlineOrderPurchaseTotal;

    private LinearLayout onlineOrderPaymentInfo;
    private LinearLayout onlineOrderInStoreList;
    private LinearLayout onlineOrderTruckList;
    private LinearLayout onlineOrderParcelList;


    /**
     * Creates a new instance of {@link MLOnlineOrderDetailFrag}
     *
     * @param onlineOrder the order to display details for
     * @return the new {@link MLOnlineOrderDetailFrag}, with passed in order supplied using {@link Bundle}
     *
     */
    public static MLOnlineOrderDetailFrag newInstance(OnlineOrder onlineOrder) {

        MLOnlineOrderDetailFrag fragment = new MLOnlineOrderDetailFrag();

        Bundle args = fragment.getArgumentsBundle();
        args.putParcelable(ONLINE_KEY, onlineOrder);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        Bundle args = getArguments();
        onlineOrder = args.getParcelable(ONLINE_KEY);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        View view = inflater.inflate(R.layout.fragment_ml_online_order_details, container,
                false);

        onlineOrderDate = (StyledTextView) view.findViewById(R.id.ml_online_order_date);
        onlineOrderStatus = (StyledTextView) view.findViewById(R.id.ml_online_order_status);
        onlineOrderFrom = (StyledTextView) view.findViewById(R.id.ml_online_order_from);
        onlineOrderNumber = (StyledTextView) view.findViewById(R.id.ml_online_order_number);
        onlineOrderSubTotal = (StyledTextView) view.findViewById(R.id.ml_online_order_subtotal);
        onlineOrderTax = (StyledTextView) view.findViewById(R.id.ml_online_order_tax);
        onlineOrderShipping = (StyledTextView) view.findViewById(R.id.ml_online_order_shipping);
        onlineOrderShippingLabel = (StyledTextView) view.findViewById(R.id.ml_online_order_shipping_label);
        onlineOrderTruckDelivery = (StyledTextView) view.findViewById(R.id.ml_online_order_truck_delivery);
        onlineOrderTruckDeliveryLabel = (StyledTextView) view.findViewById(R.id.ml_online_order_truck_delivery_label);
        onlineOrderPurchaseTotal = (StyledTextView) view.findViewById(R.id.ml_online_order_total);

        onlineOrderPaymentInfo = (LinearLayout) view.findViewById(R.id.ml_online_order_payment_info);
        onlineOrderInStoreList =(LinearLayout) view.findViewById(R.id.ml_online_order_in_store_list);
        onlineOrderTruckList = (LinearLayout)  view.findViewById(R.id.ml_online_order_truck_list);
        onlineOrderParcelList = (LinearLayout) view.findViewById(R.id.ml_online_order_parcel_list);

        updateActionBarForMe();
        setupViews();

        return view;
    }

    /**
     * This method sets up all relevant Views within this {@link MLOnlineOrderDetailFrag}
     */
    private void setupViews() {
        Log.v(TAG, "setupViews");
        //Set Date
        Date date = new Date(onlineOrder.getUnixDate() * 1000L); //Convert seconds to milliseconds
        // The pattern comes from resources but is formatted with Locale.US, so month and day names
        // stay in English whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.date_format),
                Locale.US);
        String formattedDateString = dateFormat.format(date);
        onlineOrderDate.setText(formattedDateString);

        //Set Status
        String orderProductGroupStatus = onlineOrder.getStatus();
        //Shown when the status is not one of the known values
        String orderReturnStatus = "Status Unavailable";
        // A null status leaves the status view untouched, with neither text nor color set from the
        // layout defaults.
        if(orderProductGroupStatus !=null) {
            // The check ignores case and the original server string is displayed, so "Shipped" and
            // "shipped" both match and keep their own casing on screen.
            if (orderProductGroupStatus.equalsIgnoreCase("complete") || orderProductGroupStatus.equalsIgnoreCase("picked up") || orderProductGroupStatus.equalsIgnoreCase("ready for pickup")
                    || orderProductGroupStatus.equalsIgnoreCase("shipped") || orderProductGroupStatus.equalsIgnoreCase("multiple")) {

                onlineOrderStatus.setTextColor(getResources().getColor(R.color.complete));
                orderReturnStatus = orderProductGroupStatus; // "complete" | "picked up" | "ready for pickup" | "shipped" | "multiple"
            } else if (orderProductGroupStatus.equalsIgnoreCase("returned")) {

                onlineOrderStatus.setTextColor(getResources().getColor(R.color.returnOrder));
                orderReturnStatus = orderProductGroupStatus; // "returned"
            } else if (orderProductGroupStatus.equalsIgnoreCase("in process")) {

                onlineOrderStatus.setTextColor(getResources().getColor(R.color.returnNotAccepted));
                orderReturnStatus = orderProductGroupStatus; // "in process"
            } else {
                onlineOrderStatus.setTextColor(getResources().getColor(R.color.returnNotAccepted));
            }
            onlineOrderStatus.setText(orderReturnStatus);
        }
        //Set Order Owner
        onlineOrderFrom.setText(getString(R.string.ml_online_order));

        //Set Order Number.
        String onlineOrderNumberString = onlineOrder.getMasterOrderNumber();
        onlineOrderNumber.setText(onlineOrderNumberString);

        //Display Total Purchase Amount
        onlineOrderSubTotal.setText(StringFormatUtil.formatPrice(onlineOrder.getOrderTotalDetails().getSubTotalAmount()));
        onlineOrderTax.setText(StringFormatUtil.formatPrice(onlineOrder.getOrderTotalDetails().getTaxAmount()));

        // compareTo is used rather than equals because BigDecimal.equals also compares scale, so
        // 0.00 would not equal ZERO and a zero shipping row would still be shown.
        if(onlineOrder.getOrderTotalDetails().getShippingAmount().compareTo(BigDecimal.ZERO) == 0) {
            // The value and its label are hidden together so a zero charge leaves no orphan label
            // behind.
            onlineOrderShipping.setVisibility(View.GONE);
            onlineOrderShippingLabel.setVisibility(View.GONE);
        } else {
            onlineOrderShipping.setText(StringFormatUtil.formatPrice(onlineOrder.getOrderTotalDetails().getShippingAmount()));
        }
        // Truck delivery follows the same zero rule as shipping: a value of zero at any scale
        // hides both the amount and its label.
        if(onlineOrder.getOrderTotalDetails().getDeliveryAmount().compareTo(BigDecimal.ZERO) == 0) {
            onlineOrderTruckDelivery.setVisibility(View.GONE);
            onlineOrderTruckDeliveryLabel.setVisibility(View.GONE);
        } else {
            onlineOrderTruckDelivery.setText(StringFormatUtil.formatPrice(onlineOrder.getOrderTotalDetails().getDeliveryAmount()));
        }
        onlineOrderPurchaseTotal.setText(StringFormatUtil.formatPrice(onlineOrder.getOrderTotalDetails().getTotalAmount()));

        //Display Payment Details
        setupPaymentView(onlineOrder.getPayments(), onlineOrderPaymentInfo);

        //Get Order Information for each shipping type
        for(OrderRelease oR : onlineOrder.getOrderReleases()) {
            if(oR.getShippingMode().equals(OrderRelease.ShippingMode.ParcelShipping)) {
                addShippingModeInfo(oR, getResources().getString(R.string.ml_online_order_ps), onlineOrderParcelList);
            } else if(oR.getShippingMode().equals(OrderRelease.ShippingMode.TruckDelivery)) {
                addShippingModeInfo(oR, getResources().getString(R.string.ml_online_order_td_ol), onlineOrderTruckList);
            } else if(oR.getShippingMode().equals(OrderRelease.ShippingMode.InStorePickup)) {
                addStoreInfo(oR, onlineOrderInStoreList);
            }
        }
    }

    /**
     * Adds one section to shippingTypeLayout for a parcel or truck release: a header, the item
     * count, the recipient's name and address, and a map preview, followed by the rows of
     * purchased products. The store phone and navigate button from the shared row layout are
     * hidden here.
     */
    private void addShippingModeInfo(OrderRelease orderRelease, String shippingTypeHeader, LinearLayout shippingTypeLayout) {
        //Inflate Internals
        View divider = View.inflate(getActivity(), R.layout.ml_online_store_details_row, null);

        StyledTextView orderProductGroupShippingModeHeader = (StyledTextView) divider.findViewById(R.id.ml_online_order_shipping_mode_header_row); //This is just a header for the section
        orderProductGroupShippingModeHeader.setText(shippingTypeHeader);


        //Get the string to display for "#items"; uses orderRelease.getOrderItems().size() to determine if str should be item/items
        StyledTextView orderProductGroupSize = (StyledTextView) divider.findViewById(R.id.ml_online_order_item_count); //Display the #items; str is "1 item" or "x items"
        int orderProductGroupItemSize = orderRelease.getOrderItems().size();
        // Only a count of exactly 1 takes the singular, so an empty release reads "0 items".
        if (orderProductGroupItemSize == 1) {
            orderProductGroupSize.setText(String.valueOf(orderProductGroupItemSize) + " item");

        } else {
            orderProductGroupSize.setText(String.valueOf(orderProductGroupItemSize) + " items");
        }

        //Address
        final Address shippingAddress = orderRelease.getShippingAddress();
        // A null name part becomes an empty string, so the displayed name is never "null"; with
        // both parts missing it is a single space.
        String shippingAddressFirstName = "";
        String shippingAddressLastName = "";

        if (shippingAddress.getFirstName() != null) {
            shippingAddressFirstName = shippingAddress.getFirstName();
        }
        if (shippingAddress.getLastName() != null) {

            shippingAddressLastName = shippingAddress.getLastName();

        }

        StyledTextView personName = (StyledTextView) divider.findViewById(R.id.ml_online_name);
        String personNameString = shippingAddressFirstName + " " + shippingAddressLastName;
        personName.setText(personNameString);

        //Set Address Body
        StyledTextView orderProductGroupAddressRowOne = (StyledTextView) divider.findViewById(R.id.ml_online_order_group_address_row_one);
        orderProductGroupAddressRowOne.setText(shippingAddress.getAddressLine1());

        StyledTextView orderProductGroupAddressRowTwo = (StyledTextView) divider.findViewById(R.id.ml_online_order_group_address_row_two);
        // City, state and zip are joined with no null checks, so a missing part shows up as the
        // text "null" in this row and in the map query built from it.
        String addressLine2 = shippingAddress.getCity() + ", " + shippingAddress.getState() + " " + shippingAddress.getZipCode();
        orderProductGroupAddressRowTwo.setText(addressLine2);


        //Hide store phone for this view.
        StyledTextView storePhoneNumber = (StyledTextView) divider.findViewById(R.id.ml_online_store_phone);
        storePhoneNumber.setVisibility(View.GONE);


        //Map image
        NetworkImageView storeMapImage = (NetworkImageView) divider.findViewById(R.id.ml_online_store_map_image);
        String addressForStaticMaps = shippingAddress.getAddressLine1() + " " + addressLine2;
        // The navigation URL kept in the tag is never read in this method, because the click
        // listener below builds its own geo query.
        storeMapImage.setTag(buildNavigationURL(addressForStaticMaps));

        storeMapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The query is built when the click happens from the final shippingAddress
                // captured by the listener, and unlike addressLine2 the zip is added only when it
                // is present.
                String latLngString =  shippingAddress.getAddressLine1() + ", " + shippingAddress.getCity() + ", " + shippingAddress.getState();
                //Add Zipcode to reduce chances of another city or country with the same name to be found by Maps
                if(shippingAddress.getZipCode() != null) {
                    latLngString += " " + shippingAddress.getZipCode();
                }

                // The "geo:0,0?q=" form asks a maps app to search for the address text rather than
                // open at a coordinate.
                latLngString =  "geo:0,0?q=" + latLngString;
                launchGoogleMaps(TAG, latLngString);

            }
        });
        storeMapImage.setImageUrl(buildStaticMapURL(addressForStaticMaps), NetworkManager.getImageLoader());


        StyledButton storeNavigateBtn = (StyledButton) divider.findViewById(R.id.ml_online_store_navigate_btn);
        storeNavigateBtn.setVisibility(View.GONE);

        // The header row is added before the product rows so the products appear under their
        // section header.
        shippingTypeLayout.addView(divider);

        //Add the list of Items that has been purchased in this "section"
        setupPurchasedProductsList(orderRelease.getOrderItems(), shippingTypeLayout);
    }

    /**
     * Adds an in-store pickup section: the store name, address and a tappable phone number, plus a
     * map preview and a navigate button that both open maps for the store.
     */
    private void addStoreInfo(OrderRelease orderRelease, LinearLayout shippingTypeLayout) {
        View divider = View.inflate(getActivity(), R.layout.ml_online_store_details_row, null);

        StyledTextView orderProductGroupShippingModeHeader = (StyledTextView) divider.findViewById(R.id.ml_online_order_shipping_mode_header_row); //This is just a header for the section
        orderProductGroupShippingModeHeader.setText(getResources().getString(R.string.ml_online_order_ispu));

        //Get the string to display for "#items"
        StyledTextView orderProductGroupSize = (StyledTextView) divider.findViewById(R.id.ml_online_order_item_count); //Display the #items; str is "1 item" or "x items"
        int orderProductGroupItemSize = orderRelease.getOrderItems().size();
        if (orderProductGroupItemSize == 1) {
            orderProductGroupSize.setText(String.valueOf(orderProductGroupItemSize) + " item");

        } else {
            orderProductGroupSize.setText(String.valueOf(orderProductGroupItemSize) + " items");
        }


        //Display Store Details for this view.
        final StoreAddressPurchases storeAddress = orderRelease.getStoreAddress();

        StyledTextView storeName = (StyledTextView) divider.findViewById(R.id.ml_online_name);
        String name = storeAddress.getName();
        storeName.setText(name);

        StyledTextView storeAddressRowOne = (StyledTextView) divider.findViewById(R.id.ml_online_order_group_address_row_one);
        storeAddressRowOne.setText(storeAddress.getAddress().getAddressLine1());

        StyledTextView storeAddressRowTwo = (StyledTextView) divider.findViewById(R.id.ml_online_order_group_address_row_two);
        String city = storeAddress.getAddress().getCity();
        String state = storeAddress.getAddress().getState();
        String zip = storeAddress.getAddress().getZipCode();
        String addressLine2 = city + ", " + state + " " + zip;
        storeAddressRowTwo.setText(addressLine2);

        //Set Phone
        StyledTextView storePhoneNumberOne = (StyledTextView) divider.findViewById(R.id.ml_online_store_phone);
        storePhoneNumberOne.setText(storeAddress.getPhoneNumber());

        //Dial the store when the phone number is tapped
        StyledTextView storePhone = (StyledTextView) divider.findViewById(R.id.ml_online_store_phone);
        String phoneNumber = storeAddress.getPhoneNumber();
        storePhone.setText(phoneNumber);
        // The number is stored in the tag because the click handler reads it from the clicked view
        // and not from a captured variable.
        storePhone.setTag(phoneNumber);
        storePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null phone number would leave the tag null, and toString() here would then
                // throw on tap.
                ActionDialHelper.dialPhoneNumber(TAG, MLOnlineOrderDetailFrag.this, view.getTag().toString());
            }
        });

        //Map image
        NetworkImageView storeMapImage = (NetworkImageView) divider.findViewById(R.id.ml_online_store_map_image);
        // This string is final so that the map click listener can capture it; the same text also
        // feeds the static map image and the navigation URL.
        final String storeAddressString = storeAddress.getAddress().getAddressLine1() + " " + addressLine2;
        storeMapImage.setTag(buildNavigationURL(storeAddressString));

        storeMapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String latLngString = "geo:0,0?q=" + storeAddressString;
                launchGoogleMaps(TAG, latLngString);

            }
        });
        storeMapImage.setImageUrl(buildStaticMapURL(storeAddressString), NetworkManager.getImageLoader());

        StyledButton storeNavigateBtn = (StyledButton) divider.findViewById(R.id.ml_online_store_navigate_btn);
        // The navigate button reads its URL back from this tag on click, so the tag has to be set
        // before the button can be used.
        storeNavigateBtn.setTag(buildNavigationURL(storeAddressString));

        storeNavigateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String navigationURL = (String) view.getTag();
                launchGoogleMaps(TAG, navigationURL);
            }
        });

        shippingTypeLayout.addView(divider);

        setupPurchasedProductsList(orderRelease.getOrderItems(), shippingTypeLayout);
    }


    /**
     * Handles the {@link ProductRecordIDLookupEvent}, and updates the corresponding UI element
     *
     * @param productRecordIDLookupEvent the product lookup result
     */
    @Subscribe
    public void retrievedProductInformation(ProductRecordIDLookupEvent productRecordIDLookupEvent) {
        Log.v(TAG, "retrievedProductInformation()");
        handleProductRecordIDEvent(productRecordIDLookupEvent);
    }

}
