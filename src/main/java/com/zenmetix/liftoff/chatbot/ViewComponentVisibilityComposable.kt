package com.zenmetix.liftoff.chatbot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zenmetix.componenthub.ViewComponent
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.componentStartPadding
import com.zenmetix.liftoff.chatbot.ui.theme.componentStartPaddingNoMessage

internal class ViewComponentVisibilityComposable(
    private val model: ChatBotUIModel,
    private val ui: ChatBotUI,
    private val component: ViewComponent
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The factory runs only when the view is first created, so a later change to component
        // does not re-inflate the layout.
        AndroidView(
            factory = ViewComponentInflater(ui, component),
            modifier = Modifier.padding(
                start = if (model.message.length == 0) componentStartPaddingNoMessage else componentStartPadding
            )
        )
    }
}
