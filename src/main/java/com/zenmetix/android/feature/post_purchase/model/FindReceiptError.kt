package com.zenmetix.android.feature.post_purchase.model

import com.zenmetix.android.R

enum class FindReceiptError(val status: Int, val code: String, val message: Int) {
    RECEIPT_NOT_FOUND(404, "EOR-5003", R.string.receipt_not_found_title),
    RECEIPT_ADDED_BY_ME(201, "Receipt added by me.", R.string.receipt_already_added),
    RECEIPT_ADDED_BY_OTHER(400, "OIS-1010", R.string.receipt_added_by_other);

    companion object {
        // Matches the response status against each entry's status code; null when none matches
        fun mapError(errorResponse: MlcErrorResponse?): MlcErrorData {
            // Only status is compared; the code string is ignored. A null response or null status
            // compares against "" and yields null.
            val error = values().firstOrNull {
                // Example: status "404" matches RECEIPT_NOT_FOUND, "201" matches
                // RECEIPT_ADDED_BY_ME, "500" matches nothing.
                it.status.toString() == (errorResponse?.status ?: "")
            }
            // A no-match result is passed as an explicit null, so the constructor default does not
            // apply here.
            return MlcErrorData(error)
        }
    }
}
