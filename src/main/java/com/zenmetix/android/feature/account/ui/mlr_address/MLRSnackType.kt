package com.zenmetix.android.feature.account.ui.mlr_address

/**
 * The three kinds of snack message shown for address results.
 */
enum class MLRSnackType {
    SUCCESS,
    ERROR,
    WARNING
}
