/*
 * One app-wide instance holds the account tab's unread count and a selected flag for that tab.
 * loadUnreadCount counts the inbox entries whose read field is false or missing, and posts the
 * count to unreadCount.
 */
package com.zenmetix.android.core.bottomnavigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenmetix.android.core.utils.ResourceProvider
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The account tab's badge: the number of unread messages of the account's inbox, and whether the
 * account tab is the one selected.
 */
@Singleton
class AccountBadgeProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    val resourceProvider: ResourceProvider
) {
    val accountTabSelection = AccountTabSelection()

    private val unread = MutableLiveData<Int>()
    val unreadCount: LiveData<Int> = unread

    fun loadUnreadCount() {
        // postValue is used because countRemote calls back off the main thread. A failed fetch
        // posts nothing, so the last count stays.
        okHttpClient.countRemote("api/account/inbox", { !it.optBoolean("read") }) { unread.postValue(it) }
    }

    class AccountTabSelection {
        private var selected = false

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        fun isSelected(): Boolean = selected
    }
}
