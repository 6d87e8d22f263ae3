package com.zenmetix.liftoff.chatbot.composables

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.ui.theme.borderWidth
import com.zenmetix.liftoff.chatbot.ui.theme.buttonPaddingBottom
import com.zenmetix.liftoff.chatbot.ui.theme.buttonPaddingTop
import com.zenmetix.liftoff.chatbot.ui.theme.buttonStyle
import com.zenmetix.liftoff.chatbot.ui.theme.colorAccentTeal
import com.zenmetix.liftoff.chatbot.ui.theme.colorBlack
import com.zenmetix.liftoff.chatbot.ui.theme.colorBorderGray
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlue
import com.zenmetix.liftoff.chatbot.ui.theme.colorSurfaceLight
import com.zenmetix.liftoff.chatbot.ui.theme.colorSurfaceTint
import com.zenmetix.liftoff.chatbot.ui.theme.doNotShareLineHeight
import com.zenmetix.liftoff.chatbot.ui.theme.doNotShareTextSize
import com.zenmetix.liftoff.chatbot.ui.theme.paddingHorizontal
import com.zenmetix.liftoff.chatbot.ui.theme.paddingSmall
import com.zenmetix.liftoff.chatbot.ui.theme.spacing
import com.zenmetix.liftoff.chatbot.ui.theme.titlePaddingHorizontal
import com.zenmetix.liftoff.chatui.ChatUI
import com.zenmetix.liftoff.chatui.model.CUIComponentModel
import com.zenmetix.liftoff.chatui.model.CUIComponentType
import com.zenmetix.liftoff.chatui.model.CUIContentModel
import com.zenmetix.liftoff.chatui.model.CUIWebViewModel

/**
 * Composable to show payment options to users so that user can Share or Do Not Share the payment card information.
 */

val LocalLanguage = staticCompositionLocalOf { true }

// Picks the English resource when LocalLanguage is true, the Spanish one otherwise.
@Composable
fun pickByLanguage(english: Int, spanish: Int): Int = if (LocalLanguage.current) english else spanish

