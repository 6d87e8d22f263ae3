package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.ktx.appendUrl
import com.zenmetix.android.core.ktx.handleUrlClick
import com.zenmetix.android.core.ktx.openWebUrl
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.PlaceOrderUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent
import com.zenmetix.android.feature.ecc_cart_checkout.util.PaymentOptions
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun AnnotatedClickableText( context: Context = LocalContext.current) {
    val tncTitle = stringResource(R.string.title_terms_and_condition)
    val privacyPolicyTitle = stringResource(R.string.title_privacy_policy)
    val termsAndConditionsUrl = "https://www.store.example/l/terms-and-conditions-of-use.html"
    val privacyPolicyUrl = "https://www.store.example/l/privacy-and-security-statement.html"
    // The footer is built as one annotated string so both links sit inline in a single centred
    // caption. The order of the pieces is the reading order: intro text, privacy policy, the
    // joining word, terms and conditions, then a full stop.
    val annotatedText = buildAnnotatedString {
        append(stringResource(R.string.checkout_bottom_bar_footer_text_view))
        // The span style only changes how the link looks. Which URL opens depends on the
        // annotation added by appendUrl inside the span.
        withStyle(
            style = SpanStyle(
                color = BPColor.Constant.linkText,
                textDecoration = TextDecoration.Underline
            )
        ) {
            appendUrl(privacyPolicyTitle, privacyPolicyUrl)
        }
        append(stringResource(R.string.text_and))
        withStyle(
            style = SpanStyle(
                color = BPColor.Constant.linkText,
                textDecoration = TextDecoration.Underline
            )
        ) {
            appendUrl(tncTitle, termsAndConditionsUrl)
        }
        append(".")
    }
    val style = BPFont.caption.copy(
        color = BPColor.Labels.caption,
        fontSize = AppTheme.dimens.footerTextSize,
        textAlign = TextAlign.Center
    )

    ClickableText(
        text = annotatedText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = BPSize.footerSpacing),
        style = style,
        onClick = { position ->
            annotatedText.handleUrlClick(position) { link ->
                context.openWebUrl(link)
            }
        }
    )
}

@Composable
fun CheckoutBottomBar(
    placeOrderUiModel: PlaceOrderUiModel,
    onSubmitOrderClick: (CheckoutNavigationEvent) -> Unit
) {

    BottomAppBar(
        modifier = Modifier.height(BPSize.bottomBarHeight),
        containerColor = BPColor.Constant.white,
    ) {
        Column(
            modifier = Modifier.background(
                color = BPColor.Backgrounds.base,
                shape = RectangleShape
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The legal footer is drawn above the submit button inside the fixed-height bar. If
            // the footer text grows, both must still fit within BPSize.bottomBarHeight.
            AnnotatedClickableText()

            val isSubmitOrderEnabled = placeOrderUiModel.isSubmitOrderEnabled
            val disabledContainerColor = BPColor.Fills.disabled
            // Colour follows the chosen payment option, but it is used only while the button is
            // enabled. When disabled, every option falls back to the shared disabled fill.
            val containerColor = when (placeOrderUiModel.paymentOptions) {
                PaymentOptions.CARDS -> BPColor.Accents.placeOrder
                PaymentOptions.PAYPAL -> BPColor.Constant.paypal
                PaymentOptions.LOWES_PAY -> BPColor.Constant.storePay
                PaymentOptions.PROGRESSIVE_LEASING -> BPColor.Constant.leasing
            }
            Button(
                onClick = {
                    onSubmitOrderClick(CheckoutNavigationEvent.OnPlaceOrderClicked)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = BPSize.buttonHeight)
                    .padding(horizontal = BPSize.horizontalPadding),
                enabled = isSubmitOrderEnabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isSubmitOrderEnabled) containerColor else disabledContainerColor,
                    contentColor = BPColor.Constant.white
                )
            ) {
                // Exhaustive when over PaymentOptions with no else branch, so adding a payment
                // option fails to compile here and above until it gets its own label and colour.
                // Only CARDS shows the order value in the label.
                val btnText = when (placeOrderUiModel.paymentOptions) {
                    PaymentOptions.CARDS -> stringResource(R.string.title_checkout_place_order_with_price,placeOrderUiModel.orderValue)
                    PaymentOptions.PAYPAL -> stringResource(R.string.title_checkout_continue_with_paypal)
                    PaymentOptions.LOWES_PAY -> stringResource(R.string.title_checkout_continue_with_loweespay)
                    PaymentOptions.PROGRESSIVE_LEASING -> stringResource(R.string.title_checkout_continue_with_progressive_leasing)
                }
                Text(
                    text = btnText,
                    style = BPFont.button,
                )
            }
        }
    }
}
