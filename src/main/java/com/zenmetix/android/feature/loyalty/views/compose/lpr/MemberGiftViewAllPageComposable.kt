package com.zenmetix.android.feature.loyalty.views.compose.lpr

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.zenmetix.android.R
import com.zenmetix.android.aux_loyalty.data.uimodel.TnCUIModel
import com.zenmetix.android.aux_loyalty.utils.CtaHandler
import com.zenmetix.android.aux_loyalty.utils.DiyLoyaltyActionUIModel
import com.zenmetix.android.aux_loyalty.view.compose.FmgFullScreenComposable
import com.zenmetix.android.aux_loyalty.view.composables.commons.toolbar.LoyaltyToolbar
import com.zenmetix.android.aux_loyalty.view.composables.commons.toolbar.ToolbarUIModel
import com.zenmetix.android.core.helper.model.FMGRevampUIModel

/**
 * Full-screen page listing member gifts under a toolbar. Only the navigation callback is optional;
 * when it is null the toolbar gets no back action. Expansion state and CTA handling are passed
 * through unchanged to FmgFullScreenComposable, which does the rendering.
 */
@Composable
fun MemberGiftViewAllPageComposable(
    fmgRevampUIModel: FMGRevampUIModel,
    onNavigationClick: (() -> Unit)? = null,
    isExpanded: Boolean,
    ctaHandler: CtaHandler<DiyLoyaltyActionUIModel>?,
    expandedState: MutableState<Pair<TnCUIModel, Boolean>>?
) {

    // Scaffold supplies innerPadding sized to the toolbar, and the content applies it so the list
    // does not draw beneath the top bar.
    Scaffold(
        topBar = {

            LoyaltyToolbar(
                ToolbarUIModel(
                    titleResId = R.string.brand_qualifying,
                    onNavigationClick = onNavigationClick
                )
            )

        },
    ) { innerPadding ->

        FmgFullScreenComposable(
            modifier = Modifier
                .padding(innerPadding),
            fmgRevampUIModel = fmgRevampUIModel,
            isExpanded = isExpanded,
            false,
            ctaHandler = ctaHandler,
            expandedState = expandedState
        )

    }

}
