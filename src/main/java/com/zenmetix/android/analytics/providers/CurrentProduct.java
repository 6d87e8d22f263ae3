/*
 * The interface has one getter; code holding only a BaseFragment can test for it with instanceof
 * before reading the product.
 */
package com.zenmetix.android.analytics.providers;

import com.zenmetix.android.sdk.model.product.Product;

/**
 * Screens of one product (its page and the pages under it) implement this so the page views and
 * tracking calls can read the product without casting to a concrete class.
 */
public interface CurrentProduct {

    Product getCurrentProduct();
}
