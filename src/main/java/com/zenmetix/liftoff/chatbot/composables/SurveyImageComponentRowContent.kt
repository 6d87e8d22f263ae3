package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zenmetix.liftoff.chatbot.ui.theme.borderWidth
import com.zenmetix.liftoff.chatbot.ui.theme.colorBackgroundWhite
import com.zenmetix.liftoff.chatbot.ui.theme.colorErrorRed
import com.zenmetix.liftoff.chatbot.ui.theme.contentPadding
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.spacerSize

// Two toggle buttons; the one matching the current state gets the highlighted background
@Composable
internal fun SurveyImageComponentRowContent(state: MutableState<Boolean>) {
    // The first button is highlighted only when state is true; the second uses the opposite test,
    // so exactly one of the pair is highlighted at a time.
    val boxModifier = Modifier
        .background(
            if (state.value == true) colorBackgroundWhite else Color.Transparent,
            shape = RoundedCornerShape(cornerRadius)
        )
        .border(
            BorderStroke(width = borderWidth, color = colorErrorRed),
            shape = RoundedCornerShape(cornerRadius)
        )
        .padding(contentPadding)
    // Keying remember on state keeps the same click handler across recompositions and builds a new
    // one only when a different state object is passed in.
    IconButton(onClick = remember(state) { SurveyImageFirstToggle(state) }, boxModifier, content = SurveyImageFirstIcon(state))

    // Horizontal gap between the two buttons; both share the same corner radius and red border, so
    // only the background shows the selection.
    Spacer(Modifier.width(spacerSize))

    // Mirrors boxModifier but highlights on false, so the second button marks the opposite choice.
    val boxModifierNext = Modifier
        .background(
            if (state.value == false) colorBackgroundWhite else Color.Transparent,
            shape = RoundedCornerShape(cornerRadius)
        )
        .border(
            BorderStroke(width = borderWidth, color = colorErrorRed),
            shape = RoundedCornerShape(cornerRadius)
        )
        .padding(contentPadding)
    IconButton(
        onClick = remember(state) { SurveyImageSecondToggle(state) }, boxModifierNext, content = SurveyImageSecondIcon(state)
    )
    // Vertical spacing below the row.
    Spacer(Modifier.height(spacerSize))

}
