/*
 * Fixed dp sizes for the chat window's floating button, avatars, paddings, corners, loading dots,
 * top bar and sheets; being dp, they scale with screen density but not with font size.
 */
package com.zenmetix.liftoff.chatui.ui.theme

import androidx.compose.ui.unit.dp

/* Sizes of the chat window. */
val FabEdgeMargin = 16.dp
val FabSubviewHeight = 40.dp
val FabSubviewWidth = 160.dp
val MinimizedFabHeight = 56.dp
val MinimizedFabWidth = 56.dp
val avatarBottomPadding = 4.dp
/**
 * 20 dp more than avatarBottomPadding, for the with-footer case.
 */
val avatarBottomPaddingWithFooter = 24.dp
val avatarSize = 32.dp
val avatarSpacing = 8.dp
val blockSize = 16.dp
val borderWidth = 1.dp
val bottomBarPadding = 8.dp
val bottomPadding = 8.dp
val contentSpacing = 8.dp
val cornerRadius = 16.dp
val horizontalPadding = 16.dp
val iconStartPadding = 8.dp
val lineHeight = 12.dp
val lineSpacing = 6.dp
val loadingDotSize = 8.dp
val loadingDotSpacing = 4.dp
val pillHeight = 24.dp
val sendMessageIconHeight = 24.dp
val sendMessageIconWidth = 24.dp
val sheetCornerRadius = 16.dp
val slideOffset = 100.dp
val smallCornerRadius = 4.dp
val snackBarHeight = 56.dp
/**
 * A fixed height, not a share of the screen.
 */
val tabletSheetHeight = 600.dp
val topBarSpacing = 8.dp
val topBarWidth = 40.dp
val verticalPadding = 8.dp
