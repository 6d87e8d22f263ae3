/*
 * Shows a permission message whose four texts are string resource ids: show() puts them in the
 * fragment's arguments and commits the fragment under a tag built from the id, and onCreateDialog
 * reads them back to build an AlertDialog. Because the ids travel in arguments rather than fields,
 * the dialog can be rebuilt after the fragment is recreated. Both buttons get a null listener, so
 * either one just dismisses the dialog.
 */
package com.zenmetix.android.core.helper.permission

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A message about a permission, with a positive and a negative button that close it. */
class NotificationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment was created without the bundle that show() sets.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt(TITLE))
            .setMessage(args.getInt(MESSAGE))
            .setPositiveButton(args.getInt(POSITIVE), null)
            .setNegativeButton(args.getInt(NEGATIVE), null)
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"

        fun show(
            activity: FragmentActivity,
            id: Int,
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes positiveButtonLabel: Int,
            @StringRes negativeButtonLabel: Int,
        ) {
            NotificationDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(TITLE, title)
                    putInt(MESSAGE, message)
                    putInt(POSITIVE, positiveButtonLabel)
                    putInt(NEGATIVE, negativeButtonLabel)
                }
            }.show(activity.supportFragmentManager, "notification_dialog_$id")
        }
    }
}
