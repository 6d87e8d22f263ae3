package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenmetix.liftoff.chatbot.ui.theme.tabTitleFontSize
import com.zenmetix.liftoff.chatui.ui.theme.Gray50

/**
 * Colour applied only to unselected tab titles.
 */
internal val tabTextColor = Gray50

private val _roundnessOfCornerRadius = 16.dp

/**
 * Bottom-start corner is smaller than the others, matching the tab card's shape.
 */
internal val formListModifier = Modifier
    .wrapContentWidth(align = Alignment.End)
    .fillMaxWidth(0.931f)
    .background(color = Color.White, shape = RoundedCornerShape(
        _roundnessOfCornerRadius,
        _roundnessOfCornerRadius,
        _roundnessOfCornerRadius,
        5.dp)
    )

/**
 * Draws one tab per title; tapping sets the shared selected index, which the caller's TabRow
 * reads.
 */
@Composable
fun TabScreen(tabTitles: List<String>, selectedTab: MutableState<Int>){
    tabTitles.forEachIndexed { index, title ->
        val selected = selectedTab.value == index

        Tab(
            selected = selected,
            onClick = { selectedTab.value = index },
            text = {
                Text(
                    text = title,
                    fontSize = tabTitleFontSize
                )
            },
            unselectedContentColor = tabTextColor
        )
    }
}
