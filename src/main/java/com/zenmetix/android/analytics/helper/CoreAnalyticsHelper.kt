package com.zenmetix.android.analytics.helper

/**
 * Shared analytics helper of the modern screens; the plant lens helper creates one before it tracks
 * a product list.
 */
class CoreAnalyticsHelper
