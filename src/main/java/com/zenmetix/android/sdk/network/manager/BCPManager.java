package com.zenmetix.android.sdk.network.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.business.BCPLoadedEvent;
import com.zenmetix.android.sdk.eventbus.events.business.BCPPopulatedEvent;
import com.zenmetix.android.sdk.eventbus.events.business.SortsLoadedEvent;
import com.zenmetix.android.sdk.model.HomeBanner;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.business.BcpAndroid;
import com.zenmetix.android.sdk.model.business.BcpAppVersion;
import com.zenmetix.android.sdk.model.business.BcpHouzzCategory;
import com.zenmetix.android.sdk.model.business.BcpHouzzMetroArea;
import com.zenmetix.android.sdk.model.business.BcpHouzzProperty;
import com.zenmetix.android.sdk.model.business.BcpHouzzStyle;
import com.zenmetix.android.sdk.model.business.BcpUpgradeMessage;
import com.zenmetix.android.sdk.model.business.BcpWayfinding;
import com.zenmetix.android.sdk.model.business.SortItem;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.sdk.util.StatefulServices;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * BCP Manager stores configuration properties for the application. This class updates itself
 * by registering for and listening to:
 * {@link com.zenmetix.android.sdk.eventbus.events.business.BCPLoadedEvent}
 */
public class BCPManager extends StatefulServices {

    /**
     * Holds the business configuration (BCP) and derives per-version wayfinding and upgrade data
     * from it. Most getters dereference properties or currentAppVersion directly. Until a
     * successful BCPLoadedEvent has been handled they throw NullPointerException, and
     * getInstance() itself returns null before init().
     */
    private static final String TAG = BCPManager.class.getSimpleName();
    private static BCPManager sInstance;

    private static final String SORT_OPTION_SEARCH_LIST = "searchListSort";
    private static final String SORT_OPTION_PRODUCT_LIST = "productListSort";
    private static final String SORT_OPTION_REVIEW_LIST = "reviewsSort";
    private static final String DEFAULT_COUNTRY_LOCALE = "default";

    /**
     * Used only to look up this app's own package version when BCP data arrives.
     */
    private Context context;

    /**
     * Fields marked InstanceState are saved and restored by StatefulServices, so the derived
     * selections survive process recreation along with the raw properties.
     */
    @StateUtils.InstanceState
    private Data data = new Data();

    @StateUtils.InstanceState
    private BcpAndroid properties;

    @StateUtils.InstanceState
    private BcpAppVersion currentAppVersion;

    @StateUtils.InstanceState
    private BcpWayfinding currentBcpWayfinding;

    @StateUtils.InstanceState
    private BcpUpgradeMessage currentBcpUpgradeMessage;

    /**
     * Registration happens in the constructor. Each init() call registers a new instance, and any
     * earlier instance stays registered with the bus.
     */
    private BCPManager(Context context) {
        this.context = context;

        // Register the new BCPManager to listen to all relevant BCP events
        EventBusImpl.getInstance().register(this);
    }

    /**
     * Returns the singleton instance of BCPManager.
     *
     * @return {@link com.zenmetix.android.sdk.network.manager.BCPManager}
     */
    public static BCPManager getInstance() {
        return sInstance;
    }

    /** Creates the static Singleton. */
    public static BCPManager init(Context context) {
        // Not guarded against repeated calls: every call replaces the singleton.
        sInstance = new BCPManager(context);
        return sInstance;
    }

    /**
     * banners is volatile so a set from one thread is seen by readers on others. sortOptions gets
     * no such guarantee.
     */
    private static class Data {
        volatile List<HomeBanner> banners;

        Map<String, List<SortItem>> sortOptions;
    }

    public List<HomeBanner> getBanners() {
        return data.banners;
    }

    public void setBanners(List<HomeBanner> banners) {
        data.banners = banners;
    }


    /**
     * Get Business Configuration Properties.
     */
    public BcpAndroid getProperties() {
        return properties;
    }

    /**
     * Method will automatically be invoked when the
     * {@link com.zenmetix.android.sdk.eventbus.events.business.SortsLoadedEvent} has been posted.
     *
     * @param event
     *            {@link com.zenmetix.android.sdk.eventbus.events.business.SortsLoadedEvent}
     */
    @Subscribe
    public void businessSortsLoaded(SortsLoadedEvent event) {
        if (!event.isError()) {
            // On an error event, the previously loaded sort options are kept rather than cleared.
            data.sortOptions = event.getData();
        }
    }

