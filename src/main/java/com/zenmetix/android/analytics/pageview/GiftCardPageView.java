package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.giftcard.GiftCardDetailFrag;

public class GiftCardPageView extends PageView {

    public GiftCardPageView(String pageName) {
        super(pageName, null);
    }

    /**
     * Two levels: the name passed to the constructor, then the gift card name. This throws
     * ClassCastException unless f is a GiftCardDetailFrag.
     */
    @Override
    public final PageTaxonomy buildTaxonomy(Page page, BaseFragment f) {
        final PageTaxonomy taxonomy = new PageTaxonomy();
        final GiftCardDetailFrag frag = (GiftCardDetailFrag) f;

        taxonomy.addLevel(pageName);
        taxonomy.addLevel(frag.getGiftCardName());

        return taxonomy;
    }

}
