@file:OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)

package com.zenmetix.liftoff.chatui.compose

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.liftoff.chatui.ChatUIRecyclerViewAdapter
import com.zenmetix.liftoff.chatui.ChatUISession
import com.zenmetix.liftoff.chatui.model.CUIComponentModel
import com.zenmetix.liftoff.chatui.model.CUIContentModel
import com.zenmetix.liftoff.chatui.model.ChatFloatingActionButtonParams
import com.zenmetix.liftoff.chatui.ui.theme.avatarBottomPadding
import com.zenmetix.liftoff.chatui.ui.theme.avatarBottomPaddingWithFooter
import com.zenmetix.liftoff.chatui.ui.theme.avatarSpacing
import com.zenmetix.liftoff.chatui.ui.theme.chatBackgroundColor
import com.zenmetix.liftoff.chatui.ui.theme.sheetCornerRadius
import com.zenmetix.liftoff.chatui.ui.theme.tabletSheetHeight
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Renders a bottom sheet that contains main chat window.
 */
@Composable
fun ChatWindowBottomSheet(
    modifier: Modifier = Modifier,
    chatUISession: ChatUISession,
    chatWindowTopBarContent: @Composable () -> Unit = {},
    chatWindowBottomBarContent: @Composable () -> Unit = {},
    recyclerAdapter: ChatUIRecyclerViewAdapter,
    floatingActionButtonParams: ChatFloatingActionButtonParams = ChatFloatingActionButtonParams(),
    onDismiss: () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxSize().semantics { testTagsAsResourceId = true }) {
        // A session that has already started opens hidden and is shown later by
        // HandleChatWindowMinimizedState; a new session opens expanded. With skipHalfExpanded the
        // sheet only moves between hidden and fully expanded.
        val sheetState = rememberModalBottomSheetState(
            initialValue = if (chatUISession.isSessionStarted) ModalBottomSheetValue.Hidden else ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true
        )
        val configuration = LocalConfiguration.current
        // Width limits in dp for treating the device as a tablet: more than 840 in landscape, more
        // than 600 in portrait.
        val isTablet = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            configuration.screenWidthDp > 840
        } else {
            configuration.screenWidthDp > 600
        }
        // On a tablet the sheet has a fixed theme height; otherwise it takes the full screen
        // height.
        val sheetHeight = if (isTablet) tabletSheetHeight else configuration.screenHeightDp.dp
        ModalBottomSheetLayout(
            sheetContent = {
                Column(modifier = Modifier.height(sheetHeight)) {
                    // weight(1f) lets the chat screen take all height left over after the bottom
                    // bar, so the bar stays pinned at the bottom of the sheet.
                    Box(modifier = Modifier.weight(1f)) {
                        // A web view posted to the session (ChatUI.PostWebView) takes the chat screen's place until it is hidden.
                        if (chatUISession.currentScreenState.value is ChatUISession.ScreenState.WebView) {
                            ShowWebView(chatUISession)
                        } else {
                            ShowChatScreen(
                                content = chatWindowTopBarContent,
                                adapter = recyclerAdapter,
                                onRefresh = onDismiss,
                                session = chatUISession,
                            )
                        }
                    }
                    chatWindowBottomBarContent()
                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetShape = MaterialTheme.shapes.large.copy(
                topStart = CornerSize(sheetCornerRadius),
                topEnd = CornerSize(sheetCornerRadius)
            )
        ) {
            // While the sheet is minimized, its floating button (the params' content, else the chat bubble) opens it again.
            if (!chatUISession.isChatOpen.value) Box(Modifier.fillMaxSize()) {
                FloatingActionButton(
                    onClick = {
                        floatingActionButtonParams.onFabClicked()
                        chatUISession.isChatOpen.value = true
                    },
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .padding(end = floatingActionButtonParams.rightMargin, bottom = floatingActionButtonParams.bottomElevation)
                        .then(floatingActionButtonParams.modifier),
                    shape = floatingActionButtonParams.shape ?: CircleShape,
                    backgroundColor = floatingActionButtonParams.backgroundColor,
                    contentColor = floatingActionButtonParams.contentColor,
                    content = floatingActionButtonParams.minimizedFabComposable ?: fabIconLambda
                )
            }
        }

        // sheetState is passed as a lambda, and this call comes after ModalBottomSheetLayout in
        // the same composition.
        HandleChatWindowMinimizedState(
            sheetState = { sheetState },
            chatUISession = chatUISession
        )
    }
}

/**
 * Shows or hides the chat sheet following the open state of the session.
 */
@Composable
fun HandleChatWindowMinimizedState(sheetState: () -> ModalBottomSheetState, chatUISession: ChatUISession) {
    val scope = rememberCoroutineScope()
    if (chatUISession.isChatOpen.value) {
        // The effect is keyed on sheetState, not on isChatOpen, so it is the change of branch that
        // restarts it: leaving one branch disposes its effect and entering the other launches a
        // new one.
        LaunchedEffect(sheetState) {
            // A sheet that opens expanded is shown already: show() before its first layout left it hidden.
            scope.launch { if (!sheetState().isVisible) sheetState().show() }
        }
    } else {
        LaunchedEffect(sheetState) {
            scope.launch { sheetState().hide() }
        }
    }
    LaunchedEffect(Unit)
    {
        // drop(1) skips the value read when collection starts, so only later visibility changes
        // are acted on. When the user swipes or taps the scrim to hide the sheet, this writes
        // false back into isChatOpen so session state matches what is on screen.
        snapshotFlow { sheetState().isVisible }
            .drop(1)
            .collect { isVisible -> if (!isVisible) chatUISession.isChatOpen.value = false }
    }
}

