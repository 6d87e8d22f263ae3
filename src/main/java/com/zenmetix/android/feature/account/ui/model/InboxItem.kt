package com.zenmetix.android.feature.account.ui.model

/** One message of the inbox: its subject, date (in [dateColor]) and preview, as its row shows them. */
data class InboxItem(
    @JvmField val subject: String?,
    @JvmField val date: String?,
    @JvmField val preview: String?,
    @JvmField val dateColor: Int
)
