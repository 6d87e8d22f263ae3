package com.zenmetix.android.aux_select.model.views.composables

import com.zenmetix.android.R

/**
 * Each entry pairs a position index with string resource ids for its title and description text.
 */
enum class LearnMore(val place: Int, val label: Int, val blurb: Int) {
    /**
     * The place values run 0 to 2 in declaration order, matching ordinal.
     */
    INSTALLATION(0, R.string.installation, R.string.installation_blurb),
    HAULAWAY(1, R.string.haulaway, R.string.haulaway_blurb),
    PROTECTION_PLAN(2, R.string.protection_plan_title, R.string.protection_plan_blurb),
}