/**
 * Content for Main chat item
 * Note: While the item is in error state, the error header, content and footer are shown instead.
 *
 */
@Composable
fun MainContentItem(chatItem: CUIContentModel) {
    Column(modifier = Modifier.wrapContentSize()) {
        // The state holder is remembered from the first composition of this item. If
        // errorContentModel is later replaced with a new object, this composable keeps reading the
        // old holder's value.
        val hasError = remember { chatItem.errorCUIContentModel.hasError }
        if (hasError.value) {
            chatItem.errorCUIContentModel.errorHeader.invoke()
            chatItem.errorCUIContentModel.errorContent.invoke(chatItem.state)
            chatItem.errorCUIContentModel.errorFooter?.invoke()
        } else {
            chatItem.header.invoke()
            chatItem.content.invoke(chatItem.state)
            chatItem.footer?.invoke()
        }
    }
}

/**
 * Display component Item with animated visibility.
 *
 */
@Composable
fun PostComponentItem(chatItem: CUIComponentModel, chatUISession: ChatUISession) {
    // The item fades in and out with isVisible instead of leaving the list.
    AnimatedVisibility(visible = chatItem.isVisible.value, content = {
        PostComponentItem1(chatItem, chatUISession).run { invoke() }
    })
}

/**
 * Display component with Column aligned avatar.
 *
 */
@Composable
fun ColumnAvatarContentItem(chatItem: CUIContentModel) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        chatItem.avatar?.let {
            // 4: avatar placed above the content
            if (it.placement.avatarPlacementPosition == 4) {
                ColumnChatAvatar(
                    modifier = Modifier.padding(bottom = avatarSpacing),
                    cuiAvatar = it
                )

                MainContentItem(chatItem)
            } else {
                MainContentItem(chatItem)

                ColumnChatAvatar(
                    modifier = Modifier.padding(top = avatarSpacing),
                    cuiAvatar = it
                )
            }
        }
    }
}

/**
 * Display component with Row aligned avatar.
 *
 */
@Composable
fun RowAvatarContentItem(chatItem: CUIContentModel) {
    Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        chatItem.avatar?.let {
            // 2: avatar placed before the content
            if (it.placement.avatarPlacementPosition == 2) {
                // When a footer is present the avatar gets a different bottom padding, so it lines
                // up with the content above the footer.
                val bottomPadding = if (chatItem.footer != null) avatarBottomPaddingWithFooter else avatarBottomPadding
                RowChatAvatar(
                    modifier = Modifier.padding(end = avatarSpacing, bottom = bottomPadding),
                    cuiAvatar = it,
                )
                // weight lets the content fill the width the avatar leaves free.
                Box(modifier = Modifier.weight(1f, fill = true)) {
                    MainContentItem(chatItem)
                }

            } else {
                Box(modifier = Modifier.weight(1f, fill = true)) {
                    MainContentItem(chatItem)
                }
                RowChatAvatar(
                    modifier = Modifier.padding(start = avatarSpacing),
                    cuiAvatar = it
                )
            }
        }
    }
}


@Composable
fun ShowChatScreen(
    content: @Composable () -> Unit,
    adapter: ChatUIRecyclerViewAdapter,
    onRefresh: () -> Unit = {},
    session: ChatUISession,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(chatBackgroundColor, RectangleShape),
    ) {
        content()
        val refreshing = session.isRefreshing.value
        // Pulling sets isRefreshing before onRefresh runs, so the indicator shows right away. Here
        // onRefresh is the sheet's onDismiss callback, and the session must reset isRefreshing to
        // stop the indicator.
        val refreshState = rememberPullRefreshState(refreshing, onRefresh = {
            session.isRefreshing.value = true
            onRefresh()
        })
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, fill = true)
                .pullRefresh(state = refreshState)
                .verticalScroll(rememberScrollState(), reverseScrolling = true)
        ) {
            ChatItemsHolder(adapter, session)
            PullRefreshIndicator(refreshing = refreshing, state = refreshState, modifier = Modifier.align(Alignment.TopCenter))
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomCenter)
            ) {
                // The snackbar is drawn after the list and the indicator, so it sits on top of
                // them, aligned to the bottom centre. If no model is set, nothing is drawn.
                session.currentMessage.value?.content?.invoke()
            }
        }
    }
}

@Composable
fun ShowWebView(session: ChatUISession) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(chatBackgroundColor, RectangleShape),
    ) {
        // If no web view model is active, only the background column is drawn.
        session.activeWebViewModel.value?.let {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f, fill = true)
                    .verticalScroll(rememberScrollState())
            ) {
                it.content()
            }
        }

    }
}

@Composable
fun ChatItemsHolder(adapter: ChatUIRecyclerViewAdapter, session: ChatUISession) {
    val displayedList = session.components.toMutableList()
    // The copy is submitted on every recomposition, so the differ always receives a fresh list
    // instance to compare against the one it holds.
    adapter.differ.submitList(displayedList)
    AndroidView(
        factory = { context ->
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                // The RecyclerView is built once by the factory; later item changes reach it only
                // through the adapter's differ, not by rebuilding the view.
                this.adapter = adapter
            }
        },
    )
}
