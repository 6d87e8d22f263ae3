package com.zenmetix.android.feature.select.utils

import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorDetailRequest
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty

/**
 * One-shot navigation requests; data classes carry arguments, objects are targets that need none.
 */
sealed class PaintConfiguratorNavigationEvent {
    /**
     * productId is nullable, so the help screen must cope with no product.
     */
    data class NavigateToPaintConfiguratorHelpMeChooseScreen(
        val paintConfiguratorProperty: PaintConfiguratorProperty,
        val attributeName: String,
        val productId: String?,
    ) : PaintConfiguratorNavigationEvent()

    data class NavigateToPaintConfiguratorDetailScreen(
        val paintConfiguratorDetailRequest: PaintConfiguratorDetailRequest,
    ) : PaintConfiguratorNavigationEvent()

    object NavigateToSearchScreen : PaintConfiguratorNavigationEvent()

    object NavigateToCart : PaintConfiguratorNavigationEvent()

    object NavigateToPaintConfiguratorSearchScreen : PaintConfiguratorNavigationEvent()
}
