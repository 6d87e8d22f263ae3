package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;

public class QADetailPageView extends ProductDetailChildPageView {

    public QADetailPageView(String pageName) {
        super(pageName);
    }

    @Override
    public final PageTaxonomy buildTaxonomy(Page page, BaseFragment f) {
        final PageTaxonomy taxonomy = new PageTaxonomy();
        // The product levels are read from four entries below the top of the SHOP back stack, so
        // the Q&A detail screen is expected to sit that deep above its product.
        ProductDetailPageView.addProductLevels(f, BackStack.SHOP.size() - 4, taxonomy);
        taxonomy.addLevel(page.pageGroup.label);
        // Two levels taken from the page group: for example a label "qa" gives "qa" then
        // "qa-detail".
        taxonomy.addLevel(page.pageGroup.label + "-detail");
        return taxonomy;
    }

}
