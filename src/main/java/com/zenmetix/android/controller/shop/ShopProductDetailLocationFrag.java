package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.universal.Ancestry;
import com.zenmetix.android.sdk.model.universal.Location;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Product location details (aisle/bay or store map link) <br/>
 * Basic product information (Brand manufacturer/description, photo, rating/review count)
 */
public class ShopProductDetailLocationFrag extends BaseFragment {

    private static final String TAG = ShopProductDetailLocationFrag.class.getSimpleName();

    private static final String BUNDLE_KEY_PRODUCT = "product";
    NetworkImageView productImageView;
    StyledTextView productNameTextView;
    RelativeLayout brandLayout;
    StyledTextView productManufacturerTextView;
    LinearLayout productRatingsPreviewLayout;
    RatingBar productRatingBar;
    StyledTextView productReviewsTextView;
    StyledTextView productNotRatedTextView;
    LinearLayout productLocationContainer;
    LinearLayout aisleBayContainer;
    LinearLayout aisleContainer;
    View aisleBayDivider;
    LinearLayout bayContainer;
    LinearLayout mapContainer;
    StyledTextView aisleTextView;
    StyledTextView bayTextView;
    Product currentProduct;
    private Event.EventId eventId;

    public ShopProductDetailLocationFrag() {
    }

    public static ShopProductDetailLocationFrag newInstance(Product currentProduct) {
        ShopProductDetailLocationFrag frag = new ShopProductDetailLocationFrag();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_PRODUCT, currentProduct);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public BackStack getBackStack() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        // The product comes from the arguments set in newInstance. The views below dereference it
        // without checks, so this fragment must be created through newInstance with a non-null
        // product.
        currentProduct = getArguments().getParcelable(BUNDLE_KEY_PRODUCT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        View rootView = inflater.inflate(R.layout.fragment_shop_product_detail_location, container, false);
        // Binds all view fields and click handlers before the setters below run. The setters
        // dereference those fields, so this call must come first.
        ButterKnife.inject(this, rootView);

        setBasicProductInformationViews();
        setProductLocationViews();
        return rootView;
    }

    @Subscribe
    public void onProductDataRefreshed(ProductRecordIDLookupEvent event) {
        // Lookups started by other screens post the same event type, so only the lookup whose id
        // was set through setEventId is handled. Errors keep the product already shown. Only the
        // location views are redrawn; the name, image and rating keep the data they were first
        // built with.
        if (event.doesNotMatch(eventId) || event.isError()) return;

        currentProduct = event.getData();
        setProductLocationViews();
    }

    public void setEventId(Event.EventId eventId) {
        this.eventId = eventId;
    }

