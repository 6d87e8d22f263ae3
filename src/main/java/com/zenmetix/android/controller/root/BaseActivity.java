/*
 * Screens reach the shared chrome through these methods. The tab bar, action bar and progress
 * indicator are toggled by id and silently skipped when missing. The info message bar records
 * which screen showed it, so only that screen's dismissInfoMessage hides it. activateNewFragment
 * sends new screens to the application's main activity unless a subclass hosts them itself, and
 * the injected managers are public so screens can use the host's instances.
 */
package com.zenmetix.android.controller.root;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.helper.discover.PLPGaugeAnalyticsHelper;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.helper.AccountDataProvider;
import com.zenmetix.android.core.logger.CrashlyticsLogger;
import com.zenmetix.android.core.schedulers.BaseSchedulerProvider;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.util.GeofenceManager;

import javax.inject.Inject;

/**
 * Base of the activities that host screens: the action bar, the tab bar (when the layout has one),
 * a progress indicator and the info message bar that screens show their results in.
 * The layout must hold the views R.id.info_message_bar, info_message_title, info_message_text and
 * progress_indicator; R.id.tab_bar is optional.
 */
public abstract class BaseActivity extends AppCompatActivity {

    // Set by Dagger in the Injectable activities (see BaseActivity_MembersInjector).
    @Inject public AccountManager accountManager;
    @Inject public StoreManager storeManager;
    @Inject public SharedPreferencesManager sharedPrefsManager;
    @Inject public AnalyticsManager analyticsManager;
    @Inject public GeofenceManager geofenceManager;
    @Inject public CrashlyticsLogger crashlyticsLogger;
    @Inject public BaseSchedulerProvider schedulerProvider;
    @Inject public ViewModelFactory viewModelFactory;
    @Inject public LocalRemoteConfigImpl localRemoteConfig;
    @Inject public PLPGaugeAnalyticsHelper plpGaugeAnalyticsHelper;
    @Inject public AccountDataProvider accountDataProvider;

    /** How an info message is coloured: a success, an error or a warning. */
    public enum InfoLevel {
        /**
         * Any level that is neither Success nor Error, null included, gets the warning colour in
         * showInfoMessage.
         */
        Success, Error, Warning
    }

    /** The tag of the screen that showed the info message now on screen. */
    private String infoMessageOwner;

    /**
     * R.id.tab_bar may be absent; setVisible ignores a missing view.
     */
    public void hideTabBar() {
        setVisible(R.id.tab_bar, false);
    }

    public void showTabBar() {
        setVisible(R.id.tab_bar, true);
    }

    public void hideActionBar() {
        // getSupportActionBar is null when the theme has no action bar, and these calls then do
        // nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public void showActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    public void clearTitle() {
        setTitle("");
    }

    public void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        // Also sets the activity's own title, so getTitle returns it even without an action bar.
        super.setTitle(title);
    }

    public void showProgressIndicator(boolean visible) {
        setVisible(R.id.progress_indicator, visible);
    }

    /**
     * Shows the message bar: bold title and message, green for success, red for errors, amber for
     * warnings. A tap hides it. The owner is the tag of the screen that showed it (may be null).
     */
    public void showInfoMessage(String owner, String title, String message, InfoLevel level) {
        View bar = findViewById(R.id.info_message_bar);
        // Without the bar nothing changes, the previous owner included.
        if (bar == null) {
            return;
        }
        // A new message takes over ownership, so the screen that showed the earlier one can no
        // longer dismiss it.
        infoMessageOwner = owner;
        ((TextView) findViewById(R.id.info_message_title)).setText(title);
        ((TextView) findViewById(R.id.info_message_text)).setText(message);
        // Success and Error pick their own colours; any other level, null included, falls through
        // to the last colour.
        bar.setBackgroundColor(level == InfoLevel.Success ? Color.rgb(0x2e, 0x7d, 0x32)
                : level == InfoLevel.Error ? Color.rgb(0xc6, 0x28, 0x28) : Color.rgb(0xf9, 0xa8, 0x25));
        bar.setVisibility(View.VISIBLE);
        // A tap hides the bar but keeps infoMessageOwner; getInfoMessage returns null from then
        // on.
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }

    /** Hides the info message when the given screen showed it. */
    public void dismissInfoMessage(Fragment fragment) {
        // BaseFragment screens are matched by activation tag, others by fragment tag; fragment
        // must not be null.
        String tag = fragment instanceof BaseFragment ? ((BaseFragment) fragment).getActivationTagName() : fragment.getTag();
        // Example: owner "cart" with tag "cart" hides the bar, while tag "home" leaves it. A null
        // owner lets any screen hide it, and a null tag never matches a set owner.
        if (infoMessageOwner == null || infoMessageOwner.equals(tag)) {
            setVisible(R.id.info_message_bar, false);
        }
    }

    /** The text of the info message now shown, or null. */
    public CharSequence getInfoMessage() {
        View bar = findViewById(R.id.info_message_bar);
        // Null when the layout has no bar or the bar is hidden, as after a tap.
        return bar == null || bar.getVisibility() != View.VISIBLE ? null
                : ((TextView) findViewById(R.id.info_message_text)).getText();
    }

    /** Opens a screen in the main activity's stacks; an activity that hosts its own screens overrides this. */
    public void activateNewFragment(BaseFragment fragment) {
        LowesApplication.getInstance().mainActivity.activateNewFragment(fragment);
    }

    /** Goes back the given number of screens. */
    public void popBackStack(int count) {
        // Each step is a full onBackPressed, with all its overrides; a count of 0 or less does
        // nothing.
        for (int i = 0; i < count; i++) {
            onBackPressed();
        }
    }

    private void setVisible(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            // GONE removes the view from the layout rather than leaving an empty space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
