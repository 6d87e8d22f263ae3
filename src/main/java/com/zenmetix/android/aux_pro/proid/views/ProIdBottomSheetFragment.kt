/*
 * A bottom sheet that shows the pro organization id in large text. It builds its TextView in code,
 * with no layout. newInstance records which screen opened it in the arguments bundle.
 */
package com.zenmetix.android.aux_pro.proid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenmetix.android.analytics.helper.customer.ProQrAnalyticsHelper
import com.zenmetix.android.core.helper.ProUserProfileManager

/** The pro customer's ID, shown in a bottom sheet for the cashier to key in or scan. */
class ProIdBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            // Converts 24dp to pixels; at density 2.0 this gives 48px on every side.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // TextView.textSize is set in sp.
            textSize = 24f
            // The id is read once, when the view is created.
            text = ProUserProfileManager.getOrganizationId()
        }

    companion object {
        /**
         * Bundle key under which the invoker's name is stored.
         */
        private const val INVOKER = "invoker"

        @JvmStatic
        fun newInstance(invoker: ProQrAnalyticsHelper.ProQrPageInvoker) = ProIdBottomSheetFragment().apply {
            // Stores the enum's name as a string, so the value survives the system recreating the
            // fragment.
            arguments = Bundle().apply { putString(INVOKER, invoker.name) }
        }
    }
}
