package com.zenmetix.android.feature.wallet.purchaseauthorization.authorizer.authorizationform

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.feature.wallet.R

/**
 * Holds the button label lambda once so it is not rebuilt on each composition.
 */
internal object ComposableSingletonsAuthorizationFormFragmentKt {
  /**
   * Button content: a single text label.
   */
  public val buttonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.purchase_authorization_review_confirm_button),
        color = LowesColor.buttonText)
  }
}
