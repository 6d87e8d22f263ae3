package com.zenmetix.android.feature.inspiration.sys.views.composables

/**
 * Wraps onUpload so that one stable instance can be passed as the click handler.
 */
internal class ImageUploadClickLambda(
  private val onUpload: () -> Unit,
) : Function0<Unit> {
  override fun invoke() {
    `onUpload`()
  }
}
