/*
 * newInstance puts the title and message in the arguments bundle, so they survive the fragment
 * being rebuilt. The OK listener is only a field and has to be set through
 * setPositiveButtonListener before the dialog is built.
 */
package com.zenmetix.android.customviews

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * An error message with a title and one OK button, which runs the listener the host set.
 */
class ErrorDialogFragment : DialogFragment() {

    private var positiveButtonListener: DialogInterface.OnClickListener? = null

    /**
     * Read once, when onCreateDialog builds the dialog. Until it is set the field is null, and OK
     * then just dismisses.
     */
    fun setPositiveButtonListener(listener: DialogInterface.OnClickListener) {
        positiveButtonListener = listener
    }

    /**
     * requireArguments throws if the fragment was created without newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(TITLE))
            .setMessage(requireArguments().getString(MESSAGE))
            .setPositiveButton(android.R.string.ok, positiveButtonListener)
            .create()

    companion object {
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"

        @JvmStatic
        fun newInstance(title: String, message: String) = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
            }
        }
    }
}
