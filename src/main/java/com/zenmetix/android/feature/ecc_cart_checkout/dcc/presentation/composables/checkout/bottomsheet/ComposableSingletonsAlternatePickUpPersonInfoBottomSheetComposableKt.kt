package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.blueprint.compose.fundamental.BPColor

/**
 * Holds the composable lambda for the bottom sheet's button label as one shared instance, so the
 * same lambda object is reused across recompositions instead of being rebuilt.
 */
object ComposableSingletonsAlternatePickUpPersonInfoBottomSheetComposableKt {

    // Label shown inside the OutlinedButton of the alternate pick-up person bottom sheet
    private val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132022253),
            color = BPColor.Labels.ButtonText,
            letterSpacing = AppTheme.letterSpacings.p1
        )
    }

    /**
     * The key passed to composableLambdaInstance identifies this lambda for the Compose runtime;
     * false means it is not tracked for recomposition.
     */
    val lambda1: ComposableLambda = composableLambdaInstance(1498985913, false, outlinedButtonContent)
}
