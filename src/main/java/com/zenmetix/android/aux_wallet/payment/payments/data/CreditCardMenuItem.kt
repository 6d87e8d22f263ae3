package com.zenmetix.android.aux_wallet.payment.payments.data

import com.zenmetix.android.aux_wallet.R

/** A menu items with all they attributes  */
enum class CreditCardMenuItem(val label: Int, val icon: Int) {
    /**
     * Entries hold resource ids, not text, so labels follow the device locale. Declaration order
     * defines ordinal and values() order.
     */
    EDIT(R.string.aux_edit, R.drawable.ic_edit),
    DELETE(R.string.aux_delete, R.drawable.ic_delete_round), PREFERRED(R.string.aux_set_default_card_all_caps, R.drawable.ic_credit_card_alt)
}
