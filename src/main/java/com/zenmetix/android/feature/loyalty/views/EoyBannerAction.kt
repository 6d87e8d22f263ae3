package com.zenmetix.android.feature.loyalty.views

import androidx.compose.ui.platform.ComposeView
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.loyalty.models.EoyBannerUIModel

internal class EoyBannerAction(
    private val fragment: LoyaltyDashboardFragment,
    private val view: ComposeView,
    private val banner: EoyBannerUIModel?
) : () -> Unit {
    /**
     * Deep links are turned off only while the FAQ link opens, so the app does not capture its own
     * URL.
     */
    override fun invoke() {
        LoyaltyDashboardFragment.accountComponent
        fragment.toggleDeepLinksEnabledState(false)
        fragment.openLink(
            view.context,
            CoreRemoteUtils.baseUrl + (banner?.faqUrl ?: "")
        )
        fragment.toggleDeepLinksEnabledState(true)
    }

}
