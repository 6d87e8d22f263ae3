/*
 * Sends a result between fragments through the fragment result API in the shape of an activity
 * result: sendResult stores RESULT_OK with an intent holding the value, and listenForResult
 * unpacks the code and the intent for its listener. Both sides turn the Int key into a string, so
 * key 7 on one side meets key 7 on the other.
 */
package com.zenmetix.android.core.ktx

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

/**
 * Listens, while [fragment] is started, for the result a screen sends back under [requestKey]
 * (through the fragment result API): the listener gets the key, the result code and the result's intent.
 */
fun listenForResult(requestKey: Int, fragment: Fragment, listener: (String, Int, Intent?) -> Unit) {
    // A bundle with no code reads as RESULT_CANCELED.
    fragment.setFragmentResultListener(requestKey.toString()) { key, bundle ->
        listener(key, bundle.getInt(RESULT_CODE, Activity.RESULT_CANCELED), bundle.getParcelable(RESULT_DATA))
    }
}

/** Sends [value] back from [fragment] as an OK result under [requestKey], to the screen listening for it. */
fun sendResult(value: String?, requestKey: Int, fragment: Fragment) {
    fragment.setFragmentResult(
        requestKey.toString(),
        bundleOf(RESULT_CODE to Activity.RESULT_OK, RESULT_DATA to Intent().putExtra(RESULT_VALUE, value))
    )
}

private const val RESULT_CODE = "resultCode"
private const val RESULT_DATA = "data"
private const val RESULT_VALUE = "value"
