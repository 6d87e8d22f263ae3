/*
 * Shows the point-booster failure snackbar and lets its OK button hide it.
 */
package com.zenmetix.android.aux_loyalty.view.composables.commons.snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.aux_loyalty.R
import com.zenmetix.android.feature.loyalty.views.compose.diy.DiyLoyaltySnackbarStateUIModel

/** The loyalty screens' snackbar, while its state asks for one; its button closes it. */
@Composable
fun SnackbarComposable(model: DiyLoyaltySnackbarStateUIModel?) {
    // A null model, any other state, or isVisible set to false draws nothing. Because isVisible is
    // read here, changing it decides the next composition.
    if (model is DiyLoyaltySnackbarStateUIModel.PointBoosterActivationFailure && model.isVisible.value) {
        // OK sets isVisible to false, so the check above fails from then on.
        Snackbar(action = { TextButton(onClick = { model.isVisible.value = false }) { Text(stringResource(R.string.ok)) } }) {
            Text(stringResource(R.string.loyalty_point_booster_activation_failure))
        }
    }
}
