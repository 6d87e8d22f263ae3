/*
 * Wraps the analytics library's trackState and trackAction calls behind lazily made singletons,
 * building page names and variable maps from the screen or event and routing every library
 * exception to handleException, which logs it. The static accessors are synchronized on the class,
 * so each instance is created once even when threads race.
 */
package com.zenmetix.android.analytics;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLRegistrationEvent;
import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.util.Log;

/**
 * The legacy screens' analytics: page views and user actions, sent to the analytics library.
 * Tracking never fails a screen: an exception is logged and dropped.
 */
public class AnalyticsManager {

    private static final String TAG = AnalyticsManager.class.getSimpleName();
    private static AnalyticsManager instance;
    /**
     * Held as the base type; getCampaignInstance may fill it with the generated subclass.
     */
    private static CampaignAnalytics campaignInstance;
    private static ShopAnalytics shopInstance;

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /** The account-area tracking calls. */
    public static AnalyticsManager getMyLowesInstance() {
        // Returns the same shared instance as getInstance.
        return getInstance();
    }

    /** The shop screens' tracking calls. */
    public static synchronized ShopAnalytics getShopInstance() {
        if (shopInstance == null) {
            shopInstance = new ShopAnalytics();
        }
        return shopInstance;
    }

    /**
     * The home banner tracking, through the generated CampaignAnalytics$$HandleAllExceptions
     * (found by name) that keeps its exceptions from the callers.
     */
    public static synchronized CampaignAnalytics getCampaignInstance() {
        if (campaignInstance == null) {
            try {
                // Found by name; when the class or its no-argument constructor is missing, the
                // plain CampaignAnalytics is used, and either result is kept so the lookup runs
                // once.
                campaignInstance = (CampaignAnalytics) Class.forName(CampaignAnalytics.class.getName() + "$$HandleAllExceptions")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                campaignInstance = new CampaignAnalytics();
            }
        }
        return campaignInstance;
    }

    public void handleException(Exception e) {
        // Logs under this class's tag; nothing is rethrown, so tracking calls return normally.
        Log.e(TAG, e);
    }

    /** A page view: the page's name and variables as its PageView builds them for the screen. */
    public void trackPageView(Page page, Fragment fragment) {
        try {
            // A fragment that is not a BaseFragment throws here, is logged, and no page view is
            // sent.
            BaseFragment baseFragment = (BaseFragment) fragment;
            Analytics.trackState(page.pageNameBuilder.build(page, baseFragment),
                    page.pageNameBuilder.buildVariables(page, baseFragment));
        } catch (Exception e) {
            handleException(e);
        }
    }

    /** The aisle/bay location of an item was tapped on a list. */
    public void locationClicked(String listName, Object item) {
        VariableMap variables = new VariableMap();
        variables.put("list_name", listName);
        // A non-Mappable item, null included, adds only list_name.
        if (item instanceof Mappable) {
            variables.put("item", ((Mappable) item).getFullDescription());
        }
        trackAction("location_clicked", variables);
    }

    public void trackLoginFail(MLAuthenticateEvent event) {
        // The event's numeric code goes in as response_code, the only variable sent.
        trackAction("login_fail", responseCode(event.getResponseCode()));
    }

    public void trackRegistrationFail(MLRegistrationEvent event) {
        trackAction("registration_fail", responseCode(event.getResponseCode()));
    }

    public void trackRegistrationSuccess() {
        trackAction("registration_success", new VariableMap());
    }

    public void trackForgotPasswordSuccess() {
        trackAction("forgot_password_success", new VariableMap());
    }

    public void trackForgotPasswordFail(String responseCode, String message) {
        VariableMap variables = new VariableMap();
        variables.put("response_code", responseCode);
        variables.put("message", message);
        trackAction("forgot_password_fail", variables);
    }

    /** The AR view's onboarding: true when the user went through it, false when it was skipped. */
    public void trackArOnboardingClickthrough(boolean throughOnboarding, Product product) {
        VariableMap variables = new VariableMap();
        // The flag and the product's record id go in as variables; a null product sends product_id
        // as null.
        variables.put("onboarding", throughOnboarding);
        variables.put("product_id", product == null ? null : product.getRecordId());
        trackAction("ar_onboarding", variables);
    }

    public void trackArAddToCart(Product product, int quantity) {
        VariableMap variables = new VariableMap();
        variables.put("product_id", product == null ? null : product.getRecordId());
        // quantity is sent as given, zero or negative included.
        variables.put("quantity", quantity);
        trackAction("ar_add_to_cart", variables);
    }

    protected void trackAction(String action, VariableMap variables) {
        try {
            // All the action methods above end here, so this one catch covers them.
            Analytics.trackAction(action, variables);
        } catch (Exception e) {
            handleException(e);
        }
    }

    private static VariableMap responseCode(int code) {
        // Shared by the login and registration failures, which send only this key.
        VariableMap variables = new VariableMap();
        variables.put("response_code", code);
        return variables;
    }
}
