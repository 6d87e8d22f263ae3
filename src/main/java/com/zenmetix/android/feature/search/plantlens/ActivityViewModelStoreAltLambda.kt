package com.zenmetix.android.feature.search.plantlens

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreAltLambda(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Uses the activity's store so the view model is shared with the activity and outlives
        // this fragment.
        return fragment.requireActivity().viewModelStore
    }
}
