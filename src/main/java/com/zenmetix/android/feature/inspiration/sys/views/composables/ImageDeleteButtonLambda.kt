package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restarts ImageDeleteButton with the captured box scope and delete callback.
 */
internal class ImageDeleteButtonLambda(
  private val boxScope: BoxScope,
  private val onDelete: () -> Unit,
  private val changed: Int,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, i: Int) {
    // The low bit forces this restart to recompose instead of skipping.
    ImageDeleteButton(`boxScope`, `onDelete`, composer, updateChangedFlags(changed or 1))
  }
}
