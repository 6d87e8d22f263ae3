package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.zenmetix.blueprint.compose.fundamental.BPFont

/**
 * The label resource comes from the enum entry, so each constant must carry a valid string id.
 */
internal class LearnMoreLabelText(val learnMore: LearnMore) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    Text(
      text = stringResource(id = learnMore.label),
      fontSize = BPFont.sizes.label.fontSize
    )
  }
}
