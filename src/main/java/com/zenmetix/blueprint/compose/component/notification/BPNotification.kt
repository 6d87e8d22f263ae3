/*
 * Draws an inline notification whose colours come from its NotificationType and whose frame comes
 * from its NotificationStyle. FILLED wraps the content in a rounded, tinted, bordered and padded
 * box and puts a strip in the type colour before the text. PLAIN adds no box, strip or padding.
 * The title, message and action link are each drawn only when present, stacked in one column.
 */
package com.zenmetix.blueprint.compose.component.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.zenmetix.blueprint.compose.fundamental.BPBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Meaning of a notification, which sets its colour. */
enum class NotificationType(val color: Color, val tint: Color) {
    /**
     * color paints the border, the strip and the title; tint fills the FILLED background.
     */
    INFO(Color(0xFF0471AF), Color(0xFFDCEBF7)),
    SUCCESS(Color(0xFF1A7F37), Color(0xFFE3F4E6)),
    WARNING(Color(0xFFB35C00), Color(0xFFFFF1DB)),
    ERROR(Color(0xFFBE0F09), Color(0xFFFFDAD4)),
}

/** FILLED draws a tinted box with a coloured edge; PLAIN draws the text alone. */
enum class NotificationStyle { FILLED, PLAIN }

/**
 * Inline notification: optional title, message and action link. The action link is shown only
 * when both its text and its click handler are set.
 */
@Composable
fun BPNotification(
    type: NotificationType,
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    style: NotificationStyle = NotificationStyle.FILLED,
    regularActionText: AnnotatedString? = null,
    regularActionClick: (() -> Unit)? = null,
) {
    val shape = RoundedCornerShape(BPBorder.Radius.medium)
    // The frame is built apart from the caller's modifier and appended after fillMaxWidth, so its
    // background, border and padding sit inside whatever the caller set.
    val box = when (style) {
        NotificationStyle.FILLED -> Modifier
            .background(type.tint, shape)
            .border(BPSize.borderWidth, type.color, shape)
            .padding(BPSize.contentPadding)
        NotificationStyle.PLAIN -> Modifier
    }
    Row(modifier = modifier.fillMaxWidth().then(box)) {
        if (style == NotificationStyle.FILLED) {
            // An empty Column, xxSmall wide, whose background is the type colour; it is composed
            // only in FILLED style.
            Column(Modifier.width(BPSize.xxSmall).background(type.color)) {}
        }
        Column {
            title?.let { Text(it, style = BPFont.emphasis, color = type.color) }
            message?.let { Text(it, style = BPFont.body, color = BPColor.Labels.primary) }
            // Both values are needed: text without a handler, or a handler without text, draws no
            // link. The top padding sits outside the clickable, so only the text itself takes
            // taps.
            if (regularActionText != null && regularActionClick != null) {
                Text(
                    text = regularActionText,
                    style = BPFont.linkText,
                    color = BPColor.Labels.link,
                    modifier = Modifier.padding(top = BPSize.xxSmall).clickable(onClick = regularActionClick)
                )
            }
        }
    }
}
