package com.zenmetix.liftoff.chatbot

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.zenmetix.liftoff.chatbot.composables.FormSubmittedRow
import com.zenmetix.liftoff.chatbot.ui.theme.cardBorderWidth
import com.zenmetix.liftoff.chatbot.ui.theme.cardPadding
import com.zenmetix.liftoff.chatbot.ui.theme.cardPaddingStart
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlueAlt
import com.zenmetix.liftoff.chatui.compose.ShimmerMessage
import com.zenmetix.liftoff.chatui.ui.theme.colorShadowOverlay

/**
 * Holds composable lambdas as single shared instances, so every caller reuses the same object
 * instead of allocating a new lambda on each recomposition.
 */
internal object ComposableSingletonsChatBotUIKt {
    @kotlin.jvm.JvmField
    val emptyComposable: @Composable () -> Unit = {
    }

    /**
     * The MutableState argument is never read here, so changing it does not alter what is drawn.
     */
    @kotlin.jvm.JvmField
    val chatLoadingComposable: @Composable (MutableState<*>) -> Unit = {
        Column(
            Modifier.fillMaxSize(),
            Arrangement.Top,
            Alignment.Start
        ) {
            // The first argument is passed as true and the trailing slot gets the empty lambda, so
            // only the shimmer placeholder is drawn while the chat loads.
            ShimmerMessage(
                true, emptyComposable,
                Modifier.fillMaxWidth().padding(16.dp)
            )
        }
    }

    @kotlin.jvm.JvmField
    val surveyCardComposable: @Composable () -> Unit = {
        FormSubmittedRow(
            contentColor = colorPrimaryBlueAlt,
            text = "Chat survey submitted"
        )
    }

    /**
     * Padding is applied before the background, so the shadow overlay fills only the inset area.
     * The border uses Color.Unspecified, so it reserves cardBorderWidth without a visible stroke.
     */
    @kotlin.jvm.JvmField
    val cardComposable: @Composable (MutableState<*>) -> Unit = {
        Card(
            Modifier.fillMaxWidth()
                .border(cardBorderWidth, Color.Unspecified, RectangleShape)
                .padding(start = cardPaddingStart, top = cardPadding, end = cardPadding)
                .background(colorShadowOverlay, RectangleShape),
            RoundedCornerShape(cardPadding),
            content = surveyCardComposable
        )
    }

    @kotlin.jvm.JvmField
    val emptyComposable2: @Composable () -> Unit = {
    }

    @kotlin.jvm.JvmField
    val emptyComposable3: @Composable () -> Unit = {
    }
}
