package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.ProjectNameProvider;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.houzz.IdeasDetailFrag;

public class IdeasPageView extends PageView {

    public IdeasPageView() {
        super("npc", null);

    }

    @Override
    public final PageTaxonomy buildTaxonomy(Page page, BaseFragment f) {
        PageTaxonomy taxonomy = new PageTaxonomy();

        taxonomy.addLevel(pageName);
        taxonomy.addLevel(((ProjectNameProvider)f).getProjectName());

        if (page == Page.ideasImage) {
            IdeasDetailFrag ideaFrag = (IdeasDetailFrag) f;
            taxonomy.addLevel(ideaFrag.getImageId());

        }

        return taxonomy;
    }

}
