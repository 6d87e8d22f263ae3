/*
 * Drives app start-up as a small state machine whose stage lives in a static field and moves
 * forward through event-bus callbacks. initialize() starts or resumes the current stage. The
 * service-locator result arrives in onServiceLocatorLoaded, which sends three business-config
 * requests. Completion then waits for both the BCP-populated event and the banner event. A failure
 * opens a dialog that rewinds the stage and either retries or closes the activity. register() must
 * come before initialize(), or the response events are never received.
 */
package com.zenmetix.android.controller.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.squareup.otto.Subscribe;
import com.zenmetix.android.R;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.business.BCPPopulatedEvent;
import com.zenmetix.android.sdk.eventbus.events.business.BCPLoadedEvent;
import com.zenmetix.android.sdk.eventbus.events.business.HomepageBannerListEvent;
import com.zenmetix.android.sdk.eventbus.events.business.InitializationCompleteEvent;
import com.zenmetix.android.sdk.eventbus.events.business.ServiceLocatorEvent;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.InitializationManager;
import com.zenmetix.android.sdk.network.manager.QuickListManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.ServiceErrorDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * Runs the start-up work of the splash screen, in stages: the service-locator table, then the
 * business configuration (BCP) with the sort options and the home banners. When the maintenance
 * window is on, the maintenance page opens. Then InitializationCompleteEvent is posted.
 * A failed request offers to retry (the splash screen closes on cancel).
 */
public class InitHandler {

    private static final String TAG = InitHandler.class.getSimpleName();

    /** Where start-up stands; shared, so a relaunch starts over only when reset to START. */
    public enum InitializationStage {
        START, SERVICE_LOCATOR, BUSINESS_CONFIG, COMPLETE
    }

    /**
     * Static, so the stage is shared by every InitHandler instance and outlives any one activity;
     * offerRetry rewinds it.
     */
    public static InitializationStage initializationStage = InitializationStage.START;

    private final Activity activity;
    /**
     * Both flags must be true before finishIfDone completes; loadBusinessConfig clears them so
     * each attempt waits for its own results.
     */
    private boolean bcpPopulated;
    private boolean bannersLoaded;

    public InitHandler(Activity activity) {
        this.activity = activity;
    }

    public void register() {
        EventBusImpl.getInstance().register(this);
    }

    public void unregister() {
        EventBusImpl.getInstance().unregister(this);
    }

    /** Starts (or resumes) the stage start-up is at; a finished start-up is announced again. */
    public void initialize() {
        Log.v(TAG, "initialize() " + initializationStage);
        // Resuming: at SERVICE_LOCATOR the locator may already be loaded with its event missed, so
        // config loading starts directly, otherwise the event is awaited; at BUSINESS_CONFIG
        // results may already be in, so completion is rechecked.
        switch (initializationStage) {
            case START:
                // Set before the load so that the resulting ServiceLocatorEvent passes the stage
                // check in onServiceLocatorLoaded.
                initializationStage = InitializationStage.SERVICE_LOCATOR;
                ServiceLocator.getInstance().load(activity);
                break;
            case SERVICE_LOCATOR:
                if (ServiceLocator.getInstance().isLoaded()) {
                    loadBusinessConfig();
                }
                break;
            case BUSINESS_CONFIG:
                finishIfDone();
                break;
            case COMPLETE:
                EventBusImpl.getInstance().post(new InitializationCompleteEvent());
                break;
        }
    }

    @Subscribe
    public void onServiceLocatorLoaded(ServiceLocatorEvent event) {
        // Locator events outside this stage are ignored, so a later locator load cannot restart
        // config loading.
        if (initializationStage != InitializationStage.SERVICE_LOCATOR) {
            return;
        }
        if (event.isError()) {
            // Retrying from START fetches the service locator again.
            offerRetry(InitializationStage.START);
        } else {
            loadBusinessConfig();
        }
    }

    private void loadBusinessConfig() {
        initializationStage = InitializationStage.BUSINESS_CONFIG;
        bcpPopulated = false;
        bannersLoaded = false;
        InitializationManager.initializeBusinessConfig();
        InitializationManager.fetchSortOptions();
        InitializationManager.fetchHomepageBanners(null);
    }

    @Subscribe
    public void onBusinessConfigLoaded(BCPLoadedEvent event) {
        // Only failure is handled here; success arrives as BCPPopulatedEvent. Retrying from
        // SERVICE_LOCATOR skips refetching the locator, because initialize() then goes straight to
        // loadBusinessConfig once it is loaded.
        if (initializationStage == InitializationStage.BUSINESS_CONFIG && event.isError()) {
            offerRetry(InitializationStage.SERVICE_LOCATOR);
        }
    }

    @Subscribe
    public void onBusinessConfigPopulated(BCPPopulatedEvent event) {
        // No stage check here; finishIfDone applies it.
        bcpPopulated = true;
        finishIfDone();
    }

    /** A failed banner request leaves the home screen without banners; start-up goes on. */
    @Subscribe
    public void onBannersLoaded(HomepageBannerListEvent event) {
        bannersLoaded = true;
        finishIfDone();
    }

    private void finishIfDone() {
        // Example: banners arrive first, so bannersLoaded is true and bcpPopulated false, and this
        // returns; the populated event then passes all three checks and completes.
        if (initializationStage != InitializationStage.BUSINESS_CONFIG || !bcpPopulated || !bannersLoaded) {
            return;
        }
        // Set before anything else so a repeated populated or banner event returns early and
        // completion is posted once.
        initializationStage = InitializationStage.COMPLETE;
        QuickListManager.getInstance().initialize();
        if (BCPManager.getInstance().isMaintenanceWindowActive()) {
            // The completion event is still posted after the maintenance page opens.
            showMaintenancePage();
        }
        EventBusImpl.getInstance().post(new InitializationCompleteEvent());
    }

    /** The maintenance message: the page BCP names for it, in the browser. */
    private void showMaintenancePage() {
        String url = BCPManager.getInstance().getMaintenanceUrl();
        if (StringUtils.isNotBlank(url)) {
            try {
                // With no app to handle the view intent, the exception is only logged and start-up
                // carries on.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, e);
            }
        }
    }

    private void offerRetry(final InitializationStage restartAt) {
        // No dialog is shown over a finishing activity, and the stage is left unchanged.
        if (activity.isFinishing()) {
            return;
        }
        new ServiceErrorDialog(activity, new ServiceErrorDialog.DialogResultHandler() {
            @Override
            public void finishCancel() {
                // The stage is rewound before closing, so the next launch resumes from restartAt.
                initializationStage = restartAt;
                activity.finish();
            }

            @Override
            public void finishOk() {
                initializationStage = restartAt;
                initialize();
            }
        }, activity.getString(R.string.init_error_title), activity.getString(R.string.init_error_message)).show();
    }
}
