package com.zenmetix.android.core.analytics.model

/**
 * The levels of a modern screen's page name, outermost first; passed between screens as a
 * navigation argument (Serializable as an ArrayList).
 */
class PageTaxonomy(levels: Collection<String> = emptyList()) : ArrayList<String>(levels)
