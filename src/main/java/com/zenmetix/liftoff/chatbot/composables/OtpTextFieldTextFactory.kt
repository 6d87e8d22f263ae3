package com.zenmetix.liftoff.chatbot.composables

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.State
import androidx.core.text.HtmlCompat
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState

internal class OtpTextFieldTextFactory(private val otpState: State<OtpVerificationState>) :
    (Context) -> View {
    /**
     * Casts the state to Failure without checking it, so this factory must only run while
     * verification is in the failure state.
     */
    override fun invoke(context: Context): TextView {
        val textView = TextView(context)
        textView.text = HtmlCompat.fromHtml(
            (otpState.value as OtpVerificationState.Failure).failureMessage, 63
        )
        // 8388611 is Gravity.START, so the text aligns to the layout-direction start.
        textView.gravity = 8388611
        // Unit 2 is scaled pixels, so the size follows the user's font scale.
        textView.setTextSize(2, 14f)
        textView.setTextColor(Color.RED)
        textView.setLinkTextColor(Color.parseColor("#FF0041C2"))
        return textView
    }
}
