package com.zenmetix.android.feature.inspiration.sys.views.composables

/**
 * Wraps onDelete so that one stable instance can be remembered.
 */
internal class ImageDeleteClickLambda(
  private val onDelete: () -> Unit,
) : Function0<Unit> {
  override fun invoke() {
    `onDelete`()
  }
}
