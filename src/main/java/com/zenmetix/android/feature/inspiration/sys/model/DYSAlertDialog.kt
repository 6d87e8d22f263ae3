package com.zenmetix.android.feature.inspiration.sys.model

import com.zenmetix.android.R

/**
 * Every property is open and each subclass overrides it, so reads through this type return the
 * subclass values, whatever reaches this constructor. There is no negativeButtonText here, so
 * reading it needs the concrete dialog type.
 */
sealed class DYSAlertDialog(
    open val title: Int? = null,
    open val description: Int,
    open val positiveButtonText: Int,
    // Accepted but not stored here; each dialog keeps its own negativeButtonText.
    negativeButtonText: Int? = null,
    open val onPositiveButtonClick: (() -> Unit)? = null,
    open val onNegativeButtonClick: (() -> Unit)? = null
) {
    /**
     * Copying with a different description or callbacks keeps the other default strings.
     */
    data class ChangeImageConfirmationDialog(
        override val description: Int = R.string.dys_change_image_confirmation_dialog_description,
        override val title: Int? = R.string.dys_change_image_confirmation_dialog_title,
        override val positiveButtonText: Int = R.string.dys_change_image,
        val negativeButtonText: Int? = R.string.dys_cancel,
        override val onPositiveButtonClick: (() -> Unit)? = null,
        override val onNegativeButtonClick: (() -> Unit)? = null
    ) : DYSAlertDialog(title, description, positiveButtonText, null, onPositiveButtonClick, onNegativeButtonClick)

    data class ImageUploadErrorDialog(
        override val description: Int = R.string.dys_upload_image_error_description,
        override val title: Int? = R.string.dys_upload_image_error_title,
        override val positiveButtonText: Int = R.string.dys_try_again,
        val negativeButtonText: Int? = R.string.dys_cancel,
        override val onPositiveButtonClick: (() -> Unit)? = null,
        override val onNegativeButtonClick: (() -> Unit)? = null
    ) : DYSAlertDialog(title, description, positiveButtonText, null, onPositiveButtonClick, onNegativeButtonClick)

    /**
     * Has no title parameter, so title is always null for this dialog.
     */
    data class ImageCaptureErrorDialog(
        override val description: Int = R.string.dys_capture_image_error_description,
        override val positiveButtonText: Int = R.string.dys_try_again,
        val negativeButtonText: Int? = R.string.dys_cancel,
        override val onPositiveButtonClick: (() -> Unit)? = null,
        override val onNegativeButtonClick: (() -> Unit)? = null
    ) : DYSAlertDialog(description = description, positiveButtonText = positiveButtonText, negativeButtonText = negativeButtonText, onPositiveButtonClick = onPositiveButtonClick, onNegativeButtonClick = onNegativeButtonClick)

    data class UnableToApplyStyleErrorDialog(
        override val description: Int = R.string.dys_unable_to_apply_style_error_dialog_description,
        override val title: Int? = R.string.dys_unable_to_apply_style_error_dialog_title,
        override val positiveButtonText: Int = R.string.dys_try_again,
        val negativeButtonText: Int? = R.string.dys_cancel,
        override val onPositiveButtonClick: (() -> Unit)? = null,
        override val onNegativeButtonClick: (() -> Unit)? = null
    ) : DYSAlertDialog(title, description, positiveButtonText, null, onPositiveButtonClick, onNegativeButtonClick)

    /**
     * onPositiveButtonClick is not passed up, but the override still supplies it when read through
     * the base type.
     */
    data class CameraAccessDeniedForeverErrorDialog(
        override val description: Int = R.string.allow_access_of_camera,
        override val title: Int? = R.string.dys_camera_and_gallery_access,
        override val positiveButtonText: Int = R.string.go_to_app_settings,
        val negativeButtonText: Int? = R.string.dys_cancel,
        override val onPositiveButtonClick: (() -> Unit)? = null,
        override val onNegativeButtonClick: (() -> Unit)? = null
    ) : DYSAlertDialog(title, description, positiveButtonText, onNegativeButtonClick = onNegativeButtonClick)

    /**
     * The only dialog whose title defaults to null while still accepting one. Both callbacks
     * default to null, so a caller must supply them for the buttons to do anything.
     */
    data class GenericErrorDialog(
        override val title: Int? = null,
        override val description: Int = R.string.dys_generic_error_dialog_description,
        override val positiveButtonText: Int = R.string.dys_ok,
        val negativeButtonText: Int? = R.string.dys_cancel,
        override val onPositiveButtonClick: (() -> Unit)? = null,
        override val onNegativeButtonClick: (() -> Unit)? = null
    ) : DYSAlertDialog(title, description, positiveButtonText, negativeButtonText, onPositiveButtonClick, onNegativeButtonClick)
}
