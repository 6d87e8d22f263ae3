package com.zenmetix.android.sdk.model.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Defaults apply to any setting the parsed configuration leaves out.
 */
public class BcpAndroid {
    private static final int DEFAULT_LOCATION_ACCURACY_THRESHOLD_IN_METERS = 300;
    /**
     * 30 * 60 = 1800.
     */
    private static final int DEFAULT_PRODUCT_REFRESH_INTERVAL_IN_MILLIS = 30 * 60;
    private static final int DEFAULT_FILE_UPLOAD_IMAGE_MAX_DIMENSION = 800;

    private String analyticsClientID = "";
    /**
     * Feature flags default to enabled, so they are on unless the configuration turns them off.
     */
    private boolean crashAnalyticsEnabled = true;
    private String crashAnalyticsId = "";
    private String crashAnalyticsDebugId = "";
    private boolean maintenanceWindowActive = false;
    private String maintenanceUrl = "";
    private String emptySuperCategoryUrl = "";
    private String houzzIconTarget = "";
    private String authorizationHeaderSubscribeEmail = "";
    private boolean predictiveSearch = true;
    private boolean ideasAndInspirationsEnabled = true;
    private boolean weeklyAdEnabled = true;
    private int locationAccuracyThresholdMeters = DEFAULT_LOCATION_ACCURACY_THRESHOLD_IN_METERS;
    private int productRefreshInterval = DEFAULT_PRODUCT_REFRESH_INTERVAL_IN_MILLIS;
    private String upgradeMarketUri = "";
    private String upgradeHttpUrl = "";
    private String nValue = "";
    private String subscribeEmailEnvironment = "";
    /**
     * Zero by default.
     */
    private int upgradeMininumSdkVersion = 0;
    private int fileUploadImageMaxDimension = DEFAULT_FILE_UPLOAD_IMAGE_MAX_DIMENSION;
    private boolean viewQAListEnabled = true;
    private String customerCarePhoneNumber = "";
    private boolean bazaarvoiceEnabled = true;
    private boolean reviewsEnabled = true;
    /**
     * Ten recently viewed products unless configured.
     */
    private int maxNumberOfRecentlyViewedProducts = 10;

    /**
     * No default, so this is null when the key is absent; callers must check before iterating.
     */
    @SerializedName("appVersionPropertiesList")
    private List<BcpAppVersion> bcpAppVersions;
    /**
     * Also null when absent, unlike geofencing and Houzz, which default to fresh instances.
     */
    @SerializedName("giftCards")
    private BcpGiftCard bcpGiftCard;
    @SerializedName("geoFencing")
    private BcpGeofencing bcpGeofencing = new BcpGeofencing();
    @SerializedName("houzzProperties")
    private BcpHouzzProperty bcpHouzzProperty = new BcpHouzzProperty();

    public boolean isBazaarvoiceEnabled() {
        return bazaarvoiceEnabled;
    }

    public boolean isReviewsEnabled() {
        return reviewsEnabled;
    }

    public String getAnalyticsClientId() {
        return analyticsClientID;
    }

    /**
     * Getter names vary in form (is..., ...IsEnabled, ...Enabled), so search by field name when
     * renaming.
     */
    public boolean crashAnalyticsIsEnabled() {
        return crashAnalyticsEnabled;
    }

    public String getCrashAnalyticsId() {
        return crashAnalyticsId;
    }

    public String getCrashAnalyticsDebugId() {
        return crashAnalyticsDebugId;
    }

    public boolean maintenanceWindowIsActive() {
        return maintenanceWindowActive;
    }

    public String getMaintenanceUrl() {
        return maintenanceUrl;
    }

    public String getEmptySuperCategoryUrl() {
        return emptySuperCategoryUrl;
    }

    public String getHouzzIconTarget() {
        return houzzIconTarget;
    }

    public boolean predictiveSearchEnabled() {
        return predictiveSearch;
    }

    public boolean ideasAndInspirationsIsEnabled() {
        return ideasAndInspirationsEnabled;
    }

    public boolean weeklyAdsEnabled() {
        return weeklyAdEnabled;
    }

    public int getLocationAccuracyThresholdMeters() {
        return locationAccuracyThresholdMeters;
    }

    public int getProductRefreshInterval() {
        return productRefreshInterval;
    }

    public String getUpgradeMarketUri() {
        return upgradeMarketUri;
    }

    public String getUpgradeHttpUrl() {
        return upgradeHttpUrl;
    }

    public boolean viewQAListIsEnabled() {
        return viewQAListEnabled;
    }

    public String getCustomerCarePhoneNumber() {
        return customerCarePhoneNumber;
    }

    public String getnValue() {
        return nValue;
    }

    public int getUpgradeMininumSdkVersion() {
        return upgradeMininumSdkVersion;
    }

    public int getFileUploadImageMaxDimension() {
        return fileUploadImageMaxDimension;
    }

    public String getSubscribeEmailEnvironment() {
        return subscribeEmailEnvironment;
    }

    public String getAuthorizationHeaderSubscribeEmail() {
        return authorizationHeaderSubscribeEmail;
    }

    public List<BcpAppVersion> getBcpAppVersions() {
        return bcpAppVersions;
    }

    public BcpGiftCard getBcpGiftCard() {
        return bcpGiftCard;
    }

    public BcpGeofencing getBcpGeofencing() {
        return bcpGeofencing;
    }

    public BcpHouzzProperty getBcpHouzzProperty() {
        return bcpHouzzProperty;
    }

    public int getMaxNumberOfRecentlyViewedProducts() {
        return maxNumberOfRecentlyViewedProducts;
    }

    /**
     * Not every field is appended here.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("analyticsClientID", this.analyticsClientID)
                .append("crashAnalyticsEnabled", this.crashAnalyticsEnabled)
                .append("crashAnalyticsId", this.crashAnalyticsId)
                .append("crashAnalyticsDebugId", this.crashAnalyticsDebugId)
                .append("maintenanceWindowActive", this.maintenanceWindowActive)
                .append("maintenanceUrl", this.maintenanceUrl)
                .append("emptySuperCategoryUrl", this.emptySuperCategoryUrl)
                .append("houzzIconTarget", this.houzzIconTarget)
                .append("predictiveSearch", this.predictiveSearch)
                .append("ideasAndInspirationsEnabled", this.ideasAndInspirationsEnabled)
                .append("locationAccuracyThresholdMeters", this.locationAccuracyThresholdMeters)
                .append("productRefreshInterval", this.productRefreshInterval)
                .append("upgradeMarketUri", this.upgradeMarketUri)
                .append("upgradeHttpUrl", this.upgradeHttpUrl)
                .append("nValue", this.nValue)
                .append("upgradeMininumSdkVersion", this.upgradeMininumSdkVersion)
                .append("fileUploadImageMaxDimension", this.fileUploadImageMaxDimension)
                .append("authorizationHeaderSubscribeEmail", this.authorizationHeaderSubscribeEmail)
                .append("viewQAListEnabled", this.viewQAListEnabled)
                .append("bcpAppVersions", this.bcpAppVersions)
                .append("bcpGiftCard", this.bcpGiftCard)
                .append("bcpGeofencing", this.bcpGeofencing)
                .append("bcpHouzzProperty", this.bcpHouzzProperty)
                .toString();
    }
}
