package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Slot content for the top match screen's app bar.
 */
internal object PlantLensTopMatchFragmentComposables {

    /**
     * Non-mirrored arrow with no tint, so it uses the surrounding content color and does not flip
     * in right-to-left layouts.
     */
    internal val backIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = null
        )
    }

    /**
     * Tint is a fixed Color constant rather than the header content color used by the other close
     * icons here.
     */
    internal val closeIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            tint = Color.Green,
            contentDescription = null
        )
    }

    /**
     * Same title styling as the other plant lens screens; only the string differs.
     */
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.topMatch),
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = BPSize.titleEndPadding),
            color = BPColor.Constant.headerContent,
            fontSize = AppTheme.dimens.headerFontSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}
