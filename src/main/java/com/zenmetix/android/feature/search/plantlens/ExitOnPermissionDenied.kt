package com.zenmetix.android.feature.search.plantlens

import androidx.fragment.app.FragmentActivity

import com.zenmetix.android.core.helper.permission.NotificationDialogFragment
import com.zenmetix.android.feature.search.R

internal class ExitOnPermissionDenied(
    private val fragment: PlantLensFragment,
    private val activity: FragmentActivity,
) : () -> Unit {
    /**
     * The dialog is always shown. The activity is finished only after a permission request has
     * been made, so the user can back out of the screen.
     */
    override fun invoke() {
        NotificationDialogFragment.show(
            activity = activity,
            id = 7,
            title = R.string.plantlens_permission_denied_title,
            message = R.string.plantlens_permission_denied_description,
            positiveButtonLabel = R.string.plantlens_permission_denied_positive_button,
            negativeButtonLabel = R.string.plantlens_permission_denied_negative_button,
        )
        // Before any request is made, a denial only shows the dialog.
        if (fragment.permissionRequested) {
            fragment.requireActivity().finish()
        }
    }
}
