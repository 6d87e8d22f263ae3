package com.zenmetix.android.controller.util;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.InitHandler;
import com.zenmetix.android.controller.base.InitHandler.InitializationStage;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.business.InitializationCompleteEvent;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Subscribe;

/**
 * Splash screen that waits for app initialization, then opens MainActivity unless a maintenance
 * window is active.
 */
public class LaunchActivity extends FragmentActivity {

    private static final String TAG = LaunchActivity.class.getSimpleName();

    private boolean mIsExiting;
    private LowesApplication mLowesApp;
    private InitHandler initHandler;

    /**
     * {@inheritDoc}
     * 
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        setContentView(R.layout.activity_launch);
        mLowesApp = (LowesApplication) getApplication();
        // Publishes this activity on the application object so other code can reach it.
        mLowesApp.launchActivity = this;
        mIsExiting = false;
        // Resets the shared static stage so each launch starts initialization from the beginning.
        InitHandler.initializationStage = InitializationStage.START;
        initHandler = new InitHandler(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.support.v4.app.FragmentActivity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause means completion events are not received while in the background;
        // onResume re-registers and calls initialize again.
        EventBusImpl.getInstance().unregister(this);
        initHandler.unregister();
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.support.v4.app.FragmentActivity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBusImpl.getInstance().register(this);
        initHandler.register();
        initHandler.initialize();
    }

    /**
     * Event subscriber method that waits for all the init work to be completed
     * and then checks to see if the maintenance window is active. If the window
     * is active, it just finishes, otherwise it shows the main activity.
     * 
     * @param event
     *            the initializationCompleteEvent.
     */
    @Subscribe
    public void onInitAppTaskFinished(InitializationCompleteEvent event) {
        Log.d(TAG, "onInitAppTaskFinished()");

        // Set once back is pressed, so a late completion event cannot start MainActivity after the
        // user has left.
        if (!mIsExiting) {
            if (!BCPManager.getInstance().isMaintenanceWindowActive()) {
                // Do we have a current store?
                if (StoreManager.getInstance().getCurrentStore() == null) {
                    // Records on the application whether a current store exists, for MainActivity
                    // to read.
                    mLowesApp.storeMissing = true;
                } else {
                    mLowesApp.storeMissing = false;
                }
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with NEW_TASK starts MainActivity as the root of the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // Finishes in both cases, so during maintenance the app simply closes.
            finish();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.support.v4.app.FragmentActivity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Must be set before super, which finishes the activity, so a pending event sees it.
        mIsExiting = true;
        super.onBackPressed();
    }
}
