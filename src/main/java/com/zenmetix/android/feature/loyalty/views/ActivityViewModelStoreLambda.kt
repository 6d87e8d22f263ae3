package com.zenmetix.android.feature.loyalty.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Scopes view models to the hosting activity; throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore

}
