package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.VariableMap;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.shop.ShopCategoryListFrag;

public class CategoryPageView extends PageView {

    public CategoryPageView() {
        super(null, null);
    }

    public static final String[] categoryLevels  = {"super-category", "category", "sub-category", "sub-sub-category", "5th-lvl-cat", "6th-lvl-cat"};


    /**
     * Walks the SHOP back stack downward from startIndex and stops at the first entry that is not
     * a category list or is the directory page. Each name is inserted at level 0, so the deepest
     * fragment found ends up last and the outermost ends up first.
     */
    public static void addCategoryNames(int startIndex, PageTaxonomy taxonomy) {
        for (int i = startIndex; i >= 0; i--) {
            final BaseFragment fragment = BackStack.SHOP.elementAt(i);
            if (!(fragment instanceof ShopCategoryListFrag) || fragment.getAnalyticsPage() == Page.directory)
                break;

            final ShopCategoryListFrag catFrag = (ShopCategoryListFrag) fragment;
            taxonomy.insertLevel(0, catFrag.getCategoryName());
        }
    }

    @Override
    public final PageTaxonomy buildTaxonomy(Page page, BaseFragment f) {
        PageTaxonomy taxonomy = new PageTaxonomy();
        addCategoryNames(BackStack.SHOP.size() - 1, taxonomy);

        return taxonomy;
    }

    @Override
    public final VariableMap buildVariables(Page page, BaseFragment f) {
        final PageTaxonomy taxonomy = buildTaxonomy(page, f);
        // The level label follows the taxonomy depth: one name gives "super-category", three give
        // "sub-category". An empty taxonomy gives index -1, and more than six names run past the
        // end of the array; both throw.
        final String pageLevel = categoryLevels[taxonomy.size() - 1];
        final GeneralVariables variables = new GeneralVariables(pageLevel, taxonomy);

        addFragmentVariables(f, variables);

        return variables;
    }

}
