package com.zenmetix.android.controller.mylowes.purchase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.commerce.address.Address;
import com.zenmetix.android.sdk.model.mylowes.purchase.InStoreOrder;
import com.zenmetix.android.sdk.model.mylowes.purchase.OrderItem;
import com.zenmetix.android.sdk.model.mylowes.purchase.PaintItem;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MLInStoreOrderDetailFrag extends MLPurchaseDetailBaseFrag implements View.OnClickListener {

    private static final int ALPHA = 255;

    static final String TAG = MLInStoreOrderDetailFrag.class.getSimpleName();

    private static final String INSTORE_KEY = "In-Store";

    private InStoreOrder inStoreOrder;
    private StyledTextView inStoreOrderDate;
    private StyledTextView inStoreOrderStatus;
    private StyledTextView inStoreOrderPurchasedFrom;
    private StyledTextView inStoreOrderKeyFobLabel;
    private StyledTextView inStoreOrderKeyFob;
    private StyledTextView inStoreOrderOrderNumber;
    private StyledTextView inStoreOrderSubTotal;
    private StyledTextView inStoreOrderTax;
    private StyledTextView inStoreOrderTotal;
    private LinearLayout inStoreOrderPaymentInfo;
    private LinearLayout inStoreOrderContentLayout;
    private StyledTextView inStoreOrderItemsCount;
    private NetworkImageView inStoreOrderMapImage;
    private StyledTextView inStoreOrderStoreName;
    private StyledTextView inStoreOrderStoreAddress1;
    private StyledTextView inStoreOrderStoreAddress2;
    private StyledTextView inStoreOrderPhoneNumber;
    private StyledButton inStoreOrderDirectionsBtn;

    /**
     * The order travels in the arguments bundle, so it can be restored when the fragment is
     * recreated. onCreate reads it back with the same key.
     */
    public static MLInStoreOrderDetailFrag newInstance(final InStoreOrder order) {

        final MLInStoreOrderDetailFrag fragment = new MLInStoreOrderDetailFrag();
        final Bundle args = fragment.getArgumentsBundle();

        args.putParcelable(INSTORE_KEY, order);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.v(TAG, "onCreate()");

        final Bundle args = getArguments();

        // If no order was stored under this key, this is null and setupViews will fail.
        inStoreOrder = args.getParcelable(INSTORE_KEY);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Log.v(TAG, "onCreateView()");

        final View view = inflater.inflate(R.layout.fragment_ml_instore_order_details, container, false);

        inStoreOrderDate = (StyledTextView) view.findViewById(R.id.ml_instore_order_date);
        inStoreOrderStatus = (StyledTextView) view.findViewById(R.id.ml_instore_order_status);
        inStoreOrderPurchasedFrom = (StyledTextView) view.findViewById(R.id.ml_instore_purchased_from_txt);
        inStoreOrderKeyFobLabel = (StyledTextView) view.findViewById(R.id.ml_instore_key_fob_number_label);
        inStoreOrderKeyFob = (StyledTextView) view.findViewById(R.id.ml_instore_key_fob_number);
        inStoreOrderOrderNumber = (StyledTextView) view.findViewById(R.id.ml_instore_order_number);
        inStoreOrderSubTotal = (StyledTextView) view.findViewById(R.id.ml_instore_order_sub_total_price);
        inStoreOrderTax = (StyledTextView) view.findViewById(R.id.ml_instore_order_tax_price);
        inStoreOrderTotal = (StyledTextView) view.findViewById(R.id.ml_instore_order_total_price);
        inStoreOrderPaymentInfo = (LinearLayout) view.findViewById(R.id.ml_instore_order_payments_info);
        inStoreOrderContentLayout = (LinearLayout) view.findViewById(R.id.ml_instore_content);
        inStoreOrderItemsCount = (StyledTextView) view.findViewById(R.id.ml_instore_order_item_count);
        inStoreOrderMapImage = (NetworkImageView) view.findViewById(R.id.ml_instore_map_image_view);
        inStoreOrderStoreName = (StyledTextView) view.findViewById(R.id.addressItem1);
        inStoreOrderStoreAddress1 = (StyledTextView) view.findViewById(R.id.ml_instore_address1_label);
        inStoreOrderStoreAddress2 = (StyledTextView) view.findViewById(R.id.ml_instore_address2_label);
        inStoreOrderPhoneNumber = (StyledTextView) view.findViewById(R.id.ml_instore_phone_number);
        inStoreOrderDirectionsBtn = (StyledButton) view.findViewById(R.id.ml_instore_directions_btn);

        // The views must be bound before setupViews, because setupViews writes into every one of
        // these fields.
        updateActionBarForMe();

        setupViews();

        return view;
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.ml_instore_map_image_view:

                // The address is read from the order on each tap rather than from the view tag.
                // The map image tag holds the navigation URL, which the directions button uses
                // instead.
                final String addressLine1 = inStoreOrder.getInStoreOrderAddress().getAddressLine1();
                final String city = inStoreOrder.getInStoreOrderAddress().getCity();
                final String state = inStoreOrder.getInStoreOrderAddress().getState();

                // The 0,0 coordinates are a placeholder and the q parameter carries the address as
                // the search query.
                String locationLink = "geo:0,0?q=" + addressLine1 + ", " + city + ", " + state;

                final String zipCode = inStoreOrder.getInStoreOrderAddress().getZipCode();

                // The zip code is appended only when non-empty, so no trailing space is added. A
                // null zip code would throw here.
                if (!zipCode.isEmpty()) {

                    locationLink += (" " + zipCode);
                }

                launchGoogleMaps(TAG, locationLink);
                break;
            case R.id.ml_instore_directions_btn:

                // The tag holds the navigation URL set in setupViews, so the button only works
                // once a purchase location exists.
                final String url = (String) v.getTag();
                launchGoogleMaps(TAG, url);
                break;
            default:
        }
    }

    private void setupViews() {

        Log.v(TAG, "setupViews");

        // getUnixDate is in seconds while Date takes milliseconds, so it is scaled by 1000; the
        // long literal keeps the product from overflowing int arithmetic. For example, 1400000000
        // seconds becomes 1400000000000 ms.
        final Date purchaseDate = new Date(inStoreOrder.getUnixDate() * 1000L);
        final DateFormat dateFormat = new SimpleDateFormat(getString(R.string.ml_purchase_instore_date_format), Locale.US);
        final String purchasedDateString = dateFormat.format(purchaseDate);

        inStoreOrderDate.setText(purchasedDateString);

        // Was Order returned?
        if (inStoreOrder.getReturned()) {

            inStoreOrderStatus.setText(getString(R.string.ml_purchase_status_returns));

            // Ok, we'll default to returns color in resources file....
            inStoreOrderStatus.setTextColor(getResources().getColor(R.color.ml_purchase_returned_status_color));

        } else {

            // If not, then it's a purchase
            inStoreOrderStatus.setText(getString(R.string.ml_purchase_status_purchases));

            // Ok, we'll default to purchases color in resources file....
            inStoreOrderStatus.setTextColor(getResources().getColor(R.color.ml_purchase_status_color));

        }

        // This reads the address without the null check used further down, so a missing address
        // throws here before that check is reached.
        inStoreOrderPurchasedFrom.setText(inStoreOrder.getInStoreOrderAddress().getName());

        inStoreOrderOrderNumber.setText(inStoreOrder.getOrderId());

        // If there is no card number, hide the key fob.
        if (inStoreOrder.getMyLowesCardNum().isEmpty()) {

            inStoreOrderKeyFob.setVisibility(View.GONE);
            inStoreOrderKeyFobLabel.setVisibility(View.GONE);

        } else {

            inStoreOrderKeyFob.setText(inStoreOrder.getMyLowesCardNum());

        }

        inStoreOrderTax.setText(StringFormatUtil.formatPrice(inStoreOrder.getOrderTax()));
        inStoreOrderTotal.setText(StringFormatUtil.formatPrice(inStoreOrder.getOrderTotal()));

        // The subtotal is derived rather than read, as total minus tax. For example, a total of
        // 107.00 with tax of 7.00 shows a subtotal of 100.00.
        final BigDecimal subTotal = inStoreOrder.getOrderTotal().subtract(inStoreOrder.getOrderTax());

        inStoreOrderSubTotal.setText(StringFormatUtil.formatPrice(subTotal));

        setupPaymentView(inStoreOrder.getInStorePayments(), inStoreOrderPaymentInfo);

        int count = 0;

        // Add item quantities
        for (final OrderItem item : inStoreOrder.getInStoreOrderItems()) {

            count += item.getQuantity();

        }
        // Show item count
        if (count == 1) {
            inStoreOrderItemsCount.setText(String.valueOf(count) + " item");
        } else if (count > 1) {
            inStoreOrderItemsCount.setText(String.valueOf(count) + " items");
        }

        final Address purchaseLocation = inStoreOrder.getInStoreOrderAddress();

        // Store details, the dial handler, the directions button and the map are wired only when
        // an address is present. Otherwise the directions button and map image never get a click
        // listener.
        if (purchaseLocation != null) {

            inStoreOrderStoreName.setText(purchaseLocation.getName());

            inStoreOrderStoreAddress1.setText(purchaseLocation.getAddressLine1());

            final String addressLine2 = purchaseLocation.getCity() + ", " + purchaseLocation.getState() +
                    " " + purchaseLocation.getZipCode();
            inStoreOrderStoreAddress2.setText(addressLine2);

            inStoreOrderPhoneNumber.setText(purchaseLocation.getFormattedPhoneNumber());
            // The formatted number is stored as the tag so the click handler dials exactly the
            // text that is shown.
            inStoreOrderPhoneNumber.setTag(purchaseLocation.getFormattedPhoneNumber());
            inStoreOrderPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ActionDialHelper.dialPhoneNumber(TAG, MLInStoreOrderDetailFrag.this, v.getTag().toString());
                }
            });

            final String address = purchaseLocation.getAddressLine1() + " " + addressLine2;
            final String buildNavigationURL = buildNavigationURL(address);
            inStoreOrderDirectionsBtn.setTag(buildNavigationURL);
            inStoreOrderDirectionsBtn.setOnClickListener(this);

            inStoreOrderMapImage.setTag(buildNavigationURL);
            inStoreOrderMapImage.setOnClickListener(this);
            final String mapImageUrl = buildStaticMapURL(address);
            inStoreOrderMapImage.setImageUrl(mapImageUrl, NetworkManager.getImageLoader());

        }

        final List<OrderItem> orderItems = inStoreOrder.getInStoreOrderItems();

        setupPurchasedProductsList(orderItems, inStoreOrderContentLayout);

        final List<PaintItem> paintItems = inStoreOrder.getInStoreOrderPaintItems();

        setupPaintProductsPurchaseList(paintItems, inStoreOrderContentLayout);

    }

    private void setupPaintProductsPurchaseList(final List<PaintItem> paintItems,
                                                final LinearLayout orderItemsContainer) {

        Log.v(TAG, "setupPaintProductsPurchaseList");

        // Each paint item is inflated as a new row and appended after the regular order items, so
        // calling this again adds duplicate rows.
        for (final PaintItem paintItem : paintItems) {
            final View paintItemView = View.inflate(getActivity(), R.layout.partial_order_history_paint_product_list_item, null);
            final PaintItemViewHolder paintItemHolder = new PaintItemViewHolder(MLInStoreOrderDetailFrag.this);
            paintItemHolder.paintContainer = (RelativeLayout) paintItemView.findViewById(R.id.paint_item_container);
            paintItemHolder.productImage = (NetworkImageView) paintItemView.findViewById(R.id.purchase_paint_image);
            paintItemHolder.productName = (StyledTextView) paintItemView.findViewById(R.id.purchase_paint_product_title);
            paintItemHolder.productItemNumber = (StyledTextView) paintItemView.findViewById(R.id.purchase_paint_item_no);
            paintItemHolder.productModel = (StyledTextView) paintItemView.findViewById(R.id.purchase_paint_model_no);
            paintItemHolder.colorSwatch = paintItemView.findViewById(R.id.paint_color_swatch);
            paintItemHolder.colorName = (StyledTextView) paintItemView.findViewById(R.id.paint_swatch_name);
            paintItemHolder.formulaId = (StyledTextView) paintItemView.findViewById(R.id.paint_formula_id);
            paintItemHolder.colorFinish = (StyledTextView) paintItemView.findViewById(R.id.paint_finish);
            paintItemHolder.formulaCode1 = (StyledTextView) paintItemView.findViewById(R.id.paint_formula);
            paintItemHolder.orderQuantity = (StyledTextView) paintItemView.findViewById(R.id.purchase_quantity_text);
            paintItemHolder.productPrice = (StyledTextView) paintItemView.findViewById(R.id.purchase_paint_wholesale_price);
            paintItemHolder.unitPrice = (StyledTextView) paintItemView.findViewById(R.id.purchase_paint_wholesale_price_each);
            paintItemHolder.itemNotAvailableOnline = (StyledTextView) paintItemView.findViewById(R.id.purchase_no_product_disabled);

            paintItemHolder.productName.setText(paintItem.getProductName());
            paintItemHolder.productItemNumber.setText(String.format(getString(R.string.ml_purchase_history_item_number_text), paintItem.getItemNumber()));
            paintItemHolder.productModel.setText(String.format(getString(R.string.ml_purchase_history_model_number_text), paintItem.getModelNumber()));
            paintItemHolder.orderQuantity.setText(String.format(getString(R.string.ml_purchase_history_quantity_number_text), paintItem.getQuantity()));
            paintItemHolder.productPrice.setText(StringFormatUtil.formatPrice(paintItem.getTotalPrice()));

            // Show the unit price for quantities greater than one.
            if (paintItem.getQuantity() > 1) {

                final String unitPrice = StringFormatUtil.formatPrice(paintItem.getItemPrice());
                paintItemHolder.unitPrice.setText(String.format(getString(R.string.ml_purchase_history_unit_price_text), unitPrice));
                paintItemHolder.unitPrice.setVisibility(View.VISIBLE);

            } else {

                paintItemHolder.unitPrice.setVisibility(View.GONE);

            }

            // Populate paint item details
            paintItemHolder.colorName.setText(paintItem.getColorName());
            paintItemHolder.formulaId.setText(paintItem.getFormulaId());
            paintItemHolder.colorFinish.setText(paintItem.getFinish());
            paintItemHolder.formulaCode1.setText(paintItem.getFormula());

            // Set color swatch
            final Integer redVal = paintItem.getRgbValueRed();
            final Integer greenVal = paintItem.getRgbValueGreen();
            final Integer blueVal = paintItem.getRgbValueBlue();

            // The swatch is only coloured when all three channels are present. If any one is null
            // it is hidden rather than drawn with a partial colour.
            if (redVal != null && greenVal != null && blueVal != null) {

                // Alpha is fixed at 255 so the swatch is fully opaque. Color.argb packs each
                // channel into one byte, so channel values are expected in 0 to 255.
                final int rgb = Color.argb(ALPHA, redVal, greenVal, blueVal);
                paintItemHolder.colorSwatch.setBackgroundColor(rgb);

            } else {

                paintItemHolder.colorSwatch.setVisibility(View.GONE);

            }

            // Keep the paint item itself on the view's tag.
            paintItemView.setTag(paintItem);

            // If record ID is available, enable on click functionality to
            // look up the product
            final String recordId = paintItem.getRecordId();

            // An empty record ID means the product cannot be looked up, so the row shows the
            // not-available-online label and gets no click handler. A null record ID would throw
            // here.
            if (recordId.isEmpty()) {

                paintItemHolder.itemNotAvailableOnline.setVisibility(View.VISIBLE);

            } else {
                paintItemHolder.paintContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The lookup result arrives asynchronously as a
                        // ProductRecordIDLookupEvent, handled in retrievedProductInformation.
                        ProductsManager.fetchProductByRecordID(eventId, recordId);
                    }
                });
            }

            orderItemsContainer.addView(paintItemView);
        }
    }

    /**
     * This receives the result of the lookup started by tapping a paint item, through the Otto
     * bus. It only fires while this fragment is registered on the bus.
     */
    @Subscribe
    public void retrievedProductInformation(final ProductRecordIDLookupEvent event) {

        Log.v(TAG, "retrievedProductInformation()");

        handleProductRecordIDEvent(event);

    }
}
