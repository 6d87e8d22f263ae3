package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer

/**
 * Thin slot wrapper forwarding the captured resource id.
 */
internal class LearnMoreBlurbLambda(val stringResId: Int) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    LearnMoreBlurb(stringResId = stringResId)
  }
}