@Composable
fun PaymentCard(
    modifier: Modifier = Modifier,
    secureWebFormUrl: String,
    enabled: Boolean = true,
    showDivider: Boolean,
    chatMessageSendRequest: (chatMessageSendRequest: ChatMessageSendRequest) -> Unit,
    onSpanLinkClicked: (String) -> Unit
) {
    // Every descendant reads its language from enabled: true selects English, false selects
    // Spanish.
    CompositionLocalProvider(LocalLanguage provides enabled) {
        Column {
            // Only the English text has anchors. The Spanish text has no links, so the update step
            // finds no URLSpans and link taps never reach onSpanLinkClicked.
            val description = if(LocalLanguage.current) "To complete your order, you need to share your payment information. By doing so, you consent to our <a href=\"https://www.store.example/l/about/privacy-and-security-statement\">Privacy Statement</a> and <a href=\"https://www.store.example/l/about/terms-and-conditions-of-use\">Terms of Use</a>." else "Para completar su pedido, debe compartir su informaci\u00f3n de pago. Al hacerlo, acepta nuestra Declaraci\u00f3n de privacidad y T\u00e9rminos de uso."
            Box(
                modifier = Modifier.padding(start = paddingHorizontal, top = spacing, end = paddingHorizontal)
            ) {
                AndroidView(
                    factory = { context ->
                        TextView(context).apply {
                            // This first text is a placeholder. Update runs right after the
                            // factory and replaces it with the rebuilt spans.
                            text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            setTextColor(android.graphics.Color.parseColor("#FF6D6D74"))
                            gravity = Gravity.CENTER
                            setLinksClickable(true)
                            setLinkTextColor(android.graphics.Color.parseColor("#FF0041C2"))
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    },
                    update = { view ->
                        val sequence = HtmlCompat.fromHtml(
                            description,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                        val strBuilder = SpannableString.valueOf(sequence)

                        val urlSpans = strBuilder.getSpans(
                            0, strBuilder.length,
                            URLSpan::class.java
                        )

                        urlSpans.forEach { span ->
                            val start = strBuilder.getSpanStart(span)
                            // Start and end are read before removal because getSpanStart and
                            // getSpanEnd return -1 once the span is gone.
                            val end = strBuilder.getSpanEnd(span)
                            // Each URLSpan is swapped for a ClickableSpan over the same range.
                            // Taps then go to onSpanLinkClicked with the anchor's href instead of
                            // the default URLSpan handling.
                            strBuilder.removeSpan(span)
                            val clickableSpan = object : ClickableSpan() {
                                // The captured span is the removed URLSpan, which still holds its
                                // url.
                                override fun onClick(p0: View) {
                                    onSpanLinkClicked(span.url)
                                }
                                // super applies the link color set by setLinkTextColor. The
                                // underline is then forced on regardless of the paint's previous
                                // state.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = true
                                }
                            }
                            // With flags 0 the span uses the default exclusive-exclusive
                            // behaviour. The text is never edited afterwards, so this only affects
                            // hit testing.
                            strBuilder.setSpan(clickableSpan, start, end, 0)
                        }
                        view.text = strBuilder
                    },
                )
            }
            // The request type is resolved during composition because stringResource is composable
            // and cannot be called inside the click lambda. The lambda only captures the resulting
            // string.
            val requestType = stringResource(pickByLanguage(R.string.payment_share_request_type, R.string.payment_share_request_type_es))
            // The message id is the click time in milliseconds, so two clicks in the same
            // millisecond share an id.
            val onDoNotShareClick: () -> Unit = { chatMessageSendRequest(
                ChatMessageSendRequest(
                    messageId = System.currentTimeMillis(),
                    title = requestType,
                    requestType = requestType
                )
            ) }
            ShowPaymentCard(modifier, secureWebFormUrl, showDivider, onDoNotShareClick)
        }
    }
}

@Composable
fun ShowPaymentCard(
    modifier: Modifier = Modifier,
    secureWebFormUrl: String,
    showDivider: Boolean,
    onDoNotShareClick: () -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(
                borderWidth,
                colorBorderGray, RectangleShape
            )
            .padding(start = paddingSmall, top = paddingSmall, end = paddingSmall)
            .background(colorSurfaceLight, RectangleShape),
        shape = RoundedCornerShape(paddingSmall),
    ) {
        Column {
            Title()
            DescriptionIcon()
            Divider(modifier = Modifier.padding(top = paddingSmall))
            // Both buttons are shown only while showDivider is true. When it turns false they
            // animate out and their remembered state leaves composition.
            AnimatedVisibility(visible = showDivider) {
                Column {
                    ShareButton(secureWebFormUrl)
                    DoNotShareButton(onDoNotShareClick)
                }
            }

        }
    }
}

@Composable
fun Title() {
    val language = LocalLanguage.current
    // Reads the language from the LocalLanguage provided by PaymentCard, with the same English or
    // Spanish rule as pickByLanguage.
    val text=stringResource(if(language) R.string.payment_share_title else R.string.payment_share_title_es)
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = titlePaddingHorizontal,
                top = paddingSmall,
                end = titlePaddingHorizontal
            ),
        style = buttonStyle
    )
}

