package com.zenmetix.android.feature.loyalty.views.compose

import com.zenmetix.android.core.bottomnavigation.launchActivity
import com.zenmetix.android.core.intents.Intents

internal class ProgramLinkAction(private val fragment: AnnualQualifyingFragment) : () -> Unit {

    override fun invoke() {
        // The account components are set to state 2 before the external link is launched and back
        // to state 1 afterwards.
        AnnualQualifyingFragment.run { openAccountActivity(fragment, false) }

        fragment.context?.let { context ->
            fragment.viewModel.loyaltyDashboardUrl.apply {
                // A URL that contains ".pdf" anywhere, including its query string, is opened as a
                // PDF document. Any other URL gets a plain view intent.
                if (contains(".pdf")) {
                    launchActivity(context,
                        Intents.ACTION_VIEW.createDocumentIntent(
                            context = context,
                            link = this,
                            type = "application/pdf"
                        )
                    )
                } else {
                    launchActivity(context,
                        Intents.ACTION_VIEW.createViewIntent(this)
                    )
                }
            }
        }
        // This runs even when the context was null and nothing was launched.
        AnnualQualifyingFragment.run { openAccountActivity(fragment, true) }
    }
}
