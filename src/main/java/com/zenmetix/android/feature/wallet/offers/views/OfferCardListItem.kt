package com.zenmetix.android.feature.wallet.offers.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View

import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

import com.zenmetix.android.aux_wallet.presentation.views.listitems.WalletListItem
import com.zenmetix.android.core.utils.ListItem
import com.zenmetix.android.feature.wallet.R
import com.zenmetix.android.feature.wallet.common.delegate.BarcodeViewDelegate
import com.zenmetix.android.feature.wallet.common.delegate.FlipViewDelegate
import com.zenmetix.android.feature.wallet.offers.OfferStatus

/**
 * Wallet list entry for a single offer card. The barcode and terms text are on the card's back,
 * and flipCard switches between the front and back faces.
 */
class OfferCardListItem(
    val isLoyaltyOffer: Boolean = false,
    val offerTitle: String,
    val offerDesc: String,
    val barCodeNumber: String,
    val offerType: String? = null,
    val offerStatus: OfferStatus? = null,
    @StringRes val termsConditions: Int = R.string.offer_terms_conditions,
    val termsAndConditionsListener: () -> Unit,
    val expiration: String,
    val showBarcodeListener: () -> Unit
) :
    WalletListItem(viewType = R.layout.item_offer) {
    /**
     * Each list item owns its own flip and barcode delegates, so delegates are not shared between
     * cards.
     */
    val flipViewDelegate = FlipViewDelegate()
    val barcodeViewDelegate = BarcodeViewDelegate()

    /** The card shows its status as active (VISIBLE) unless the offer is redeemed or expired. */
    val statusVisibility: Int
        get() = if (offerStatus?.isStatusActive() == false) View.INVISIBLE else View.VISIBLE

    // Turning the card to its back side reports the barcode view before flipping.
    fun flipCard(context: Context, frontView: View, backView: View, isFront: Boolean) {
        flipViewDelegate.apply {
            if (isFront) {
                this@OfferCardListItem.showBarcodeListener.invoke()
                flipViews(context, backView, frontView, isFront)
            } else {
                flipViews(context, frontView, backView, isFront)
            }
        }
    }

    /**
     * Only the id and the barcode number are compared. A change to the title, description, status
     * or expiration alone is treated as unchanged content.
     */
    override fun areContentsTheSame(other: ListItem): Boolean {
        // Unchecked cast: it throws if given a ListItem that is not an OfferCardListItem.
        val item = other as OfferCardListItem
        return id == item.id && item.barCodeNumber == barCodeNumber
    }

    fun buildTermsText(context: Context) =
        SpannableString(HtmlCompat.fromHtml(context.getString(termsConditions), HtmlCompat.FROM_HTML_MODE_LEGACY)).apply {
            this.setSpan(UnderlineSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    companion object
}
