package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.CurrentProduct;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;

/**
 * Full-screen image of one product, which is passed in through the arguments bundle.
 */
public class ShopProductDetailImageFrag extends BaseFragment implements CurrentProduct {
    private static final String TAG = ShopProductDetailImageFrag.class.getSimpleName();
    private static final String BUNDLE_KEY_PRODUCT = "product";

    private Product mCurrentProduct;

    public static ShopProductDetailImageFrag newInstance(Product product) {
        ShopProductDetailImageFrag prodDetailImageFrag = new ShopProductDetailImageFrag();

        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_PRODUCT, product);
        prodDetailImageFrag.setArguments(args);

        return prodDetailImageFrag;
    }

    @Override
    public BackStack getBackStack() {
        // Returns null, so this screen belongs to no back stack section.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v(TAG, "onCreate()");
        // The product must have been supplied through newInstance; otherwise this is null and
        // onCreateView fails.
        mCurrentProduct = getArguments().getParcelable(BUNDLE_KEY_PRODUCT);
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.productImageView;
    }

    @Override
    public Product getCurrentProduct() {
        return mCurrentProduct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View contentView = inflater.inflate(R.layout.product_detail_image_frag, container, false);

        NetworkImageView networkImageView = (NetworkImageView) contentView.findViewById(R.id.product_image_view);
        // Only the large thumbnail is used here, with no fallback to smaller sizes as there is in
        // the list rows.
        String textUrl = mCurrentProduct.getImageURLs().getLargeThumbnail();
        networkImageView.setImageUrl(textUrl, NetworkManager.getImageLoader());
        String productName = mCurrentProduct.getProductInformation().getProductBrandName() + " " + mCurrentProduct.getProductInformation().getProductDescription();
        setupActionBar(productName);

        return contentView;
    }
}
