package com.zenmetix.android.analytics.helper.loyalty

import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugeEventType
import com.zenmetix.android.analytics.variable.GaugePage

class LimitedTimeOfferAnalyticsHelper {

    /**
     * [LimitedTimeOfferEvent] For the limited time offer events triggered of DIY Loyalty offer components
     */

    enum class LimitedTimeOfferEvent(
        val componentName: String,
        internal val page: GaugePage,
        val gaugeEventType: GaugeEventType,
        val gaugeEvent: GaugeEvent? = null,
      ) {
        /**
         * Action entries (terms and close) leave gaugeEvent null.
         */
        HP_LIMITED_TIME_OFFER_TERMS("hp_limited_time_offer_terms",GaugePage.HOME_PAGE,GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
        /**
         * Both impression entries share DIY_LOYALTY_PAGE_IMPRESSION. They differ only in component
         * name and page.
         */
        HP_LIMITED_TIME_OFFER_IMPRESSION("hp_limited_time_offer_impression",GaugePage.HOME_PAGE,GaugeEventType.GLOBAL_EVENT_TRACK_STATE, GaugeEvent.DIY_LOYALTY_PAGE_IMPRESSION),
        MLR_LIMITED_TIME_OFFER_IMPRESSION("mlr_limited_time_offer_impression",GaugePage.DIY_LOYALTY_DASHBOARD,GaugeEventType.GLOBAL_EVENT_TRACK_STATE, GaugeEvent.DIY_LOYALTY_PAGE_IMPRESSION),
        MLR_LIMITED_TIME_OFFER_TERMS("mlr_limited_time_offer_terms",GaugePage.DIY_LOYALTY_DASHBOARD,GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
        MLR_LIMITED_TIME_OFFER_TERMS_CLOSE("mlr_limited_time_offer_terms_close",GaugePage.DIY_LOYALTY_DASHBOARD,GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
        MLR_LIMITED_TIME_OFFER_FIRST_VISIT_POPUP_CLOSE("mlr_limited_time_offer_firstvisitpopup_close",GaugePage.DIY_LOYALTY_DASHBOARD,GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
        HP_LIMITED_TIME_OFFER_TERMS_CLOSE("hp_limited_time_offer_terms_close",GaugePage.HOME_PAGE,GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    }
}
