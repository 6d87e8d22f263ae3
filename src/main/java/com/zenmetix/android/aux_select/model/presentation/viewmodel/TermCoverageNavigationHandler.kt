package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.utils.NavigationEvent

class TermCoverageNavigationHandler(
    private val viewModel: PostAtcViewModel
) : () -> Unit {
    /**
     * Navigation runs by setting the event value; the handler keeps no state.
     */
    override fun invoke() {
        viewModel.navigationEvents.value = NavigationEvent.NavigateToPostATCTermCoverage
    }
}
