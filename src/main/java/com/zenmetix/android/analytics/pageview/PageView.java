/*
 * Turns a Page and its screen into a page name and page-view variables. buildTaxonomy picks the
 * levels, build joins them, and buildVariables wraps them in GeneralVariables and adds what the
 * fragment provides. Subclasses change the levels by filling the taxonomy in their constructor or
 * by overriding buildTaxonomy.
 */
package com.zenmetix.android.analytics.pageview;

import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.VariableMap;
import com.zenmetix.android.analytics.providers.ProjectNameProvider;
import com.zenmetix.android.analytics.providers.PromotionIdProvider;
import com.zenmetix.android.controller.base.BaseFragment;

/**
 * Builds the page name and variables of a page view. By default the taxonomy is the levels set up
 * in the constructor (the page name alone when none were), and the page type is the page group.
 */
public class PageView {

    protected final String pageName;
    protected final String pageType;
    /**
     * Only subclass constructors fill this field. Because the PageView lives in an enum constant,
     * this instance is shared by every page view of that page.
     */
    protected final PageTaxonomy taxonomy = new PageTaxonomy();

    public PageView(String pageName, String pageType) {
        this.pageName = pageName;
        this.pageType = pageType;
    }

    public PageTaxonomy buildTaxonomy(Page page, BaseFragment f) {
        // Returns the stored instance, not a copy; callers must not add levels to it, or every
        // later name of this page changes.
        if (taxonomy.size() > 0) {
            return taxonomy;
        }
        return new PageTaxonomy().addLevel(pageName != null ? pageName : page.name());
    }

    public VariableMap buildVariables(Page page, BaseFragment f) {
        GeneralVariables variables = new GeneralVariables(pageType != null ? pageType : page.pageGroup.label, buildTaxonomy(page, f));
        addFragmentVariables(f, variables);
        return variables;
    }

    /** The page name: the taxonomy levels joined with ":". */
    public String build(Page page, BaseFragment f) {
        return buildTaxonomy(page, f).toString();
    }

    /** What the screen itself tells: the project it shows, the promotion it belongs to. */
    protected void addFragmentVariables(BaseFragment f, VariableMap variables) {
        // A fragment that implements both interfaces adds both values; a null fragment, or one
        // implementing neither, adds nothing.
        if (f instanceof ProjectNameProvider) {
            variables.put("project_name", ((ProjectNameProvider) f).getProjectName());
        }
        if (f instanceof PromotionIdProvider) {
            variables.put("promotion_id", ((PromotionIdProvider) f).getPromotionId());
        }
    }
}
