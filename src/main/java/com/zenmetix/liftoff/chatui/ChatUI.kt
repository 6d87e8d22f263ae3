package com.zenmetix.liftoff.chatui

import android.annotation.SuppressLint
import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import com.zenmetix.liftoff.chatui.compose.ChatWindowBottomSheet
import com.zenmetix.liftoff.chatui.model.CUIComponentModel
import com.zenmetix.liftoff.chatui.model.CUIComponentType
import com.zenmetix.liftoff.chatui.model.CUIErrorSnackBarModel
import com.zenmetix.liftoff.chatui.model.CUIWebViewModel
import com.zenmetix.liftoff.chatui.model.ChatFloatingActionButtonParams

@SuppressLint("RememberReturnType")
/**
 * Main entry point to Chat UI module.
 */

public object ChatUI {
    private val session = ChatUISession()
    private val recyclerViewAdapter = ChatUIRecyclerViewAdapter(session)
    var soundEnabled: Boolean = true

    /** Whether the chat window is open, not minimized (a state read: a composition reading it follows it). */
    val isChatOpen: Boolean get() = session.isChatOpen.value

    var hapticEnabled: Boolean = true

    /**
     * Finds the component model in the chat window based on the componentId
     * @return [CUIComponentModel]
     */
    @Composable
    public fun findComponentById(id: Long): CUIComponentModel? {
        return session.components.find {
            it.componentId == id
        }
    }

    /**
     * Finds the last component model in the chat window
     * @return [CUIComponentModel]
     */
    @Composable
    public fun lastComponent(): CUIComponentModel? {
        return session.components.getOrElse(session.components.size - 1) { null }
    }


    private var lastFeedbackTime: Long = 0L

    var feedbackIntervalMillis: Long = 0L

    /**
     * Adds a component model to the chat window, this can also be from history
     */
    @Composable
    public fun AddComponentToChatWindow(cuiComponentModel: CUIComponentModel) {
        if (cuiComponentModel.componentType == CUIComponentType.SENDER) {
            for (i in session.components.size - 1 downTo 0) {
                if (session.components[i].componentType != CUIComponentType.SENDER) {
                    session.components[i] = session.components[i].apply {
                        cuiContentModel?.state?.value = false
                    }
                } else {
                    break
                }
            }
        }
        val queueList = arrayOf("Queue","AGENT_CONNECTED")
        if(cuiComponentModel.name in queueList) {
            for (i in session.components.size - 1 downTo 0) {
                if (session.components[i].name == "Queue") {
                    session.components[i] = session.components[i].apply {
                        cuiContentModel?.state?.value = false
                    }
                }
            }
        }

        // Get the last component from textMessages
        val lastComponent =
            session.components.getOrElse(session.components.size - 1) { null }

        // Check if the last component should be anchored based on anchorAsLastReceived
        if (lastComponent != null && lastComponent.cuiContentModel?.anchorAsLastReceived == true) {
            if (cuiComponentModel.cuiContentModel?.anchorAsLastReceived == true) {
                // If the new component should also be anchored, add normally
                lastComponent.cuiContentModel?.anchorAsLastReceived = false
                session.components.add(cuiComponentModel)
            } else {
                // If the new component should not be anchored, insert before the last one
                session.components.add(
                    session.components.size - 1,
                    cuiComponentModel
                )
            }
        } else {
            // If the last component is not anchored, add normally
            session.components.add(cuiComponentModel)
        }
        if (cuiComponentModel.cuiContentModel?.excludeFromUnseenList == false) {
            session.addUnreadCount(1)
        }
        HandleChatFeedbacks()
    }

    /**
     * Adds multiple component model to the chat window from chat history
     */
    @Composable
    public fun AddHistoryComponentToChatWindow(cuiComponentModel: List<CUIComponentModel>) {
        StopRefresh()
        session.components.addAll(0, cuiComponentModel)
        session.addUnreadCount(cuiComponentModel.size)
    }

    /**
     * Ends the chat window session
     */
    @Composable
    public fun EndChatSession() {
        session.isLoading.value = true
        session.isSessionReady = false
        session.isSessionStarted = false
        session.components.clear()
        recyclerViewAdapter.differ.submitList(null) // the list leaves the window with the chat: its items go too
        session.isChatOpen.value = false
        session.currentAction.value = null
        session.currentMessage.value = null

        session.activeWebViewModel.value = null
        session.currentScreenState.value = ChatUISession.ScreenState.Chat
        session.isBottomSheetVisible.value = false
        session.displayedUnreadCount.value = 0
        session.isInputVisible.value = false
        session.isRefreshing.value = false
    }

    /**
     * Expand the chat window bottom sheet
     */
    @Composable
    public fun ExpandChatWindow() {
        if (!session.isChatOpen.value) {
            session.isChatOpen.value = true
            session.displayedUnreadCount.value = 0
        }
    }

