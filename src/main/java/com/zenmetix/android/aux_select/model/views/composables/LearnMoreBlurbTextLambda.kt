package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.zenmetix.blueprint.compose.fundamental.BPFont

/**
 * Resolves the resource id at composition time, so it must name a valid string resource or lookup
 * fails.
 */
internal class LearnMoreBlurbTextLambda(val stringResId: Int) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    Text(
      text = stringResource(id = stringResId),
      style = BPFont.bodyStyle
    )
  }
}
