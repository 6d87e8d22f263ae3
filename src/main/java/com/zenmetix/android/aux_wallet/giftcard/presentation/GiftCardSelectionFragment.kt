/*
 * Shows one gift card number field and an apply button in Compose, and hands the typed number back
 * to the screen below. The result goes as a CombinedGiftCardDataModel holding a single number,
 * through the previous back stack entry's SavedStateHandle. This screen then pops itself.
 */
package com.zenmetix.android.aux_wallet.giftcard.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenmetix.android.R
import com.zenmetix.android.aux_wallet.giftcard.data.CombinedGiftCardDataModel
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.textfield.BPTextField
import androidx.compose.ui.unit.dp

/**
 * The gift card screen the checkout's gift card row opens (missing; written from its callers): the card typed
 * goes back to the checkout, in its entry's saved state under "selectedAddress", as the checkout reads it.
 */
class GiftCardSelectionFragment : Fragment() {
    /**
     * The whole screen is a ComposeView built in code; there is no XML layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // rememberSaveable keeps the typed text across rotation and process recreation;
                // the field starts empty.
                var number by rememberSaveable { mutableStateOf("") }
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.dcc_my_gift_card))
                    BPTextField(value = number, onValueChange = { number = it }, title = stringResource(R.string.gift_card_number))
                    // Enabled only once the field holds something other than whitespace. On apply
                    // only the digits are kept: "6006 1234-5678" is sent as "600612345678". The
                    // result is set before popBackStack, because after the pop
                    // previousBackStackEntry would point at another entry. With no previous entry
                    // nothing is set, but the screen still pops.
                    BPButton(
                        type = ButtonType.FILLED,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = number.isNotBlank(),
                        content = ButtonContentUiModel(text = stringResource(R.string.gift_card_apply)),
                        onClick = {
                            findNavController().previousBackStackEntry?.savedStateHandle
                                ?.set("selectedAddress", CombinedGiftCardDataModel(listOf(number.filter { it.isDigit() })))
                            findNavController().popBackStack()
                        },
                    )
                }
            }
        }
}
