package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.search.plantlens.views.composables.PlantLensShopProductsErrorScreen
import com.zenmetix.blueprint.compose.fundamental.BPColor

internal object PlantLensShopProductsBottomSheetFragmentComposables {

    /**
     * Draws nothing, leaving the slot empty while it is in use.
     */
    internal val placeholderLambda: @Composable () -> Unit = {}

    internal val errorLambda: @Composable () -> Unit = {
        PlantLensShopProductsErrorScreen(
            description = stringResource(R.string.plantLensShopForDiagnosisError),
            title = stringResource(R.string.commonError)
        )
    }

    /**
     * Receives the scaffold's inner padding; applying it keeps the error content clear of app
     * bars. Always shows errorLambda, whatever state triggered it.
     */
    internal val surfaceLambda: @Composable (PaddingValues) -> Unit = {
        Surface(
            color = BPColor.Backgrounds.sheetSurface,
            content = errorLambda,
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
        )
    }
}
