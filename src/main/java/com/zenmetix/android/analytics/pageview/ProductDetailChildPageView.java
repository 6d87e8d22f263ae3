/*
 * Names a page under a product: the product's levels from the shop stack, then this page's own
 * name.
 */
package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;

/**
 * A page under a product page (images, specifications, reviews, Q&A): the product levels, then the
 * page's own name.
 */
public class ProductDetailChildPageView extends PageView {

    public ProductDetailChildPageView(String pageName) {
        super(pageName, null);
    }

    @Override
    public PageTaxonomy buildTaxonomy(Page page, BaseFragment f) {
        PageTaxonomy taxonomy = new PageTaxonomy();
        // size() - 2 takes the entry just below the top, where the product page sits when this
        // page is on top. A stack with fewer than two entries gives the single level "product".
        ProductDetailPageView.addProductLevels(f, BackStack.SHOP.size() - 2, taxonomy);
        taxonomy.addLevel(pageName);
        return taxonomy;
    }
}
