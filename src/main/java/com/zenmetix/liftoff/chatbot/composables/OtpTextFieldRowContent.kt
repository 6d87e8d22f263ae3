package com.zenmetix.liftoff.chatbot.composables

import outline.ComposeGroupHelper
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.ui.theme.ColorKt
import com.zenmetix.liftoff.chatbot.ui.theme.DimensKt

internal class OtpTextFieldRowContent(
    private val codeInput: MutableState<String>,
    private val otpState: State<OtpVerificationState>,
    changedFlags: Int
) : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    override fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        // Skips the row when its inputs are unchanged and the composer allows skipping, reusing
        // the previously emitted content.
        if (changed and 0x51 == 16 && composer.l()) {
            composer.M()
        } else {
            // Emits a full-width, centered row node that holds the six digit cells.
            val rowModifier = SizeKt.g(Modifier.a, 1.0f)
            val measurePolicy = RowKt.a(Arrangement.f, Alignment.Companion.k, composer, 6)
            val compositeKeyHash = composer.S()
            val localMap = composer.t()
            val materializedModifier = ComposedModifierKt.c(composer, rowModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            if (composer.m() !is Applier<*>) {
                ComposablesKt.c()
            }
            // The row node is created on first composition and reused afterwards, so node creation
            // and reuse must stay inside this start/end pair.
            composer.H()
            if (composer.j()) {
                composer.K(nodeFactory)
            } else {
                composer.u()
            }
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.g)
            Updater.b(composer, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.j
            // The key hash is written on first composition or whenever the stored value differs
            // from the current one.
            if (composer.j() || composer.D() != compositeKeyHash) {
                ComposeGroupHelper.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.b(composer, materializedModifier, ComposeUiNode.Companion.d)
            composer.startReplaceableGroup(1817649035)
            // Always emits exactly six cells; if the input is shorter, the trailing cells get an
            // empty string, and characters past the sixth are never shown.
            for (i in 0 until 6) {
                val digit = if (i < codeInput.value.length) codeInput.value[i].toString() else ""
                val cellModifier = SizeKt.r(Modifier.a, DimensKt.otpCellSize)

                // The draw block is remembered and rebuilt only when the state object changes, so
                // each recomposition does not allocate a new lambda.
                val drawChanged = composer.X(otpState)
                var drawBlock: Any? = composer.D()
                if (drawChanged || drawBlock === Composer.Companion.b) {
                    drawBlock = OtpTextFieldDrawLambda(otpState)
                    composer.v(drawBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val drawnModifier = DrawModifierKt.b(cellModifier, drawBlock as (DrawScope) -> Unit)

                // The click action captures both states, so it is rebuilt whenever either state
                // object changes.
                val clickChanged = composer.X(otpState) or composer.X(codeInput)
                var clickAction: Any? = composer.D()
                if (clickChanged || clickAction === Composer.Companion.b) {
                    clickAction = OtpTextFieldClickAction(otpState, codeInput)
                    composer.v(clickAction)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = ClickableKt.b(drawnModifier, false, null, clickAction as () -> Unit, 7)

                val textAlign = TextAlign.e
                // Digits turn red while verification is in the failure state, matching the
                // underline drawn by the cell's draw block.
                val textColor = if (otpState.value is OtpVerificationState.Failure) {
                    ColorKt.otpErrorRed
                } else {
                    Color.c
                }
                TextKt.b(
                    digit, clickableModifier, textColor, DimensKt.otpCellTextSize, null, FontWeight.m, null, 0L,
                    null, TextAlign.a(textAlign), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130512
                )
                SpacerKt.a(composer, SizeKt.v(Modifier.a, DimensKt.otpCellSpacing))
            }
            // Ends the group opened for the cell loop and then the row node, in the reverse order
            // they were started.
            composer.W()
            composer.x()
        }
    }
}
