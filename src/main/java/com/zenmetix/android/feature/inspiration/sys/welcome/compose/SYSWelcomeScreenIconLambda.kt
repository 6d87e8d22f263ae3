package com.zenmetix.android.feature.inspiration.sys.welcome.compose

import androidx.compose.foundation.layout.r
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * A stateless icon body with no captured state, so one shared instance serves every call.
 */
internal class SYSWelcomeScreenIconLambda : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, i: Int) {
    val currentComposer: Composer = composer!!
    // Nothing to redraw when the inputs are unchanged and skipping is allowed
    if ((i and 0xb) == 2 && currentComposer.skipping) {
      currentComposer.skipToGroupEnd()
    } else {
      // The empty content description marks the icon as decorative to accessibility services.
      Icon(painterResource(2131231360, currentComposer, 0), "", Modifier.r(BPSize.iconSize),
          BPColor.Labels.iconColor, currentComposer, 56, 0
      )
    }
  }

  companion object {
    /**
     * The single shared instance is wrapped by the composable singleton holder.
     */
    val instance: SYSWelcomeScreenIconLambda = SYSWelcomeScreenIconLambda()
  }
}