    /**
     * Method will automatically be invoked when the
     * {@link com.zenmetix.android.sdk.eventbus.events.business.BCPLoadedEvent} has been posted.
     *
     * @param event
     *            {@link com.zenmetix.android.sdk.eventbus.events.business.BCPLoadedEvent}
     */
    @Subscribe
    public void businessPropertiesLoaded(BCPLoadedEvent event) {
        if (!event.isError()) {
            properties = event.getData();
            // If the package lookup fails, packageInfo stays null and the versionCode read below
            // throws. The catch only logs.
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG + ".businessPropertiesLoaded", e);
            }

            int versionCode = packageInfo.versionCode;

            // The last matching entry wins if several share the version code. If none match,
            // currentAppVersion keeps its previous value, or stays null and the loops below are skipped.
            for(BcpAppVersion bcpAppVersion : properties.getBcpAppVersions()) {
                if(bcpAppVersion.getAppVersionCode() == versionCode) {
                    Log.d(TAG, "Found matching bcpAppVersion for versionCode: " + versionCode);
                    currentAppVersion = bcpAppVersion;
                }
            }

            if (currentAppVersion != null) {
            // Pick the entry with the "default" key.
            for(BcpWayfinding bcpWayfinding : currentAppVersion.getWayFindingConfiguration()) {
                if(bcpWayfinding.getCountry().equalsIgnoreCase(DEFAULT_COUNTRY_LOCALE)) {
                    Log.d(TAG, "Found matching bcpWayfinding for country: " + DEFAULT_COUNTRY_LOCALE);
                    currentBcpWayfinding = bcpWayfinding;
                }
            }

            // Pick the entry with the "default" key.
            for(BcpUpgradeMessage upgradeMessage : currentAppVersion.getUpgradeDetails().getUpgradeMessageList()) {
                if(upgradeMessage.getLocale().equalsIgnoreCase(DEFAULT_COUNTRY_LOCALE)) {
                    Log.d(TAG, "Found matching bcpUpgradeMessage for locale: " + DEFAULT_COUNTRY_LOCALE);
                    currentBcpUpgradeMessage = upgradeMessage;
                }
            }
            }

