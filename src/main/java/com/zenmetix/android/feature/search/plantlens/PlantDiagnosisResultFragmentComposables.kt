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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Title and icon slot content for the diagnosis result screen, same layout as the question screen
 * apart from the title text.
 */
internal object PlantDiagnosisResultFragmentComposables {

    internal val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.plantDiagnosis),
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = BPSize.titleEndPadding),
            color = BPColor.Constant.headerContent,
            fontSize = AppTheme.dimens.headerFontSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }

    /**
     * Uses the non-mirrored arrow, so it points the same way in right-to-left layouts as in
     * left-to-right ones.
     */
    internal val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null
        )
    }

    /**
     * Tinted with the header content color so it matches the title; the back icon takes the
     * default content color.
     */
    internal val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = BPColor.Constant.headerContent
        )
    }
}
