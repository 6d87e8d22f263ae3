/*
 * Decodes the JSON list named audiences into audienceList. A missing list decodes as empty.
 */
package com.zenmetix.android.core.remoteconfig.model

import com.squareup.moshi.Json

/** The remote setting of Buy It Again: the audiences (user segments) it is offered to. */
data class BuyItAgainConfig(@Json(name = "audiences") val audienceList: List<String> = emptyList()) {

    /**
     * Accessor that answers the same list as audienceList.
     */
    fun getAudiences(): List<String> = audienceList
}
