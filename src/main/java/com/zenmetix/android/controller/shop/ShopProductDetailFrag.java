/*
 * Shows one product and hosts three child panels (location, inventory and price, product info).
 * The panels are created once and are handed this page's eventId after every view creation, so the
 * answers to the page's own product and question requests reach them. The price panel's results
 * come back through onActivityResult: add to cart calls CommerceManager, and save calls
 * MLListManager after runAuthenticated. The matching bus events end the progress indicator and
 * show a message.
 */
package com.zenmetix.android.controller.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.providers.CurrentProduct;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.sdk.eventbus.events.commerce.cart.CartProductAddEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ProductSavedToMyLowesEvent;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.taxonomy.Breadcrumb;
import com.zenmetix.android.sdk.network.manager.CommerceManager;
import com.zenmetix.android.sdk.network.manager.MLListManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page: the product's summary and location, its price and availability with the
 * quantity, add-to-cart and save buttons, and its information (bullets, specifications, guides,
 * questions). The three panels are child screens; this page refreshes the product and its question
 * count for them, and carries out the add to cart and the save to a list that the price panel
 * hands up through onActivityResult.
 */
public class ShopProductDetailFrag extends BaseFragment implements CurrentProduct {

    private static final String TAG = ShopProductDetailFrag.class.getSimpleName();
    /**
     * Argument key for the product; onActivityResult also reads the add-to-cart extra under this
     * same key.
     */
    private static final String ARG_PRODUCT = "product";
    private static final String ARG_BREADCRUMBS = "breadcrumbs";
    private static final String ARG_SALE_END_DATE = "saleEndDate";

    /** The price panel's request codes (ShopProductDetailInventoryPriceFrag). */
    static final int SAVE_ITEM_DIALOG = 1;
    /**
     * Both dialog codes lead to the same save of this page's product.
     */
    static final int NO_SAVE_DIALOG = 2;
    static final int ADD_TO_CART = 3;

    /**
     * Read from the arguments in onCreate, so it is set before any view method uses it.
     */
    private Product product;

    public static ShopProductDetailFrag newInstance(Product product) {
        return newInstance(product, null, null);
    }

    public static ShopProductDetailFrag newInstance(Product product, List<Breadcrumb> breadcrumbs) {
        return newInstance(product, breadcrumbs, null);
    }

    public static ShopProductDetailFrag newInstance(Product product, List<Breadcrumb> breadcrumbs, String saleEndDate) {
        ShopProductDetailFrag fragment = new ShopProductDetailFrag();
        Bundle args = fragment.getArgumentsBundle();
        args.putParcelable(ARG_PRODUCT, product);
        // A null list is stored as an empty one, and any other list is copied into an ArrayList,
        // which putParcelableArrayList needs.
        args.putParcelableArrayList(ARG_BREADCRUMBS,
                breadcrumbs == null ? new ArrayList<Breadcrumb>() : new ArrayList<>(breadcrumbs));
        args.putString(ARG_SALE_END_DATE, saleEndDate);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = getArguments().getParcelable(ARG_PRODUCT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupActionBar(product.getFullDescription(), true);
        return inflater.inflate(R.layout.fragment_shop_product_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a restore the child manager brings back the panels, so they are added only on a fresh
        // creation; findFragmentById below finds them in both cases.
        if (savedInstanceState == null) {
            List<Breadcrumb> breadcrumbs = getArguments().getParcelableArrayList(ARG_BREADCRUMBS);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.pdp_location_container, ShopProductDetailLocationFrag.newInstance(product))
                    .add(R.id.pdp_inventory_price_container, ShopProductDetailInventoryPriceFrag.newInstance(product,
                            getArguments().getString(ARG_SALE_END_DATE)))
                    .add(R.id.pdp_product_info_container, ShopProductDetailProductInfoFrag.newInstance(product, breadcrumbs))
                    .commitNow();
        }
        // The panels take the answers of this page's requests (the refreshed product, the questions).
        ((ShopProductDetailLocationFrag) getChildFragmentManager().findFragmentById(R.id.pdp_location_container)).setEventId(eventId);
        ((ShopProductDetailInventoryPriceFrag) getChildFragmentManager().findFragmentById(R.id.pdp_inventory_price_container)).setEventId(eventId);
        ((ShopProductDetailProductInfoFrag) getChildFragmentManager().findFragmentById(R.id.pdp_product_info_container)).setEventId(eventId);
        // Both fetches run on every view creation, so returning to the page refreshes its data
        // under the same eventId.
        ProductsManager.fetchProductByRecordID(eventId, product.getRecordId());
        ProductsManager.fetchProductQuestionsAndAnswers(eventId, product.getRecordId(), "", "", 1, 1);
    }

    @Override
    public void updateActionBarForMe() {
        setupActionBar(product.getFullDescription(), true);
    }

    @Override
    public Product getCurrentProduct() {
        return product;
    }

    /** The price panel's add to cart (product and "amount" extras) and save to a list. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled result is ignored, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ADD_TO_CART) {
            // The product to add comes from the result's extras, not from this page's field, and
            // the quantity is passed on as the "amount" string.
            Product item = data.getParcelableExtra(ARG_PRODUCT);
            showProgressIndicator();
            CommerceManager.addProductToCart(eventId, item, data.getStringExtra("amount"));
        } else if (requestCode == SAVE_ITEM_DIALOG || requestCode == NO_SAVE_DIALOG) {
            runAuthenticated(new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                    MLListManager.getInstance().saveProduct(eventId, product);
                }
            });
        } else {
            // Request codes other than these three go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onAddedToCart(CartProductAddEvent event) {
        // Answers to other screens' requests are ignored before the progress indicator is touched.
        if (event.doesNotMatch(eventId)) return;
        hideProgressIndicator();
        if (event.isError()) {
            showDefaultServiceDialog(null);
        } else {
            // The app's cart count is replaced by the quantity the answer reports, not incremented
            // locally.
            LowesApplication.getInstance().setCartItemCount(event.getData().getCartItemQty());
            showInfoMessage(getString(R.string.pdp_added_to_cart_title),
                    getString(R.string.pdp_added_to_cart_message, event.sku, event.product.getFullDescription()),
                    BaseActivity.InfoLevel.Success);
        }
    }

    @Subscribe
    public void onSavedToList(ProductSavedToMyLowesEvent event) {
        // As with the cart, only answers to this page's requests end its progress indicator.
        if (event.doesNotMatch(eventId)) return;
        hideProgressIndicator();
        if (event.isError()) {
            showDefaultServiceDialog(null);
        } else {
            showInfoMessage(getString(R.string.pdp_saved_title), getString(R.string.pdp_saved_message,
                    product.getFullDescription()), BaseActivity.InfoLevel.Success);
        }
    }
}
