/*
 * Builds product-page names from the shop back stack; addProductLevels is also used by the pages
 * under a product.
 */
package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;

/**
 * The product page: the category names above it on the shop stack, then the product.
 */
public class ProductDetailPageView extends PageView {

    public ProductDetailPageView(String pageName) {
        super(pageName, null);
    }

    /**
     * The levels of the product whose page is at the given index of the shop stack: the category
     * names below it, then the product page's name ("product" when the stack holds no such page).
     */
    public static void addProductLevels(BaseFragment f, int productIndex, PageTaxonomy taxonomy) {
        // Out of range, including an empty stack's index -1, the only level is "product", with no
        // category levels.
        if (productIndex >= 0 && productIndex < BackStack.SHOP.size()) {
            // The entries below the product are handed to CategoryPageView.addCategoryNames,
            // starting from productIndex - 1.
            CategoryPageView.addCategoryNames(productIndex - 1, taxonomy);
            taxonomy.addLevel(BackStack.SHOP.elementAt(productIndex).getActivationTagName());
        } else {
            taxonomy.addLevel("product");
        }
    }

    @Override
    public PageTaxonomy buildTaxonomy(Page page, BaseFragment f) {
        PageTaxonomy taxonomy = new PageTaxonomy();
        // size() - 1 is the top entry, which is the product page itself while it is showing.
        addProductLevels(f, BackStack.SHOP.size() - 1, taxonomy);
        return taxonomy;
    }
}
