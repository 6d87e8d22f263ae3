package com.zenmetix.liftoff.chatui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import com.zenmetix.liftoff.chatui.ui.theme.Shadow
import com.zenmetix.liftoff.chatui.ui.theme.topBarSpacing
import com.zenmetix.liftoff.chatui.ui.theme.topBarWidth

/**
 * Adds a default CUI top bar to the top of the supplied UI
 */
@Composable
fun WithDefaultCUITopBar(modifier: Modifier = Modifier, content: @Composable () -> Unit = {}) {
    // Fill the width first so the top bar above the content can center its divider across the
    // whole screen.
    Column(modifier.fillMaxWidth()) {
        DefaultCUITopBar()
        content()
    }
}


/**
 * A horizontal, curvy [Shadow] divider
 */
@Composable
fun DefaultCUITopBar(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth(), Alignment.TopStart) {
        // The spacing value is used both as the top padding and as the divider height, so changing
        // it moves the divider and thickens it together.
        Box(
            modifier = Modifier
                .padding(top = topBarSpacing)
                .size(width = topBarWidth, height = topBarSpacing)
                .clip(RoundedCornerShape(topBarSpacing))
                .background(Shadow, RectangleShape)
                .align(Alignment.Center)
        )
    }
}
