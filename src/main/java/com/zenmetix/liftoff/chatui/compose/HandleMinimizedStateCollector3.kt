package com.zenmetix.liftoff.chatui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import com.zenmetix.liftoff.chatui.ChatUISession
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalMaterialApi::class)
class HandleMinimizedStateCollector3(private val session: ChatUISession) :
    FlowCollector<ModalBottomSheetValue> {
    /**
     * Writes only when the flag would change, which avoids redundant state updates on repeated
     * values.
     */
    override suspend fun emit(state: ModalBottomSheetValue) {
        if (state == ModalBottomSheetValue.Hidden) {
            if (session.isChatOpen.value) session.isChatOpen.value = false
        } else {
            // The unread count is reset only on the visible-to-not-visible transition, not on
            // every non-Hidden value.
            if (!session.isChatOpen.value) {
                session.isChatOpen.value = true
                session.displayedUnreadCount.value = 0
            }
        }
    }
}
