/*
 * Base row type for the wallet list adapters, identified by the row object itself.
 */
package com.zenmetix.android.aux_wallet.presentation.views.listitems

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.zenmetix.android.core.utils.ListItem

/** A row of the wallet lists, shown with the layout [viewType] (its binding takes the row as "item"). */
open class WalletListItem(@LayoutRes val viewType: Int) : ListItem {
    /**
     * Each instance is its own id, so a rebuilt list made of new item objects looks to a diff like
     * all-new rows.
     */
    override val id: Any
        get() = System.identityHashCode(this)

    /**
     * No equals override exists here or in WalletHeaderItem, so only the same instance counts as
     * the same content.
     */
    override fun areContentsTheSame(other: ListItem): Boolean = other == this
}

/** The header of a wallet list: its title, the name of what it lists and how many there are. */
class WalletHeaderItem(@StringRes val title: Int, @StringRes val name: Int, val saveCount: Int = 0) :
    WalletListItem(com.zenmetix.android.feature.wallet.R.layout.item_wallet_header)
