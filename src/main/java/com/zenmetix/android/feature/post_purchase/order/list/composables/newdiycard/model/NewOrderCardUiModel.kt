package com.zenmetix.android.feature.post_purchase.order.list.composables.newdiycard.model

import com.zenmetix.android.core.helper.model.ProMembership

/**
 * Only an active membership with reward dollars disabled hides points; a null state or inactive
 * membership still shows reward dollars.
 */
fun NewOrderCardUiModel.pointsViewType(): PointsViewType {
    val proMembership: ProMembership? = proMembershipState?.value
    return if (proMembership?.isActive == true) {
        if (proMembershipState?.value?.isRewardDollarsEnabled == true) {
            PointsViewType.REWARD_DOLLARS_VIEW
        } else {
            PointsViewType.EMPTY
        }
    } else {
        PointsViewType.REWARD_DOLLARS_VIEW
    }
}
