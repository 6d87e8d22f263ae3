/*
 * Shows the quotes onboarding page from content the view model already holds and numbers its
 * steps. It wires close, FAQ and create buttons, each of which reports an analytics click before
 * acting. The impression is reported once per view model, guarded by a flag the view model keeps,
 * so recreating the view does not report it again.
 */
package com.zenmetix.android.feature.vpdquotes.views

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zenmetix.android.analytics.helper.vpdquotes.QuotesGaugeAnalyticsHelper
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.viewmodel.QuotesOnBoardingViewModel
import com.zenmetix.android.feature.vpdquotes.viewmodel.QuotesOnBoardingViewModel.OnBoardingClickActions

/** The quotes onboarding ("how it works") flyout: the remote page content and its three actions. */
class QuotesOnBoardingFragment : Fragment(R.layout.fragment_quotes_onboarding) {

    /**
     * The view model is built with the remote-config instance and a new analytics helper; the
     * fragment reaches the helper only through the view model.
     */
    private val viewModel: QuotesOnBoardingViewModel by viewModels {
        GenericViewModelStateFactory(
            QuotesOnBoardingViewModel.Factory(BCPInterface.getInstance(), QuotesGaugeAnalyticsHelper()), this, arguments
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (viewModel.isFirstVisit) {
            viewModel.quotesGaugeAnalyticsHelper.trackOnBoardingImpression()
            viewModel.isFirstVisit = false
        }
        // The content is read once per view creation and is not observed, so later changes show
        // only on the next creation.
        val content = viewModel.pageContent
        view.findViewById<TextView>(R.id.quotes_onboarding_title)!!.text = content.title
        // Steps are numbered from 1, one per line: ["Pick items", "Send"] becomes "1. Pick
        // items\n2. Send".
        view.findViewById<TextView>(R.id.quotes_onboarding_steps)!!.text =
            content.steps.mapIndexed { index, step -> "${index + 1}. $step" }.joinToString("\n")
        view.findViewById<View>(R.id.quotes_onboarding_close)!!.setOnClickListener {
            track(OnBoardingClickActions.CLOSE_FLYOUT)
            // Finishing the activity closes the whole flyout, not just this fragment.
            requireActivity().finish()
        }
        view.findViewById<View>(R.id.quotes_onboarding_faq)!!.setOnClickListener {
            track(OnBoardingClickActions.FAQ_SECTION)
            startActivity(Intents.ACTION_VIEW.createIntent(content.faqUrl))
        }
        view.findViewById<View>(R.id.quotes_onboarding_create)!!.setOnClickListener {
            track(OnBoardingClickActions.CREATE_NEW_QUOTE)
            // Create new quote ends the same way as close; only the reported action differs.
            requireActivity().finish()
        }
    }

    private fun track(action: OnBoardingClickActions) =
        viewModel.quotesGaugeAnalyticsHelper.trackClickAction(action.event, action.clickActionName)
}
