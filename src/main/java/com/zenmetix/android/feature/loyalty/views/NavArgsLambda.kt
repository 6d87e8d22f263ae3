package com.zenmetix.android.feature.loyalty.views

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsLambda(
    private val fragment: Fragment
) : () -> Bundle {
    /**
     * Fails loudly rather than returning an empty bundle when navigation arguments were never set.
     */
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")

}
