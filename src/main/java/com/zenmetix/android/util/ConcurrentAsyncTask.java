package com.zenmetix.android.util;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import com.zenmetix.android.sdk.util.Log;

/**
 * On API level 12 and below, runs the task and waits for its result;
 * on newer versions, runs it asynchronously.
 */
@Deprecated
public abstract class ConcurrentAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
    private static final String TAG = ConcurrentAsyncTask.class.getSimpleName();
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void concurrentExecute(Params... params) {
		// On API 12 and below get() blocks the calling thread until the task finishes; on the UI
		// thread this freezes the interface.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
	        try {
				this.execute(params).get();
			} catch (Exception e) {
                // Failures, including interruption, are only logged; the result is discarded.
                Log.e(TAG + ".concurrentExecute", e.getMessage());
			}
		} else {
			this.execute(params);
		}
	}
}
