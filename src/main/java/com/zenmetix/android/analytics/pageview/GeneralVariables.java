/*
 * Fills one page view's variables: the page type and page name always, plus one entry per taxonomy
 * level.
 */
package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.VariableMap;

/**
 * The variables every page view carries: the page type and the page name (with its taxonomy
 * levels as channel and sub-sections when built from one).
 */
public class GeneralVariables extends VariableMap {

    public static final String PAGE_TYPE = "page_type";
    public static final String PAGE_NAME = "page_name";
    public static final String CHANNEL = "channel";
    public static final String SUB_SECTION = "sub_section";

    public GeneralVariables(String pageType, String pageName) {
        put(PAGE_TYPE, pageType);
        put(PAGE_NAME, pageName);
    }

    public GeneralVariables(String pageType, PageTaxonomy taxonomy) {
        this(pageType, taxonomy.toString());
        for (int i = 0; i < taxonomy.size(); i++) {
            // Level 0 becomes channel and level i becomes sub_section plus i. E.g. levels [a, b,
            // c] give channel a, sub_section1 b, sub_section2 c and page_name "a:b:c".
            put(i == 0 ? CHANNEL : SUB_SECTION + i, taxonomy.getLevel(i));
        }
    }
}
