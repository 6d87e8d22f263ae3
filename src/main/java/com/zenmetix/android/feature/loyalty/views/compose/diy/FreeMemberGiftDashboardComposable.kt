package com.zenmetix.android.feature.loyalty.views.compose.diy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.R
import com.zenmetix.android.aux_loyalty.data.uimodel.DiyActionBarUIModel
import com.zenmetix.android.aux_loyalty.utils.CtaHandler
import com.zenmetix.android.aux_loyalty.utils.FMGDashboardActionUIModel
import com.zenmetix.android.aux_loyalty.view.compose.diy.FMGComposable
import com.zenmetix.android.core.compose.banner.CardComposable
import com.zenmetix.android.core.store.store_widget.ui.compose.MyStoreComposable
import com.zenmetix.android.feature.loyalty.views.ui_model.diy.FreeMemberGiftUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

import com.zenmetix.android.aux_loyalty.view.composables.commons.snackbar.SnackbarComposable
import com.zenmetix.android.aux_loyalty.view.compose.diy.DiyLoyaltyHeaderBaseV2Composable

@Composable
fun FreeMemberGiftDashboardComposable(
    freeMemberGiftUIModels: List<FreeMemberGiftUIModel>,
    isCompact: Boolean,
    showProgressbar: MutableState<Boolean>,
    handler: CtaHandler<FMGDashboardActionUIModel>?,
    model: DiyLoyaltySnackbarStateUIModel? = null
) {
    // The back arrow is forwarded as BackClick; with no handler the tap is ignored.
    Scaffold(
        topBar = {
            DiyLoyaltyActionBarComposable(
                DiyActionBarUIModel(
                    headerTitle = R.string.diy_loyalty_freemember_dashboard_title,
                    subTitle = R.string.diy_loyalty_freemember_dashboard_subtitle
                ),
                null,
                null,
                {
                    handler?.handle(FMGDashboardActionUIModel.BackClick)
                }
            )
        },
        snackbarHost = {
            SnackbarComposable(model = model)
        },
        content = {
            FreeMemberGiftForm(freeMemberGiftUIModels, isCompact, showProgressbar, handler)
        }
    )
}

@Composable
private fun FreeMemberGiftForm(
    freeMemberGiftUIModels: List<FreeMemberGiftUIModel>,
    isCompact: Boolean,
    showProgressbar: MutableState<Boolean>,
    handler: CtaHandler<FMGDashboardActionUIModel>?
) {
    // Compact layouts get the wider inset, 24dp against 16dp; the pick-up store title, its card,
    // the gift widget and the reserve section all share this value so their edges line up.
    val padding = if (isCompact) BPSize.r24Dp else BPSize.p16Dp
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = -BPSize.overlapOffset)
            .background(BPColor.Backgrounds.screen)
            .padding(bottom = BPSize.m32Dp)
    ) {
        // Rows are keyed only by index, so the row count follows the model list and an empty list
        // draws nothing but the optional progress overlay.
        items(freeMemberGiftUIModels.size) {
            when (val model: FreeMemberGiftUIModel = freeMemberGiftUIModels[it]) {
                is FreeMemberGiftUIModel.FMGDashboardHeader -> {
                    DiyLoyaltyHeaderBaseV2Composable()
                }

                is FreeMemberGiftUIModel.SelectPickUpStoreUIModel -> {
                    // The store section, title included, is left out entirely while no store is
                    // set, so no heading appears without a card under it.
                    model.myStoreUIModel.value?.let {
                        Text(
                            text = stringResource(id = R.string.free_member_gift_reserve_dashboard_pickup_store),
                            modifier = Modifier
                                .padding(
                                    start = padding,
                                    top = BPSize.p16Dp,
                                    end = padding
                                ),
                            style = BPFont.sectionTitle.copy(color = BPColor.Labels.title),
                        )
                        CardComposable(
                            modifier = Modifier.padding(horizontal = padding)
                        ) {
                            MyStoreComposable(uiModel = it)
                        }
                    }
                }

                is FreeMemberGiftUIModel.FMGDashboardSubtitle -> {
                    freeMemberGiftDashboardSubTitle(isCompact = isCompact)
                }

                is FreeMemberGiftUIModel.FMGWidgetUIModel -> {
                    // A null gift model renders no row content rather than an empty widget.
                    model.fmgUIModel.value?.let {
                        FMGComposable(
                            modifier = Modifier.padding(horizontal = padding),
                            uiModel = it,
                            viewAllCardsVisibility = isCompact,
                            backgroundColor = Color.Unspecified,
                            isDashboard = true
                        )
                    }
                }

                is FreeMemberGiftUIModel.SetFMGInventoryUIModel -> ReserveFMGComposable(
                    modifier = Modifier.padding(horizontal = padding),
                    reserveFmgInventoryUIModel = model.fmgInventoryUIModel.value,
                    showProgressbar = showProgressbar,
                    handler = handler
                )

                else -> {}
            }
        }
    }

    // The overlay is drawn after the list, so it stacks above the rows whenever any holder of this
    // shared state sets it to true.
    if (showProgressbar.value) {
        DiyLoyaltyRewardsScreenComposable()
    }
}