    private void setBasicProductInformationViews() {
        Log.v(TAG, "setBasicProductInformationViews()");

        // Image
        productImageView.setImageUrl(currentProduct.getImageURLs().getLargeThumbnail(), NetworkManager.getImageLoader());

        // Brand/Manufacturer
        productNameTextView.setText(
                currentProduct.getProductInformation().getProductBrandName() + " " +
                        currentProduct.getProductInformation().getProductDescription());
        // The name text above is built as brand + " " + description. With an empty brand it starts
        // with a space, and the brand row that searches by brand is hidden.
        if (currentProduct.getProductInformation().getProductBrandName().isEmpty()) {
            brandLayout.setVisibility(View.GONE);
        } else {
            brandLayout.setVisibility(View.VISIBLE);
            productManufacturerTextView.setText(currentProduct.getProductInformation().getProductBrandName());
        }

        // Rating/Reviews
        int reviewCount = currentProduct.getProductInformation().getReviewsQty();
        float numberOfStars = currentProduct.getProductInformation().getProductRating().floatValue();
        // With no reviews, the rating bar is hidden and the "not rated" text is shown instead. In
        // that case the rating value is read but not used.
        if (reviewCount > 0) {
            productRatingBar.setRating(numberOfStars);
            productReviewsTextView.setText(
                    getResources().getQuantityString(
                            R.plurals.product_detail_reviews_count_number, reviewCount, reviewCount));
            productRatingsPreviewLayout.setVisibility(View.VISIBLE);
            productNotRatedTextView.setVisibility(View.GONE);
            // When reviews are disabled, the preview is still shown but greyed out. Its click is
            // also ignored in jumpToProductReviews.
            if (BCPManager.getInstance().isReviewsEnabled()) {
                productRatingsPreviewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activateNewFragment(ShopProductReviewListFrag.newInstance(currentProduct));
                    }
                });
            } else {
                productReviewsTextView.setTextColor(getResources().getColor(R.color.default_grey_color));
            }
        } else {
            productRatingsPreviewLayout.setVisibility(View.GONE);
            productNotRatedTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setProductLocationViews() {
        Log.v(TAG, "setProductLcoationViews()");

        // Initialize views to default state
        productLocationContainer.setVisibility(View.GONE);
        aisleBayContainer.setVisibility(View.GONE);
        aisleContainer.setVisibility(View.GONE);
        aisleBayDivider.setVisibility(View.GONE);
        bayContainer.setVisibility(View.GONE);
        mapContainer.setVisibility(View.GONE);

        // Product location rules
        if (!BCPManager.getInstance().canDisplayProductLocations(null)) {
            return;
        }
        // The container is made visible before the list is checked. A product with no locations
        // therefore still shows an empty but clickable location container that opens the store
        // map.
        productLocationContainer.setVisibility(View.VISIBLE);

        List<Location> locations = currentProduct.getLocations();
        if (locations == null || locations.size() <= 0) {
            return;
        }

        String aisleNumber = "";
        String bayNumber = "";

        List<Ancestry> ancestries = locations.get(0).getAncestry();
        for (Ancestry a : ancestries) {
            String name = a.getName();
            String title = a.getTitle();
            // Only the first location's ancestry is read. A later "Aisle" or "Bay" entry
            // overwrites an earlier one, and a title of "N/A" (any case) or null is ignored. The
            // name match is case-sensitive and calls equals on the name, so an ancestry entry with
            // a null name throws.
            if (name.equals("Aisle") && title != null && !title.equalsIgnoreCase("N/A")) {
                aisleNumber = title;
            } else if (name.equals("Bay") && title != null && !title.equalsIgnoreCase("N/A")) {
                // Bay titles longer than three characters are cut to their first two characters
                // plus "..", so "1234" shows as "12..". A title of exactly three characters, such
                // as "123", is shown whole.
                if (title.length() > 3) {
                    bayNumber = title.substring(0, Math.min(title.length(), 2)) + "..";
                } else {
                    bayNumber = title;
                }
            }
        }

        // Product Aisle/Bay numbers rules
        if (!BCPManager.getInstance().canDisplayProductAisleNumber(null)
                || aisleNumber.isEmpty()) {
            mapContainer.setVisibility(View.VISIBLE);
        } else {
            aisleBayContainer.setVisibility(View.VISIBLE);
            aisleContainer.setVisibility(View.VISIBLE);
            aisleTextView.setText(aisleNumber);

            // A bay number is only shown next to an aisle number, never on its own, even if bay
            // display is enabled.
            if (BCPManager.getInstance().canDisplayProductBayNumber(null) && !bayNumber.isEmpty()) {
                aisleBayDivider.setVisibility(View.VISIBLE);
                bayContainer.setVisibility(View.VISIBLE);
                bayTextView.setText(bayNumber);
            }
        }
    }

    public void expandImage() {
        Log.v(TAG, "expandImage()");

        activateNewFragment(ShopProductDetailImageFrag.newInstance(currentProduct));
    }

    public void openStoreMap() {
        Log.v(TAG, "openStoreMap()");
        AnalyticsManager.getInstance().locationClicked("Product Detail Page", currentProduct);
        InteractiveStoreMapActivity.start(getActivity(), currentProduct);
    }

    public void searchByBrandName() {
        Log.v(TAG, "searchByBrandName()");

        activateNewFragment(ShopProductListFrameFrag.newSearchInstance(currentProduct.getProductInformation().getProductBrandName(), null));
    }

    public void jumpToProductReviews() {
        // The injected click on the rating preview lands here. The same check is made before
        // opening the list, so a tap does nothing while reviews are disabled.
        if (!BCPManager.getInstance().isReviewsEnabled())
            return;
        Log.v(TAG, "jumpToProductReviews()");

        activateNewFragment(ShopProductReviewListFrag.newInstance(currentProduct));
    }
}
