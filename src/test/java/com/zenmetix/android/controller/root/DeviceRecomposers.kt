/*
 * A WindowRecomposerFactory that gives each window its own lifecycle-aware recomposer, with a
 * policy that cancels infinite animations. install swaps it in through WindowRecomposerPolicy and
 * keeps the previous factory; uninstall puts that factory back. AppRun calls install in its
 * constructor and uninstall in close, which keeps the pair balanced for each test.
 */
package com.zenmetix.android.controller.root

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.CancellationException

/**
 * The app's windows compose with their own recomposer, on the main thread, as on a device. A compose test rule gives
 * them its recomposer, which runs their effects and state collectors in the thread that resumes them: a collector
 * resumed by a network or IO thread wrote its state, and the recomposer took the change, there, while the main thread
 * was composing a new composition that reads it (a Scaffold's or a list's content), which kept the old value and never
 * heard of the change: the wallet's offer list kept its spinner, the style list its placeholders. The rule still finds
 * the nodes and waits for the main looper. Kept from the rule: an infinite animation (a spinner) ends at once, since
 * Robolectric's vsync moves the clock and each frame would ask for the next.
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
object DeviceRecomposers : WindowRecomposerFactory {
    /**
     * The factory that was in place before install; null while this factory is not installed.
     */
    private var earlier: WindowRecomposerFactory? = null

    /**
     * Each window root gets a recomposer tied to its lifecycle, so the recomposer stops when the
     * window's lifecycle ends.
     */
    override fun createRecomposer(windowRootView: View): Recomposer =
        windowRootView.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations)

    /** From a test's start (inside the rule, which installs its own) to [uninstall] at its end. */
    fun install() {
        // A second install before uninstall does nothing, so the factory saved first is not
        // overwritten by this one.
        if (earlier == null) earlier = WindowRecomposerPolicy.getAndSetFactory(this)
    }

    fun uninstall() {
        // Restores the saved factory, if any, and clears it so that a later install saves afresh.
        earlier?.let { WindowRecomposerPolicy.setFactory(it) }
        earlier = null
    }

    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        /**
         * Any infinite operation, such as a spinner's animation loop, is cancelled as soon as it
         * starts.
         */
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("Infinite animations are disabled on tests")
    }
}
