package com.zenmetix.android.feature.post_purchase.model

/**
 * The default RECEIPT_NOT_FOUND applies only when the argument is omitted; an explicit null stays
 * null.
 */
data class MlcErrorData(
    val error: FindReceiptError? = FindReceiptError.RECEIPT_NOT_FOUND
): Exception()
