package com.zenmetix.liftoff.chatui.compose

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatui.model.CUIContentModel

/**
 * Defers a ColumnAvatarContentItem call for one content model until invoked.
 */
class ColumnAvatarContentItem2(private val model: CUIContentModel) {
    @Composable
    operator fun invoke() {
        ColumnAvatarContentItem(model)
    }
}
