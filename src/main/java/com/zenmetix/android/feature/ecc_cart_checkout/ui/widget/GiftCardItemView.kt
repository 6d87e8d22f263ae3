package com.zenmetix.android.feature.ecc_cart_checkout.ui.widget

import androidx.core.content.ContextCompat

import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.core.utils.ViewBindingViewItem
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.databinding.EccGiftCardViewBinding
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.PaymentDisplay
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.GiftCardViewModel

internal class GiftCardItemView(
    val giftCard: PaymentDisplay.GiftCardDisplay.GiftCard,
    val giftCardViewModel: GiftCardViewModel
) : ViewBindingViewItem<EccGiftCardViewBinding>(R.layout.ecc_gift_card_view, 54) {

    /**
     * Each bind sets the remove listener again, so the card captured at construction is always the
     * one removed.
     */
    override fun bind(viewBinding: EccGiftCardViewBinding, position: Int) {
        with(viewBinding) {
            this.valueView.setOnClickListener {
                giftCardViewModel.removeGiftCard(giftCard)
            }

            this.iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    this@GiftCardItemView.context,
                    R.drawable.ic_gift_card_v3
                )
            )

            // A null field clears that TextView, so a recycled view keeps no text from an
            // earlier card.
            labelView.text = giftCard.lastFourDigits?.let {
                this@GiftCardItemView.context.getString(R.string.gift_card_number, it)
            }

            amountView.text = giftCard.balanceLeft?.let {
                    this@GiftCardItemView.context.getString(
                        R.string.gift_card_balance_left,
                        FormatUtility.formatPrice(it)
                    )
            }

            titleView.text = giftCard.amountApplied?.let {
                    this@GiftCardItemView.context.getString(
                        R.string.gift_card_amount,
                        FormatUtility.formatPrice(it)
                    )
            }
        }
    }
}
