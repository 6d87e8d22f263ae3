/*
 * Builds a page's hit variables: page_name, plus one page_taxonomy_N entry for each level of the
 * taxonomy, numbered from 1.
 */
package com.zenmetix.android.analytics.variable

import com.zenmetix.android.core.analytics.model.PageTaxonomy

/** The variables a page's hits carry: its name and its taxonomy's levels. */
class GaugePageVariable(pageName: String, taxonomy: PageTaxonomy) : BaseVariableMap() {
    init {
        put("page_name", pageName)
        // The index is zero-based, so a three-level taxonomy produces the keys page_taxonomy_1
        // through page_taxonomy_3.
        taxonomy.forEachIndexed { level, name -> put("page_taxonomy_${level + 1}", name) }
    }
}
