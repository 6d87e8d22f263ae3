package com.zenmetix.liftoff.chatui.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The [CUIComponentModel] represents a component in a ChatUI
 * screen. It consists of an id, component type, name, content,
 * click handler, timestamp, and visibility status.
 *
 * @property componentId An identifier for the component.
 * @property componentType The type of the component.
 * @property name The name of the component.
 * @property cuiContentModel The content associated with the component.
 * @property onClick Lambda function for click events.
 * @property lastUpdated The timestamp of the component.
 * @property isVisible Indicates whether the component is currently visible.
 */

data class CUIComponentModel(
    val componentId: Long = System.currentTimeMillis(),
    val componentType: CUIComponentType,
    val name: String = "",
    val cuiContentModel: CUIContentModel?,
    val onClick: () -> Unit = {},
    val lastUpdated: Long = System.currentTimeMillis(),
    val isVisible: MutableState<Boolean> = mutableStateOf(true)
)
