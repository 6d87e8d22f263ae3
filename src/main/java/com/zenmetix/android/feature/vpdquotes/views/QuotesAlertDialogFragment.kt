package com.zenmetix.android.feature.vpdquotes.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.zenmetix.android.core.utils.ResourceProvider
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutQuotesAlertBinding
import com.zenmetix.android.feature.vpdquotes.models.QuotesAlertUIModel

class QuotesAlertDialogFragment : DialogFragment() {

    companion object {
        const val UNSET_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.QuotesAlertDialog)
        val dialogBinder: LayoutQuotesAlertBinding = LayoutQuotesAlertBinding.inflate(LayoutInflater.from(builder.context))
        // Without the "quotesAlertDetails" argument the dialog still shows, but with no bound
        // model and the default save text color.
        arguments?.getParcelable<QuotesAlertUIModel?>("quotesAlertDetails")?.let {
            dialogBinder.quotesAlertUI = it
            builder.context?.let { context ->
                val resourceProvider = ResourceProvider(context)
                // -1 in textColorId means no color was chosen, so manageTakeOffSupplies is used
                // instead.
                val colorId = it.textColorId.takeIf { textColor -> textColor != -1 } ?: R.color.manageTakeOffSupplies
                dialogBinder.saveButton.setTextColor(ContextCompat.getColor(resourceProvider.context, colorId))
            }
        }

        builder.setView(dialogBinder.root)
        dialogBinder.cancelButton.setOnClickListener { setButtonClickResult(DialogInterface.BUTTON_NEGATIVE) }
        dialogBinder.saveButton.setOnClickListener { setButtonClickResult(DialogInterface.BUTTON_POSITIVE) }
        return builder.create()
    }

    /**
     * Writes the pressed button into the arguments bundle and hands the whole bundle back to the
     * previous back-stack entry under "quotesAlertDetails". The dialog is not dismissed here. The
     * receiver reads "btn_click" as BUTTON_NEGATIVE or BUTTON_POSITIVE.
     */
    private fun setButtonClickResult(value: Int) {
        arguments?.putInt("btn_click", value)
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "quotesAlertDetails",
            arguments
        )
    }
}
