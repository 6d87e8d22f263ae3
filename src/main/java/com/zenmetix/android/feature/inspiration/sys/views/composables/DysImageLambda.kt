package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restarts DysImage with its captured arguments.
 */
internal class DysImageLambda(
  private val modifier: Modifier,
  private val imageUrl: String,
  private val contentDescription: String,
  private val changed: Int,
  private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, i: Int) {
    // Setting the low bit forces recomposition. The argument order here follows the DysImage
    // signature, not the order of the constructor.
    DysImage(updateChangedFlags(changed or 1), changedFlags, composer, modifier, imageUrl,
        contentDescription
    )
  }
}
