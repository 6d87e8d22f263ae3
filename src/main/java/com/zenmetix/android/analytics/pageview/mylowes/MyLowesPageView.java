/*
 * Fixes two levels, the area name and then the section, in the constructor. The base buildTaxonomy
 * therefore always returns them, and page_type is set explicitly.
 */
package com.zenmetix.android.analytics.pageview.mylowes;

import com.zenmetix.android.analytics.pageview.PageView;

/**
 * A page of the account area: "my-lowes" then the section; subclasses add deeper levels.
 */
public class MyLowesPageView extends PageView {

    public MyLowesPageView(String section) {
        super(section, "my-lowes");
        taxonomy.addLevel("my-lowes");
        taxonomy.addLevel(section);
    }
}
