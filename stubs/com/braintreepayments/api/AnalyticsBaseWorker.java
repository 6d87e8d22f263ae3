/*
 * Stand-in for Braintree's AnalyticsBaseWorker (Braintree core is not served by a registry): the WorkManager
 * worker that AnalyticsUploadWorker extends.
 */
package com.braintreepayments.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class AnalyticsBaseWorker extends Worker {

    public AnalyticsBaseWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
