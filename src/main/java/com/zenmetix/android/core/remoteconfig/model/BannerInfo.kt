package com.zenmetix.android.core.remoteconfig.model

/** A banner of the remote configuration: its kind ("novDec", "jan", "bonusPoint"), title, text and last day. */
data class BannerInfo(val type: String? = null, val title: String? = null, val description: String? = null, val endDate: String? = null)
