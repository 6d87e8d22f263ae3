package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormModel
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel

@Composable
internal fun TabScreen(
    formModels: List<ChatFormModel>,
    enabled : Boolean,
    onSubmit: (FormResponseModel) -> Unit) {
    // Remembered, not saveable, so the selected tab resets to the first after a configuration
    // change.
    val selectedTab = remember { mutableStateOf(0) }
    val tabTitles = ArrayList<String>(formModels.size)
    for (formModel in formModels) {
        // Every form shown as a tab must carry a menu item; a missing one throws here.
        tabTitles.add(formModel.menuItem!!.itemTitle)
    }
    Card(modifier = formListModifier
        .padding(bottom = 4.dp, top = 4.dp),
        shape = RoundedCornerShape(roundnessOfCornerRadius, roundnessOfCornerRadius, roundnessOfCornerRadius, 5.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
        Column(modifier = Modifier.fillMaxSize()) {
            TabRow(
                modifier = Modifier.padding(top = 4.dp),
                selectedTabIndex = selectedTab.value,
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.surface,
                divider = {},
                tabs = {
                    TabScreen(tabTitles, selectedTab)
                }
            )
            // Only the form of the selected tab is drawn beneath the tab row.
            formModels.getOrNull(selectedTab.value)?.let { formModel ->
                FormListLayout(
                    formModel,
                    enabled,
                    onSubmit)
            }
        }
    }
}
