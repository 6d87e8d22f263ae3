package com.zenmetix.liftoff.chatui.model

/**
 * The [CUIComponentType] tells the kind of a chat component.
 *
 */
enum class CUIComponentType {
    /**
     * Order matters for any code reading ordinal values, so new kinds belong at the end.
     */
    SENDER, RECEIVER, EPHEMERAL, MODAL, AGENT
}
