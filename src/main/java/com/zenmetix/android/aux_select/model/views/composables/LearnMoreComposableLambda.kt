package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer

/**
 * Stateless slot wrapper rendering the learn-more content.
 */
internal class LearnMoreComposableLambda : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    LearnMoreComposable()
  }
}
