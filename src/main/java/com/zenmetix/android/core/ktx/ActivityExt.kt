package com.zenmetix.android.core.ktx

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.play.core.review.ReviewManager

fun FragmentActivity?.applyActionBarTitle(title: String?, titleRes: Int?) {
    (this as? AppCompatActivity)?.supportActionBar?.run {
        title?.let { setTitle(title) }
        titleRes?.let { setHomeAsUpIndicator(it) }
    }
}


/**
 * onSuccess runs only after the review flow launches. onFailure gets only a failed request, so a
 * failed launch calls neither callback.
 */
public fun AppCompatActivity.showInAppReview(reviewManager: ReviewManager, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
    val request = reviewManager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(this, task.result)
                .addOnSuccessListener { onSuccess() }
        } else {
            task.exception?.let { onFailure(it) }
        }
    }
}

fun getExceptionMessage(exception: Exception?, exceptionLoggedAt: String?): String? {
    // -1 marks exceptions that carry no error code
    val firebaseErrorCode: Any? =
        if (exception != null) (if (exception is RuntimeExecutionException) exception.message
            else -1) else null
    val errorLocalizedMessage = exception?.localizedMessage
    val exceptionCause = exception?.cause

    // Returns null unless the exception, its localized message and its cause are all non-null. A
    // missing cause alone is enough to drop the message.
    return if (firebaseErrorCode != null && errorLocalizedMessage != null && exceptionCause != null) {
        "exceptionCausedIn: $exceptionLoggedAt; errorCode: $firebaseErrorCode; localizedMessage: $errorLocalizedMessage; exceptionCause: $exceptionCause"
    } else {
        null
    }
}
