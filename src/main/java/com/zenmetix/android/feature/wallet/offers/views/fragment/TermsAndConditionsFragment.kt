package com.zenmetix.android.feature.wallet.offers.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.zenmetix.android.core.ktx.applyActionBarTitle
import com.zenmetix.android.feature.wallet.R
import com.zenmetix.android.feature.wallet.databinding.FragmentTermsAndConditionsBinding

class TermsAndConditionsFragment : Fragment() {

    private lateinit var binding: FragmentTermsAndConditionsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated with the container but its scrollView is returned as the
        // fragment's root view.
        binding = FragmentTermsAndConditionsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty title leaves only the close icon in the action bar.
        activity.applyActionBarTitle("", R.drawable.ic_lw_product_close_orange)
        // A missing "disclaimerText" argument becomes an empty string, so the screen shows blank
        // text instead of crashing.
        binding.termsText.text = HtmlCompat.fromHtml(arguments?.getString("disclaimerText").orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    companion object
}
