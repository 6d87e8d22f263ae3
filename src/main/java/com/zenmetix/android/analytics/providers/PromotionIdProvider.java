package com.zenmetix.android.analytics.providers;

/**
 * Lets a fragment report a promotion id to analytics without exposing its concrete type.
 */
public interface PromotionIdProvider {
    String getPromotionId();
}
