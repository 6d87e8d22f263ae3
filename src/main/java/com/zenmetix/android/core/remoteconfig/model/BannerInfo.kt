package com.zenmetix.android.core.remoteconfig.model

/** A banner of the remote configuration: its kind ("novDec", "jan", "bonusPoint"), title and text. */
data class BannerInfo(val type: String? = null, val title: String? = null, val description: String? = null)
