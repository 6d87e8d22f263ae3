/*
 * Describes and draws an inline load-failure block. The block is a centered column with a styled
 * title, an optional description and a retry button wired to the model's action.
 */
package com.zenmetix.android.aux_loyalty.view.composables.commons.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** A part of a loyalty screen that failed to load: its title, its description and the retry button. */
data class PageLoadErrorUIModel(
    val title: String,
    val titleStyle: TextStyle = TextStyle.Default,
    val desc: String = "",
    val buttonText: String,
    val buttonAction: () -> Unit,
    val errorCTA: Boolean = false
)

/**
 * The caller's modifier comes first, and the content padding is added after it.
 */
@Composable
fun PageLoadErrorComposable(modifier: Modifier = Modifier, pageLoadErrorUIModel: PageLoadErrorUIModel) {
    /**
     * Children are centered horizontally and spaced apart by BPSize.small.
     */
    Column(
        modifier = modifier.padding(BPSize.contentPadding),
        verticalArrangement = Arrangement.spacedBy(BPSize.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = pageLoadErrorUIModel.title, style = pageLoadErrorUIModel.titleStyle)
        // desc defaults to an empty string, so a model built without one shows only the title and
        // the button.
        if (pageLoadErrorUIModel.desc.isNotEmpty()) Text(text = pageLoadErrorUIModel.desc)
        // The button runs buttonAction directly; what a retry does is up to whoever built the
        // model.
        Button(onClick = pageLoadErrorUIModel.buttonAction) { Text(text = pageLoadErrorUIModel.buttonText) }
    }
}
