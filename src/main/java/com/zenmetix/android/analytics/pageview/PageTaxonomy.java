/*
 * Holds a page name's levels in order and joins them with colons in toString; both add methods
 * return this for chaining.
 */
package com.zenmetix.android.analytics.pageview;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels of a page name, outermost first; the page name is the levels joined with ":".
 */
public class PageTaxonomy {

    private final List<String> levels;

    public PageTaxonomy() {
        levels = new ArrayList<String>();
    }

    public PageTaxonomy(int capacity) {
        levels = new ArrayList<String>(capacity);
    }

    public PageTaxonomy addLevel(String level) {
        levels.add(level);
        return this;
    }

    /**
     * The index must be between 0 and size(), or ArrayList throws IndexOutOfBoundsException;
     * insertLevel(0, x) makes x the outermost level.
     */
    public PageTaxonomy insertLevel(int index, String level) {
        levels.add(index, level);
        return this;
    }

    public int size() {
        return levels.size();
    }

    public String getLevel(int index) {
        return levels.get(index);
    }

    @Override
    public String toString() {
        StringBuilder name = new StringBuilder();
        for (String level : levels) {
            // A colon goes only between levels: [shop, tools] gives "shop:tools", with no leading
            // or trailing colon.
            if (name.length() > 0) {
                name.append(':');
            }
            name.append(level);
        }
        return name.toString();
    }
}
