package com.zenmetix.android.feature.inspiration.sys.welcome.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * A stateless icon body with no captured state, so one shared instance serves every call.
 */
internal class SYSWelcomeScreenIconLambda {
  @Composable
  operator fun invoke() {
      // The empty content description marks the icon as decorative to accessibility services.
      Icon(painterResource(R.drawable.ic_sys_welcome), "", Modifier.size(BPSize.iconSize),
          BPColor.Labels.iconColor
      )
  }

  companion object {
    /**
     * The single shared instance is wrapped by the composable singleton holder.
     */
    val instance: SYSWelcomeScreenIconLambda = SYSWelcomeScreenIconLambda()
  }
}
