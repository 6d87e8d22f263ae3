package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.R
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Composable content held as vals, so each screen passes the same lambda instance to its scaffold
 * slots instead of building a new one on every recomposition.
 */
internal object PlantDiagnosisQuesFragmentComposables {

    /**
     * Receiver is LazyItemScope, so this can be passed straight as a lazy list item body; it adds
     * only vertical space between items.
     */
    internal val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(BPSize.itemSpacerHeight))
    }

    /**
     * End padding offsets the title within the app bar; other fragments here use the same padding,
     * font size and weight so titles line up.
     */
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.plantLens),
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
     * The auto-mirrored arrow flips direction in right-to-left layouts; contentDescription is
     * null, so any accessibility label must come from the enclosing button.
     */
    internal val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }

    internal val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            tint = BPColor.Constant.headerContent,
            contentDescription = null
        )
    }
}
