/*
 * Describes the store map landing page as an ordered list of typed components.
 */
package com.zenmetix.android.aux_remote_action.remote.model.store

import com.zenmetix.componenthub.Component

/** The store map's landing layout: its components in order, each a type the screen draws or a component hub component. */
data class StoreMapData(val components: List<StoreMapComponent>?) {
    /**
     * Both fields are nullable, so each entry must be checked.
     */
    data class StoreMapComponent(val type: String?, val component: Component?)
}
