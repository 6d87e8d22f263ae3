package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import com.zenmetix.android.feature.ecc_cart_checkout.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.clickable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.common.ContactInformationTnC
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.ContactInfoUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun Contact(uiModel: ContactInfoUIModel,) {

    Card(
        modifier =
            Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = BPSize.cardSpacing),
        shape = RoundedCornerShape(BPSize.cardSpacing),
        colors = CardDefaults.cardColors(containerColor = BPColor.Backgrounds.card)
    ) {

        Column(
            modifier = Modifier.padding(horizontal = BPSize.cardSpacing, vertical = BPSize.contentVerticalSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // phone and email are read from contactInfo for the whole block, so the row and the
            // terms below always see the same values.
            with(uiModel.contactInfo) {
                // The whole row, including the text column and the edit icon, opens
                // editContactInfo; there is no separate handler on the icon.
                Row(
                    modifier =
                        Modifier.clickable(onClick = uiModel.editContactInfo),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Full weight lets the text column take all width the icon leaves, pushing the
                    // icon to the row's end.
                    Column(
                        modifier = Modifier.weight(AppTheme.dimens.fullWeight),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.contact_value),
                            color = BPColor.Labels.primary,
                            style = BPFont.titleText,
                        )

                        // A non-null but empty phone still renders an empty Text here, while the
                        // add-phone prompt below also appears for it.
                        phone?.let {
                            Text(
                                text = it,
                                color = BPColor.Labels.secondary,
                                style = BPFont.bodyText,
                            )
                        }
                        email?.let {
                            Text(
                                text = it,
                                color = BPColor.Labels.secondary,
                                style = BPFont.bodyText,
                            )
                        }
                        if (phone.isNullOrEmpty()) {
                            // Tapping the prompt itself triggers no action.
                            val onAddPhoneNumberClick = remember(uiModel) { {} }
                            // The prompt is shown only when phone is null or empty, so it never
                            // appears beside a phone line; it still sits inside the row, so a tap
                            // on it is not guaranteed to reach editContactInfo.
                            Text(
                                modifier =
                                    Modifier.padding(top = BPSize.smallSpacing).clickable(onClick = onAddPhoneNumberClick),
                                text = stringResource(R.string.add_phone_number_dcc),
                                style = BPFont.linkText.copy(
                                    color = BPColor.Labels.link
                                )
                            )
                        }
                    }

                    // No content description, so the row's click is the only accessible target;
                    // the test tag identifies the icon in UI tests.
                    Icon(
                        modifier = Modifier.testTag("EditContactChevron").size(BPSize.iconSize),
                        painter = painterResource(R.drawable.ic_ui_edit),
                        contentDescription = null,
                        tint = BPColor.Labels.secondary
                    )
                }
                // Uses the same test as the add-phone prompt, inverted, so exactly one of the
                // prompt and the SMS and privacy terms is shown: an empty phone string counts as
                // missing for both.
                if (!phone.isNullOrEmpty() ) {
                    ContactInformationTnC(
                        onSMSInfoLinkClick = uiModel.onSMSInfoLinkClick,
                        onPrivacyStatementClick = uiModel.onPrivacyStatementClick
                    )
                }
            }
        }
    }

}
