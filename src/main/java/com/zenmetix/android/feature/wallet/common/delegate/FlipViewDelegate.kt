/*
 * Swaps which of two card faces is showing by visibility alone, with no animation; a null view is
 * skipped.
 */
package com.zenmetix.android.feature.wallet.common.delegate

import android.content.Context
import android.view.View

/** Turns a wallet card over: the face shown goes and the other face comes in its place. */
class FlipViewDelegate {

    fun flipViews(context: Context, outView: View?, inView: View?, isFront: Boolean) {
        outView?.visibility = View.GONE
        inView?.visibility = View.VISIBLE
    }
}
