package com.zenmetix.android.controller.mylowes

import android.widget.FrameLayout
import com.zenmetix.android.aux.mobile_check_in.pager.MobileCheckInPagerView
import com.zenmetix.android.aux.mobile_check_in.pager.PickupCardsData
import com.zenmetix.android.core.presentation.ResponseState

internal class CheckMobileCheckInOnSuccessFunction(
    private val fragment: AccountFragment, private val layout: FrameLayout?
) : (ResponseState<PickupCardsData>) -> Unit {
    override operator fun invoke(response: ResponseState<PickupCardsData>) {
        // With no context, as after the fragment detaches, nothing is built or added. A null
        // layout still builds the view but never attaches it.
        fragment.context?.let {
            val view = MobileCheckInPagerView("account", response, it, null)
            layout?.addView(view)
        }
    }
}