@Composable
fun ColumnScope.DescriptionIcon() {
    val language = LocalLanguage.current
    val description = if(language) "Complete your payment by using the secure form for credit card and payment information. By doing so, you consent to our <a href=\"https://www.store.example/l/about/privacy-and-security-statement\">Privacy Statement</a> and <a href=\"https://www.store.example/l/about/terms-and-conditions-of-use\">Terms of Use</a>" else "Completa el pago usando el formulario seguro para tu tarjeta de cr\u00e9dito y la informaci\u00f3n del pago. Al hacerlo, das tu consentimiento a nuestra <a href=\"https://www.store.example/l/about/privacy-and-security-statement\">Declaraci\u00f3n de privacidad</a> y <a href=\"https://www.store.example/l/about/terms-and-conditions-of-use\">T\u00e9rminos de uso</a>."
    // The icon shares this centered, padded modifier and adds its own size. The TextView below
    // does not use it.
    val modifier= Modifier
        .align(Alignment.CenterHorizontally)
        .padding(spacing)
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_share_icon),
        contentDescription = description,
        modifier = modifier.size(50.dp),
        tint = colorAccentTeal
    )
    // This TextView keeps the original URLSpans. Its link taps use the platform URLSpan click
    // handling through LinkMovementMethod rather than onSpanLinkClicked.
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Converts 16dp to pixels, with +0.5f rounding to the nearest pixel. At density
                // 2.75 this is 16 × 2.75 + 0.5 = 44.5, which becomes 44 px.
                val paddingHorizontal = (16 * resources.displayMetrics.density + 0.5f).toInt()
                setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(android.graphics.Color.parseColor("#FF012169"))
                gravity = Gravity.START
                setLinksClickable(true)
                setLinkTextColor(android.graphics.Color.parseColor("#FF0041C2"))
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
    )
}


@Composable
fun ShareButton(
    secureWebFormUrl: String,
) {
    // rememberSaveable keeps the flag across configuration changes. It is cleared once the web view
    // and event have been issued.
    val isSharedPayment = rememberSaveable {
        mutableStateOf(false)
    }

    val modifier=Modifier
        .fillMaxWidth()
        .padding(start = paddingSmall, top = paddingSmall, end = paddingSmall)

    Button(
        onClick = { isSharedPayment.value = true },
        modifier = modifier,
        shape = RoundedCornerShape(spacing),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorSurfaceTint,
            contentColor = colorBlack
        ),
        content = {
            Text(
                stringResource(id = R.string.share_payment_button),
                modifier = Modifier.fillMaxWidth()
            )
        }
    )
    // The web view and the event are issued from composition, not from the click handler. They run
    // on every composition in which the flag is true.
    if (isSharedPayment.value) {
        ChatUI.PostWebView(
            CUIWebViewModel(
                content = { WebView(secureWebFormUrl,true) }
            )
        )
        com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper.publishChatEvent(
            com.zenmetix.liftoff.chatbot.analytics.ChatEvent.ChatDevlyticsEvent("SECURE_FORM", "info", com.zenmetix.liftoff.chatbot.ChatBot.buildAnalyticsParams()))
        isSharedPayment.value = false
    }
}

@Composable
fun DoNotShareButton(
    onDoNotShareClick: () -> Unit
) {
    // Acts as a one-shot trigger. It is set on click, consumed below, and then cleared.
    val isDoNotShared = rememberSaveable {
        mutableStateOf(false)
    }
    val modifier=Modifier
        .fillMaxWidth()
        .padding(start = paddingSmall, top = buttonPaddingTop, end = paddingSmall, bottom = buttonPaddingBottom)
    Button(
        onClick = {
            isDoNotShared.value = true
            onDoNotShareClick()
        },
        modifier = modifier,
        shape = RoundedCornerShape(spacing),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = colorBlack
        ),
        content = {
            Text(
                stringResource(id = R.string.do_not_share_payment_button),
                modifier = Modifier.fillMaxWidth()
            )
        }
    )
    // Resolved here during composition, so the content lambda handed to ChatUI captures a plain
    // string and does not depend on this composition's locals.
    val text=stringResource(pickByLanguage(R.string.do_not_share_payment_text, R.string.do_not_share_payment_text_es))
    if (isDoNotShared.value) {
        ChatUI.AddComponentToChatWindow(
            CUIComponentModel(
                componentId = System.currentTimeMillis(),
                componentType = CUIComponentType.RECEIVER,
                name = "",
                cuiContentModel = CUIContentModel(
                    content = {
                        ShowDoNotShareText(text)
                    }
                )
            )
        )
        // Clearing the flag adds the component once per click. Without it, every later
        // recomposition would append another copy.
        isDoNotShared.value = false
    }
}

@Composable
fun ShowDoNotShareText(doNotShareText: String) {
    Box {
        Text(
            text = doNotShareText, color = colorPrimaryBlue,
            fontSize = doNotShareTextSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = doNotShareLineHeight
        )
    }
}
