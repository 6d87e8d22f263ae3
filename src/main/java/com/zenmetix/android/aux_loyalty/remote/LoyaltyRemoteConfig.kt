package com.zenmetix.android.aux_loyalty.remote

import com.google.gson.Gson
import javax.inject.Inject

/** The loyalty screens' configuration helpers: the converter for their JSON feature configs. */
class LoyaltyRemoteConfig @Inject constructor() {

    val jsonConverter: Gson = Gson()
}
