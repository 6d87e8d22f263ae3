package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.videos.VideoDetailFrag;

public class VideoDetailPageView extends PageView {

    public VideoDetailPageView() {
        super("npc", null);
    }

    @Override
    public final PageTaxonomy buildTaxonomy(Page page, BaseFragment f) {
        VideoDetailFrag videoFrag = (VideoDetailFrag) f;

        PageTaxonomy taxonomy = new PageTaxonomy(3);
        taxonomy.addLevel(pageName);
        taxonomy.addLevel("videos");
        taxonomy.addLevel(videoFrag.getVideo().getTitle());

        return taxonomy;
    }

}
