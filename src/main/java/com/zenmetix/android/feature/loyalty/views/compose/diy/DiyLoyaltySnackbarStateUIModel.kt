/*
 * A closed set of snackbar states; the failure case holds a MutableState flag whose changes
 * recompose its readers.
 */
package com.zenmetix.android.feature.loyalty.views.compose.diy

import androidx.compose.runtime.MutableState

/** The loyalty screens' snackbar: none, or the message of a point booster that failed to activate. */
sealed class DiyLoyaltySnackbarStateUIModel {
    object None : DiyLoyaltySnackbarStateUIModel()
    data class PointBoosterActivationFailure(val isVisible: MutableState<Boolean>) : DiyLoyaltySnackbarStateUIModel()
}
