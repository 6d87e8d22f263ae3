/*
 * Builds the whole form in Compose. Seven saveable text states, indexed in label order and
 * prefilled once from the checkout service, drive the fields and decide whether the Save button is
 * enabled. Save trims the values, checks the ZIP code and state locally, then sends the address
 * and pops back on Success. Both the prefill and the save take the cart id from the previous
 * back-stack entry, so neither does anything when the screen is opened without one.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenmetix.android.R
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.Address
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.repository.DigitalCheckoutRepository
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.textfield.BPTextField
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The checkout's billing address screen, destination ecc_billing_address (missing; written from its callers): the
 * name and the address, starting from the checkout's billing address. As the account's address form, every field but
 * the second address line is required; the ZIP code has five digits and the state is a state's two-letter code. Save
 * sets the address on the checkout of the cart the checkout was opened with and goes back to it, which reads the
 * checkout again.
 */
class BillingAddressFragment : Fragment(), Injectable {

    @Inject
    lateinit var checkoutRepository: DigitalCheckoutRepository

    private val labels = listOf(
        R.string.billing_first_name, R.string.billing_last_name, R.string.billing_address_line1, R.string.billing_address_line2,
        R.string.billing_city, R.string.billing_state, R.string.billing_zip_code
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Holds one saveable state per label, keyed by the label id, so typed text
                // survives rotation and process recreation.
                val values = labels.map { rememberSaveable(it) { mutableStateOf("") } }
                // Holds the string resource id of the last refusal or failure, or null when there
                // is nothing to show.
                val message = rememberSaveable { mutableStateOf<Int?>(null) }
                LaunchedEffect(Unit) { // the address to edit; when the checkout can't be read the fields start empty
                    val cartId = cartId() ?: return@LaunchedEffect
                    // Errors from the read are swallowed, and emissions that are not a Success, or
                    // that carry no billing address, are skipped.
                    checkoutRepository.initiateCheckout(cartId).catch {}.collect { response ->
                        val address = (response as? Success)?.data?.billingAddress ?: return@collect
                        val current = address.run { listOf(firstName, lastName, addressLine1, addressLine2, city, state, zipCode) }
                        // Fills the fields only while every one of them is still empty, so text
                        // typed or restored before the response arrives is never overwritten.
                        if (values.all { it.value.isEmpty() }) values.forEachIndexed { i, v -> v.value = current[i].orEmpty() }
                    }
                }
                Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
                    Text(stringResource(R.string.billing_address_title))
                    labels.forEachIndexed { i, label ->
                        BPTextField(value = values[i].value, onValueChange = { values[i].value = it }, title = stringResource(label))
                    }
                    message.value?.let { Text(stringResource(it)) }
                    BPButton(
                        type = ButtonType.FILLED,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = values.filterIndexed { i, _ -> labels[i] != R.string.billing_address_line2 }.all { it.value.isNotBlank() },
                        content = ButtonContentUiModel(text = stringResource(R.string.billing_address_save)),
                        onClick = { save(values.map { it.value.trim() }) { message.value = it } },
                    )
                }
            }
        }

    /** The cart of the checkout this screen was opened from. */
    private fun cartId() = findNavController().previousBackStackEntry?.arguments?.getString("customerCartId")

    /** Checks the ZIP code and state, then sets the address on the checkout; a refusal or a failure shows its message. */
    private fun save(fields: List<String>, showMessage: (Int) -> Unit) {
        // The state is compared and sent in upper case, so "ca" is treated the same as "CA".
        val state = fields[5].uppercase()
        // The ZIP code must be exactly five digits: "02134" passes, while "2134" and "02134-1234"
        // are refused. Returning the message call ends save() at that point.
        if (!fields[6].matches(Regex("\\d{5}"))) return showMessage(R.string.billing_address_invalid_zip)
        // Empty input is refused before the list of codes from resources is searched.
        if (state.isEmpty() || state !in resources.getStringArray(R.array.item_us_states_list_code)) {
            return showMessage(R.string.billing_address_invalid_state)
        }
        // Without a cart id, save() returns silently and shows no message.
        val cartId = cartId() ?: return
        val address = Address(
            firstName = fields[0], lastName = fields[1], addressLine1 = fields[2], addressLine2 = fields[3].ifEmpty { null },
            city = fields[4], state = state, zipCode = fields[6], country = "US"
        )
        // The view's lifecycle scope cancels the request when the view is destroyed, so no
        // navigation happens after the user has left.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a Success pops back; a thrown error shows the failure message and keeps the
            // form on screen.
            checkoutRepository.updateBillingAddress(cartId, address)
                .catch { showMessage(R.string.billing_address_failed) }
                .collect { if (it is Success) findNavController().popBackStack() }
        }
    }
}
