package com.zenmetix.android.analytics;

/**
 * Enum names are sent verbatim as analytics variable and event names, so renaming a constant
 * changes the reported key.
 */
public enum CampaignAnalytics$CampaignCounterVar {
    internal_campaign_impression, internal_campaign_click, internal_campaign;
}
