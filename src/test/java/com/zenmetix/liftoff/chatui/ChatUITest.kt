/*
 * Tests pieces of the chat UI in isolation under Robolectric. Some render composables directly
 * through the compose rule. Others drive a ChatUISession's state, namely its unread counter, open
 * flag and screen state, and read back what it reports. Because state written outside a
 * composition may stay pending, each test ends by applying snapshot writes and idling the main
 * looper.
 */
package com.zenmetix.liftoff.chatui

import android.os.Looper
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zenmetix.liftoff.chatbot.composables.ChatWindowTitleText
import com.zenmetix.liftoff.chatui.compose.PostComponentItem
import com.zenmetix.liftoff.chatui.model.AvatarPlacement
import com.zenmetix.liftoff.chatui.model.CUIAvatar
import com.zenmetix.liftoff.chatui.model.CUIComponentModel
import com.zenmetix.liftoff.chatui.model.CUIComponentType
import com.zenmetix.liftoff.chatui.model.CUIContentModel
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatUITest {
    /**
     * Unlike an empty rule, this rule hosts the content set by setContent in its own activity.
     */
    @get:Rule val rule = createComposeRule()

    /** State written outside a composition is applied before the next test. */
    @After fun applyStateWrites() {
        Snapshot.sendApplyNotifications()
        // Runs the main-thread work that the applied writes queued.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun postedMessageRendersWithItsAvatarAndFooter() {
        val message = CUIComponentModel(
            componentType = CUIComponentType.RECEIVER,
            cuiContentModel = CUIContentModel(
                avatar = CUIAvatar(label = "L", placement = AvatarPlacement.START_BOTTOM),
                footer = { Text("10:42 AM") },
                content = { Text("Hello from the assistant") }
            )
        )
        // A fresh session is passed, so no earlier state affects the rendering.
        rule.setContent { PostComponentItem(message, ChatUISession()) }
        rule.onNodeWithText("Hello from the assistant").assertExists()
        rule.onNodeWithText("L").assertExists()
        rule.onNodeWithText("10:42 AM").assertExists()
    }

    @Test fun unreadMessagesCountOnlyWhileTheChatIsNotOpen() {
        val session = ChatUISession()
        session.addUnreadCount(2)
        session.isChatOpen.value = true
        // The chat is open, so these 5 are not counted and the total stays 2.
        session.addUnreadCount(5)
        assertEquals(2, session.displayedUnreadCount.value)
        session.isChatOpen.value = false
        session.addUnreadCount(120)
        // 2 + 120 = 122, which is shown capped at 99.
        assertEquals(99, session.displayedUnreadCount.value)
    }

    @Test fun chatWindowTitleTextShowsTheChatTitle() {
        rule.setContent { ChatWindowTitleText() }
        rule.onNodeWithText("Ask me anything").assertExists()
    }

    @Test fun onChatScreenOnlyWhileTheChatIsOpenOnItsChatScreen() {
        val session = ChatUISession()
        assertFalse(session.isOnChatScreen())
        session.isChatOpen.value = true
        assertTrue(session.isOnChatScreen())
        // Even with the chat open, the web view screen does not count as the chat screen.
        session.currentScreenState.value = ChatUISession.ScreenState.WebView
        assertFalse(session.isOnChatScreen())
    }
}
