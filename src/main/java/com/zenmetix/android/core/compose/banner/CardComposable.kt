package com.zenmetix.android.core.compose.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** A card: its title, its subtitle and, when it has one, a button label under them. */
@Composable
fun CardComposable(model: CardUIModel, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(BPSize.small)) {
        Text(text = model.title, style = model.titleStyle)
        Text(text = model.subtitle, style = model.subtitleStyle)
        model.button?.let { button ->
            Box(modifier = Modifier.padding(top = BPSize.small).background(button.bgColor).padding(BPSize.small)) {
                Text(text = button.title, style = button.titleStyle)
            }
        }
    }
}
