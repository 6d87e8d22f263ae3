package com.zenmetix.liftoff.chatui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.zenmetix.liftoff.chatui.model.CUIComponentFeedback
import com.zenmetix.liftoff.chatui.model.CUIComponentModel
import com.zenmetix.liftoff.chatui.model.CUIErrorSnackBarModel
import com.zenmetix.liftoff.chatui.model.CUIWebViewModel

class ChatUISession {
    val isChatOpen = mutableStateOf(false)
    val isInputVisible = mutableStateOf(false)
    val components = mutableStateListOf<CUIComponentModel>()
    val currentAction = mutableStateOf<CUIComponentFeedback?>(null)
    val currentMessage = mutableStateOf<CUIErrorSnackBarModel?>(null)
    val activeWebViewModel = mutableStateOf<CUIWebViewModel?>(null)
    val currentScreenState = mutableStateOf<ScreenState>(ScreenState.Chat)
    val isRefreshing = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    var isSessionStarted = false
    var isSessionReady = false
    val isBottomSheetVisible = mutableStateOf(false)
    val displayedUnreadCount = mutableStateOf(0)

    companion object

    /**
     * A null model returns to the chat screen and clears the active web view model.
     */
    fun showWebView(model: CUIWebViewModel?) {
        if (model != null) {
            currentScreenState.value = ScreenState.WebView
            activeWebViewModel.value = model
        } else {
            currentScreenState.value = ScreenState.Chat
            activeWebViewModel.value = null
        }
    }

    /**
     * True only when chat is open and the chat screen, not the web view, is selected.
     */
    fun isOnChatScreen(): Boolean = isChatOpen.value && currentScreenState.value is ScreenState.Chat

    fun addUnreadCount(count: Int) {
        // Counts only accumulate while the chat is closed or minimized.
        if (!isChatOpen.value && count > 0) {
            // Capped at 99, so the shown count never exceeds two digits; zero or negative counts
            // are ignored.
            displayedUnreadCount.value = (displayedUnreadCount.value + count).coerceAtMost(99)
        }
    }

    sealed class ScreenState {
        object Chat : ScreenState()
        object WebView : ScreenState()
    }
}
