package com.zenmetix.liftoff.chatui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.liftoff.chatui.ChatUISession
import com.zenmetix.liftoff.chatui.model.CUIComponentModel

class PostComponentItem1(private val model: CUIComponentModel, private val session: ChatUISession) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        val content = model.cuiContentModel
        // With no content the Box gets a bare Modifier and stays empty.
        val mod = content?.modifier ?: Modifier
        Box(modifier = mod) {
            content?.let {
                when {
                    // An avatar selects the layout; placement type 0 gives the row form and any
                    // other value the column form.
                    content.avatar != null -> {
                        when (content.avatar.placement.avatarPlacementType) {
                            0 -> RowAvatarContentItem(content)
                            else -> ColumnAvatarContentItem(content)
                        }
                    }

                    else -> MainContentItem(content)
                }
                // Runs after the item is emitted, on every recomposition, and overwrites any
                // pending action already set in the session.
                it.feedback?.let { fb -> session.currentAction.value = fb }
            }
        }
    }
}
