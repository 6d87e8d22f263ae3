package com.zenmetix.android.feature.search.plantlens

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleLambda(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments: Bundle? = fragment.arguments
        // Throws when the fragment was created with no arguments bundle.
        if (arguments == null) {
            throw IllegalStateException(
                "Fragment " + fragment +
                    " has null arguments"
            )
        }
        return arguments
    }
}