            // Posted after properties are set; app version, wayfinding and upgrade message are set
            // when a matching version entry exists. Version-dependent getters need that entry.
            EventBusImpl.getInstance().post(new BCPPopulatedEvent());
        }
    }

    /**
     * Convenience method to determine whether the maintenance window is currently active.
     *
     * @return Return true if the current time is within the maintenance window.
     *         Return false if the current time is not within the maintenance window.
     */
    public boolean isMaintenanceWindowActive() {
        return properties.maintenanceWindowIsActive();
    }

    /**
     * Method to get the url to link to in the event that the application is down for maintenance.
     *
     * @return
     *          Static resource maintenance {@link String} url.
     */
    public String getMaintenanceUrl() {
        return properties.getMaintenanceUrl();
    }

    /**
     * Convenience method to determine whether an upgrade is available.
     *
     * @return Return true if an upgrade is available.
     *         Return false if an upgrade is not available.
     */
    public boolean isUpgradeAvailable() {
        return currentAppVersion.getUpgradeDetails().isUpgradeAvailable();
    }

    /**
     * Convenience method to determine if force upgrade is enabled.
     *
     * @return Return true if force upgrade is enabled.
     *         Return false if force upgrade is not available.
     */
    public boolean isForceUpgradeEnabled() {
        return currentAppVersion.getUpgradeDetails().isForceUpgradeEnabled();
    }

    /**
     * Method to get app upgrade message title.
     *
     * @return
     *          Title {@link String} for upgrade message
     */
    public String getUpgradeMessageTitle() {
        return currentBcpUpgradeMessage.getTitle();
    }

    /**
     * Method to get app upgrade message description.
     *
     * @return
     *          Description {@link String} for upgrade message
     */
    public String getUpgradeMessageDescription() {
        return currentBcpUpgradeMessage.getDescription();
    }

    /**
     * Method to retrieve the app path in the android market.
     *
     *  @return The path at which the android market expects to find the app.
     */
    public String getUpgradeMarketUri() {
        return properties.getUpgradeMarketUri();
    }

    /**
     * Convenience method to get the giftcard maximum quantity.
     *
     * @return
     *      {@link BigDecimal} value representing the maximum gift card quantity.
     */
    public BigDecimal getGiftCardQuantityMax() {
        return properties.getBcpGiftCard().getMaximumQuantity();
    }

    /**
     * Convenience method to get the giftCard minimum amount.
     *
     * @return
     *      {@link BigDecimal} value representing the minimum giftCard amount.
     */
    public BigDecimal getGiftCardAmountMin() {
        return properties.getBcpGiftCard().getMinimumAmount();
    }

    /**
     * Convenience method to get the giftCard maximum amount.
     *
     * @return
     *      {@link BigDecimal} value representing the maximum giftCard amount.
     */
    public BigDecimal getGiftCardAmountMax() {
        return properties.getBcpGiftCard().getMaximumAmount();
    }

    /**
     * Convenience method to determine whether predictive search is currently enabled.
     *
     * @return Return true if predictive search is enabled
     *         Return false if predictive search is not enabled.
     */
    public boolean isPredictiveSearchEnabled() {
        return properties.predictiveSearchEnabled();
    }

    /**
     * Convenience method to check whether the Q&A list can be viewed.
     *
     * @return
     *      true if viewQAListIsEnabled and isBazaarvoiceEnabled are both true,
     *      false otherwise
     */
    public boolean viewQAListIsEnabled() {
        // Q&A visibility requires both its own flag and the Bazaarvoice flag; either false hides
        // it.
        return properties.viewQAListIsEnabled() && properties.isBazaarvoiceEnabled();
    }

    /**
     * Method use to check whether BazaarVoice is enabled for Reviews or not.
     *
     * @return
     *      {@link Boolean} return true if reviews is enabled and isBazaarvoiceEnabled is true otherwise false
     *
     */
    public boolean isReviewsEnabled() {
        // Reviews likewise require Bazaarvoice to be enabled as well as the reviews flag.
        return properties.isBazaarvoiceEnabled() && properties.isReviewsEnabled();
    }

    /**
     * Convenience method to determine if ideasAndInspirations is enabled.
     *
     * @return Returns true if enabled
     *         Returns false if disabled.
     */
    public boolean ideasAndInspirationsIsEnabled() {
        return properties.ideasAndInspirationsIsEnabled();
    }

    /**
     * Convenience method to determine if weeklyAds is enabled.
     *
     * @return Returns true if enabled
     *         Returns false if disabled.
     */
    public boolean weeklyAdsEnabled() {
        return properties.weeklyAdsEnabled();
    }

    /**
     * Gets the location accuracy threshold, in meters.
     *
     * @return
     *      the Location Accuracy Threshold, in meters
     */
    public int getLocationAccuracyThresholdMeters() {
        return properties.getLocationAccuracyThresholdMeters();
    }

    /**
     * Returns product refresh interval
     *
     * @return
     *      the product refresh interval
     */
    public int getProductRefreshInterval(){
        return properties.getProductRefreshInterval();
    }

    /**
     * Method returns the customer care phone number
     *
     * @return customerCarePhoneNumber {@link String}
     */
    public String getCustomerCarePhoneNumber() {
        return properties.getCustomerCarePhoneNumber();
    }

    /** Customer care phone number with all non-digit characters removed. */
    public String getCustomerCarePhoneNumberRaw() {
        // Keeps digits only, for dialing. For example, "1-800-555-0100" becomes "18005550100".
        return properties.getCustomerCarePhoneNumber().replaceAll("\\D","");
    }

    /**
     * Utility method to decide whether product Aisle Numbers can be displayed.
     * @param store {@link Store}
     * @return Returns true if all conditions are true
     *         Returns false if any of condition is false
     */
    public boolean canDisplayProductAisleNumber(Store store) {
        // A null store falls back to the current store. That store must be set, or the check
        // throws.
        Store storeValue = store;
        if (storeValue == null) {
            storeValue = StoreManager.getInstance().getCurrentStore();
        }
        // Each feature must be enabled both globally (wayfinding config) and for the store. Aisle
        // numbers also require map view and product locations on both sides.
        if (currentBcpWayfinding.storeMapViewEnabled() &&
                storeValue.storeMapViewEnabled()
                && currentBcpWayfinding
                .productLocationsDisplayEnabled()
                && storeValue
                .productLocationsDisplayEnabled()
                && currentBcpWayfinding
                .productAisleNumberDisplayEnabled()
                && storeValue.productAisleNumberDisplayEnabled()) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Utility method to decide whether product Bay Numbers can be displayed.
     * @param store {@link Store}
     * @return Returns true if all conditions are true
     *         Returns false if any of condition is false
     */
    public boolean canDisplayProductBayNumber(Store store) {
        // Bay numbers require aisle numbers and the interactive map as well as their own flags.
        // The original store argument, possibly null, is passed on, and each callee repeats the
        // fallback.
        Store storeValue = store;
        if (storeValue == null) {
            storeValue = StoreManager.getInstance().getCurrentStore();
        }
        if (currentBcpWayfinding.productBayNumberDisplayEnabled()
                && storeValue
                .productBayNumberDisplayEnabled()
                && canDisplayStoreInteractiveMap(store)
                && canDisplayProductAisleNumber(store)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Utility method which checks if static storemap can be displayed.
     * @param store {@link Store}
     * @return Returns true if all conditions are true
     *         Returns false if any of condition is false
     */
    public boolean canDisplayStoreStaticMap(Store store) {
        Store storeValue = store;
        if (storeValue == null) {
            storeValue = StoreManager.getInstance().getCurrentStore();
        }
        // The static map is gated on the global in-stock-page flag and the store's map flag. It
        // does not use the global storeMapViewEnabled flag.
        if (currentBcpWayfinding.inStockPageViewEnabled()
                && storeValue.storeMapViewEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Utility method which checks if storemap(interactive) can be displayed.
     * @param store {@link Store}
     * @return Returns true if all conditions are true
     *         Returns false if any of condition is false
     */
    public boolean canDisplayStoreInteractiveMap(Store store) {
        Store storeValue = store;
        if (storeValue == null) {
            storeValue = StoreManager.getInstance().getCurrentStore();
        }
        if (currentBcpWayfinding.storeMapViewEnabled()
                && storeValue.storeMapViewEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Utility method which checks if Meta products can be displayed on In Stock
     * Store List page.
     * @param store {@link Store}
     * @return Returns true if all conditions are true
     *         Returns false if any of condition is false
     */
    public boolean canDisplayMetaProductsOnInStockListPage(Store store) {
        Store storeValue = store;
        if (storeValue == null) {
            storeValue = StoreManager.getInstance().getCurrentStore();
        }
        // Meta products need map view and product locations on both sides, plus their own flag on
        // both.
        if (currentBcpWayfinding.storeMapViewEnabled() &&
                storeValue.storeMapViewEnabled()
                && currentBcpWayfinding
                .productLocationsDisplayEnabled()
                && storeValue
                .productLocationsDisplayEnabled()
                && currentBcpWayfinding
                .metaProductsDisplayEnabled()
                && storeValue.metaProductsDisplayEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Utility method which checks if In Stock List page can be displayed.
     * @param store {@link Store}
     * @return Returns true if all conditions are true
     *         Returns false if any of condition is false
     */
    public boolean canDisplayInStockListPage(Store store) {
        Store storeValue = store;
        if (storeValue == null) {
            storeValue = StoreManager
                    .getInstance()
                    .getCurrentStore();
        }
        if (currentBcpWayfinding.inStockPageViewEnabled()
                && storeValue.inStockPageViewEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Utility method which checks if product locations can be displayed.
     * @param store {@link Store}
     * @return Returns true if all conditions are true
     *         Returns false if any of condition is false
     */
    public boolean canDisplayProductLocations(Store store) {
        Store storeValue = store;
        if (storeValue == null) {
            storeValue = StoreManager
                    .getInstance()
                    .getCurrentStore();
        }
        if (currentBcpWayfinding.storeMapViewEnabled() &&
                storeValue.storeMapViewEnabled()
                && currentBcpWayfinding
                .productLocationsDisplayEnabled()
                && storeValue
                .productLocationsDisplayEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Method to provide access to product bcp search sorts
     * @return Returns list of search sorts
     */
    public List<SortItem> getProductSearchSorts() {
        // Empty list only when no sorts were ever loaded. Once loaded, a missing key yields null
        // from the map.
        return data.sortOptions != null ? data.sortOptions.get(SORT_OPTION_SEARCH_LIST) : Collections.<SortItem>emptyList();
    }

    /**
     * Method to provide access to product bcp product list sorts
     * @return returns list of product sorts
     */
    public List<SortItem> getProductListSorts() {
        return data.sortOptions != null ? data.sortOptions.get(SORT_OPTION_PRODUCT_LIST) : Collections.<SortItem>emptyList();
    }

    /**
     * Method to provide access to product bcp reviews list sorts
     * @return returns list of review sorts
     */
    public List<SortItem> getReviewListSorts() {
        return data.sortOptions != null ? data.sortOptions.get(SORT_OPTION_REVIEW_LIST) : Collections.<SortItem>emptyList();
    }

    /**
     * Method to provide access to product bcp questions and answers list sorts
     * @return returns list of question and answers sorts
     */
    public List<SortItem> getQuestionAndAnswersListSorts() {
        // Uses a literal key, unlike the other sort getters; it must match the key in the loaded
        // sort map.
        return data.sortOptions != null ? data.sortOptions.get("questionAndAnswersSort") : Collections.<SortItem>emptyList();
    }

    /**
     * Method to get the currently running app version.
     *
     * @return {@link BcpAppVersion}
     */
    public BcpAppVersion getCurrentAppVersion() {
        return currentAppVersion;
    }

    /**
     * Convenience method to provide access to the Houzz API properties.
     *
     * @return
     *      {@link BcpHouzzProperty} object containing all properties available.
     */
    public BcpHouzzProperty getBcpHouzzProperty() {
        return properties.getBcpHouzzProperty();
    }

    /**
     * Convenience method to provide access to key value pairs for Houzz API styles.
     *
     * @return
     *      List<BcpHouzzStyle> object containing all properties available.
     */
    public List<BcpHouzzStyle> getBcpHouzzStyles() {
        return properties.getBcpHouzzProperty().getHouzzStyles();
    }

    /**
     * Convenience method to provide access to key value pairs for Houzz API categories.
     *
     * @return
     *      List<BcpHouzzCategory> object containing all properties available.
     */
    public List<BcpHouzzCategory> getBcpHouzzCateogries() {
        return properties.getBcpHouzzProperty().getHouzzCategoryIds();
    }

    /**
     * Convenience method to provide access to Houzz API metro areas.
     *
     * @return
     *      List<BcpHouzzMetroArea> object containing all properties available.
     */
    public List<BcpHouzzMetroArea> getBcpHouzzMetroAreas() {
        return properties.getBcpHouzzProperty().getHouzzMetroAreas();
    }

    /**
     * Convenience method to determine if a store geofence prompt can be shown.
     *
     * @return Return true if geofencing is enabled and a store geofence can be shown.  Return false otherwise.
     */
    public boolean canDisplayGeofencePrompt(Store store) {
        // Geofence prompts need geofencing enabled and the in-stock list page available for the
        // store, with the same null-store fallback.
        return properties.getBcpGeofencing().isGeofencingEnabled() &&
                canDisplayInStockListPage(store);
    }

    /**
     * Convenience method to retrieve the store geofence radius.
     *
     * @return The radius around a store to be used when geofencing.
     */
    public int getStoreGeofenceRadius() {
        return properties.getBcpGeofencing().getStoreGeofenceRadius();
    }

    /**
     * Convenience method to get the maximum number of stores that can be geofenced.
     *
     * @return Maximum number of stores that can be geofenced.
     */
    public int getNumberOfStoresToGeofence() {
        return properties.getBcpGeofencing().getNumberOfStoresToGeofence();
    }

    /**
     * Method to get the geofence location accuracy threshold.
     *
     * @return Geofence location accuracy threshold
     */
    public int getGeofenceLocationAccuracyThreshold() {
        return properties.getBcpGeofencing().getLastLocationAccuracyThreshold();
    }

    /**
     * Method to get the geofence location freshness threshold.
     *
     * @return Geofence location freshness threshold
     */
    public int getGeofenceLocationFreshnessThreshold() {
        return properties.getBcpGeofencing().getLastLocationFreshnessThreshold();
    }

    /**
     * Method to get the maximum dimension of an uploaded image.
     *
     * @return
     *          Maximum dimension of an uploaded image
     */
    public int getFileUploadImageMaxDimension() {
        return properties.getFileUploadImageMaxDimension();
    }

    /**
     * Convenience method to get max number of recently viewed products.
     *
     * @return
     *          max number of recently viewed products.
     */
    public int getMaxNumberOfRecentlyViewedProducts() {
        return properties.getMaxNumberOfRecentlyViewedProducts();
    }
}
