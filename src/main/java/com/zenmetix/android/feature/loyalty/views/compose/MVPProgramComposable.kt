package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.runtime.Composable
import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.android.core.compose.banner.CardItems
import com.zenmetix.android.core.compose.banner.Card
import com.zenmetix.android.core.compose.banner.models.CardHolderActions
import com.zenmetix.android.core.compose.banner.models.CardHolderUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.MvpProgramUIModel

/**
 * Builds the card header from the title alone, so every other header field keeps its
 * CardHolderUIModel default.
 */
@Composable
fun MVPProgramContent(mvpProgramUIModel: MvpProgramUIModel) {
    val cardHolderUIModel = CardHolderUIModel(title = mvpProgramUIModel.title)
    // A fresh CardHolderActions is passed rather than one from the UI model, so this card takes no
    // caller-supplied actions.
    Card(cardHolderUIModel = cardHolderUIModel, cardHolderActions = CardHolderActions(),
        content = {
            CardBackground {
                CardItems(mvpProgramUIModel.items)
            }
        }
    )
}

/**
 * Thin entry point that only forwards the model to MVPProgramContent.
 */
@Composable
fun MVPProgramView(mvpProgramUIModel: MvpProgramUIModel) {
    MVPProgramContent(mvpProgramUIModel = mvpProgramUIModel)
}
