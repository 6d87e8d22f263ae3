/*
 * Holds one offer for display, with Compose states for its expired, activated and barcode flags,
 * so a screen can flip them and recompose. The states start from the constructor values and are
 * marked IgnoredOnParcel. A parcelled copy therefore starts them again from active, activated and
 * barcodeValue, and a flag flipped before parcelling is not kept. Data-class equals, hashCode and
 * copy ignore these states, because they only use the constructor properties. OffersUIModel
 * carries one page of these offers.
 */
package com.zenmetix.android.aux_wallet.data.uimodel.offers

import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** One wallet offer as its card and its details page show it. */
@Parcelize
data class OfferUIModel(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val barcodeValue: String,
    val expirationText: String,
    val termsText: String,
    val offerType: String?,
    val serviceChannel: String?,
    val activationValue: String?,
    val hasMinimumSpend: Boolean,
    val catalogId: String?,
    val activated: Boolean,
    val active: Boolean = true
) : Parcelable {
    /** An offer past its end is no longer active; an active one can be used. */
    @IgnoredOnParcel
    val isExpired: MutableState<Boolean> = mutableStateOf(!active)
    /**
     * Reads the constructor's active, not the isExpired state, so flipping isExpired leaves this
     * value unchanged.
     */
    val isAvailable: Boolean
        get() = active

    /** The offer's status as the offer list V1 reads it (OfferStatus): active, or expired once past its end. */
    val status: String
        get() = if (active) "ACTIVE" else "EXPIRED"

    /** Whether the offer is active in the wallet. */
    @IgnoredOnParcel
    val isActivated: MutableState<Boolean> = mutableStateOf(activated)

    /** An offer without a barcode shows none. */
    @IgnoredOnParcel
    val hideBarcode: MutableState<Boolean> = mutableStateOf(barcodeValue.isEmpty())
}

/** One page of offers; [hasMore] when the service holds offers after this page. */
data class OffersUIModel(val offers: List<OfferUIModel>, val hasMore: Boolean)

/** One product an offer applies to, as its card on the offer's details shows it. */
data class OfferEligibleProductUiState(
    val itemId: String,
    val sku: String,
    val productName: String?,
    val brandName: String?,
    val imageUrl: String?,
    val price: String?,
    val discountedPrice: String?,
    val aisle: String?,
    val bay: String?,
    val productLinkUrl: String?
)
