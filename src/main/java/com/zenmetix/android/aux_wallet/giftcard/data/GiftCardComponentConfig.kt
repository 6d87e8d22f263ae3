package com.zenmetix.android.aux_wallet.giftcard.data

import android.os.Parcelable
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * How the gift card screen is opened: its header image, the saved cards already applied, the typed
 * (unsaved) cards to list, the analytics page and what choosing a card is for.
 */
@Parcelize
data class GiftCardComponentConfig(
    val drawableId: Int,
    val savedGiftCardIdFromSubscription: List<String?>,
    val temporaryGiftCard: List<TemporaryGiftCardInfo>,
    val pageTaxonomy: @RawValue PageTaxonomy,
    val giftCardSelectionMode: GiftCardSelectionMode,
) : Parcelable

/** A typed gift card shown among the saved ones: a name made of its first digits, its amount and its key. */
@Parcelize
data class TemporaryGiftCardInfo(val cardHolderName: String, val cardAmount: String, val generateSeedKey: String) : Parcelable

/** What the gift card screen's choice is for. */
enum class GiftCardSelectionMode { CHECKOUT }