    @Composable
    private fun HandleChatFeedbacks() {
        if ((System.currentTimeMillis() - lastFeedbackTime) > feedbackIntervalMillis) {
            lastFeedbackTime = System.currentTimeMillis()

            val context = LocalContext.current
            val haptic = LocalHapticFeedback.current

            remember(session) {
                val pendingFeedback = session.currentAction.value
                if (pendingFeedback != null) {
                    if (pendingFeedback.isFeedbackEnabledForComponent) {
                        try {
                            if (soundEnabled)
                                pendingFeedback.audioFeedbackUri?.let {
                                    MediaPlayer.create(context, it).start()
                                }
                            if (hapticEnabled)
                                pendingFeedback.hapticFeedbackType?.let {
                                    haptic.performHapticFeedback(it)
                                }
                        } catch (e: Exception) {
                            // Feedback playback failures are ignored
                        }
                        // Reset the flag until a new event is posted
                        pendingFeedback.isFeedbackEnabledForComponent = false
                    }
                    session.currentAction.value = null
                }
                pendingFeedback
            }
        }
    }

    /**
     * Hides the webview
     */
    @Composable
    public fun HideWebView() {
        session.showWebView(null)
    }

    /**
     * Shows the webview
     */
    @Composable
    public fun PostWebView(cuiWebViewModel: CUIWebViewModel) {
        session.showWebView(cuiWebViewModel)
    }


    @Composable
    public fun LaunchChatWindow(
        topBarSlot: @Composable () -> Unit = {},
        bottomBarSlot: @Composable () -> Unit = {},
        params: ChatFloatingActionButtonParams = ChatFloatingActionButtonParams(),
        onDismiss: () -> Unit = {},
    ) {
        // Initialize the session the first time this is composed
        remember(Unit) {
            session.isLoading.value = false
            if (session.isSessionReady) {
                session.isSessionStarted = true
            } else {
                session.isSessionReady = true
                session.isChatOpen.value = true // a new session's sheet opens expanded; closed, the sheet hid at once
            }
        }
        if (session.isSessionReady) {
            LoadChatWindow(
                topBarSlot = topBarSlot,
                bottomBarSlot = bottomBarSlot,
                params = params,
                onDismiss = onDismiss
            )
        }
    }

    /**
     * Renders the chat window
     */
    @Composable
    private fun LoadChatWindow(
        topBarSlot: @Composable () -> Unit = {},
        bottomBarSlot: @Composable () -> Unit = {},
        params: ChatFloatingActionButtonParams = ChatFloatingActionButtonParams(),
        onDismiss: () -> Unit = {},
    ) {
            if (!session.isLoading.value) {
                ChatWindowBottomSheet(
                    chatUISession = session,
                    chatWindowTopBarContent = topBarSlot,
                    chatWindowBottomBarContent = bottomBarSlot,
                    recyclerAdapter = recyclerViewAdapter,
                    floatingActionButtonParams = params,
                    onDismiss = onDismiss
                )
            }
    }

    /**
     * Sets the visibility of chat window bottom sheet to false
     */
    @Composable
    public fun MinimizeChatWindow() {
        if (session.isChatOpen.value) {
            session.isChatOpen.value = false
        }
    }

    /**
     * Shows the error snack bar with message
     */
    @Composable
    public fun PostErrorSnackBar(model: CUIErrorSnackBarModel? = null) {
        session.currentMessage.value = model
    }

    /**
     * Hides the error snack bar
     */
    @Composable
    public fun HideErrorSnackBar() {
        session.currentMessage.value = null
    }

    /**
     * Removes a component model from the chat window
     */
    @Composable
    public fun RemoveComponentFromChatWindow(cuiComponentModel: CUIComponentModel) {
        remember(session) {
            session.components.remove(cuiComponentModel)
            Unit
        }
    }

    /**
     * Updates the componentState value from true to false with componentName
     */
    @Composable
    public fun UpdateComponentState(componentName: String) {
        for (i in session.components.size - 1 downTo 0) {
            if (session.components[i].name == componentName) {
                session.components[i] = session.components[i].apply {
                    cuiContentModel?.state?.value = false
                }
                break
            }
        }
    }

    /**
     * Updates the componentState value from false to true with componentId
     */
    @Composable
    public fun UpdateComponentStateVisibility(componentId: Long) {
        for (i in session.components.size - 1 downTo 0) {
            if (session.components[i].componentId == componentId && session.components[i].isVisible.value == false) {
                session.components[i] = session.components[i].apply {
                    (session.components[i]).isVisible.value = true
                }
            }
        }
    }

    /**
     * Replaces the component item that has the same componentType and componentId
     */
    @Composable
    public fun UpdateComponentItem(component: CUIComponentModel) {
        remember(session) {
            val index = session.components.indexOfFirst {
                (it.componentType == component.componentType && it.componentId == component.componentId)
            }

            if (index in 0..<session.components.size) {
                session.components[index] = component
            }
        }
    }

    /**
     * Starts the loading animation
     */
    @Composable
    public fun StartLoadingAnimation() {
        session.isRefreshing.value = true
    }

    /**
     * Stops the loading animation
     */
    @Composable
    public fun StopLoadingAnimation() {
        session.isRefreshing.value = false
    }

    @Composable
    public fun StartTypingAnimation() {
        session.isInputVisible.value = true
    }

    @Composable
    public fun StopTypingAnimation() {
        session.isInputVisible.value = false
    }

    @Composable
    public fun StopRefresh() {
        session.isBottomSheetVisible.value = false
    }


}
