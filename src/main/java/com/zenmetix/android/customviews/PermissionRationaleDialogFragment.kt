/*
 * newInstance packs the title, the message and the permission's enum name into the arguments
 * bundle; onCreateDialog reads the title and message back and wires two buttons. The settings
 * button builds its own intent for this app's package page and starts it from the fragment. The
 * cancel button runs the listener set through setNegativeButtonListener, or only dismisses when
 * none was set. Both buttons close the dialog after acting.
 */
package com.zenmetix.android.customviews

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenmetix.android.R
import com.zenmetix.android.util.PermissionsManager

/**
 * Explains why a permission the user turned down is needed. Its settings button opens the app's
 * page of the system settings, where the permission can still be given; the other button runs the
 * listener the host set.
 */
class PermissionRationaleDialogFragment : DialogFragment() {

    private var negativeButtonListener: DialogInterface.OnClickListener? = null

    /**
     * Must be called before the dialog is created, because the builder captures the field's value
     * at that point.
     */
    fun setNegativeButtonListener(listener: DialogInterface.OnClickListener) {
        negativeButtonListener = listener
    }

    /**
     * requireArguments throws when the fragment was made without newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(TITLE))
            .setMessage(requireArguments().getString(MESSAGE))
            .setPositiveButton(R.string.settings) { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)))
            }
            .setNegativeButton(android.R.string.cancel, negativeButtonListener)
            .create()

    companion object {
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"
        private const val PERMISSION = "PERMISSION"

        @JvmStatic
        fun newInstance(title: String, message: String, permission: PermissionsManager.Permission) =
            PermissionRationaleDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    // name stores the constant's identifier, which the enum's valueOf can turn
                    // back into the constant.
                    putString(PERMISSION, permission.name)
                }
            }
    }
}
