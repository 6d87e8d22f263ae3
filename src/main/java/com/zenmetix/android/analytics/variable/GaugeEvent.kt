package com.zenmetix.android.analytics.variable

/**
 * Each constant pairs the event name string with how it is tracked, either as a state
 * (GLOBAL_EVENT_TRACK_STATE) or as an action (GLOBAL_EVENT_TRACK_ACTION). The constant name and
 * the eventId are separate values, so renaming a constant leaves the emitted string unchanged.
 * Editing an eventId changes what is sent, even when the constant keeps its name. eventId is not
 * unique across constants, so code that looks a constant up by its eventId may find more than one
 * match.
 */
enum class GaugeEvent(
    val eventId: String,
    val eventType: GaugeEventType
) {
    BOTTOM_NAVIGATION_TAB_CLICK_ACTION(
        "android_bottom_nav_tab_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The constant name says click, but the event is tracked as a state, not an action.
     */
    GUIDE_CLICK_EVENT(
        "npc_article_click_pdp",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    MAKE_MY_STORE("android_make_my_store_m", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    REMOVE_STORE("android_remove_store_m", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECK_OTHER_STORES(
        "android_add_store_check_other_stores_m",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ADD_STORE_LANDING_PAGE(
        "android_add_store_landing_page_m",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ADD_STORE("android_add_store_m", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LEFT_NAV("android_left_nav_store_m", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    DEEP_LINK_ADD_STORE("android_deep_link_add_new_store", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    STORE_MAP_POI("android_store_map_poi_clickthrough", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STORE_MAP_FEEDBACK("android_store_map_feedback", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STORE_MAP_CLICK("android_store_map_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    CART_VIEW("android_cart_view", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    CART_FLYOUT_IMPRESSION(
        "android_purchase_flyout_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    CART_FLYOUT_IMPRESSION_ACTION(
        "android_purchase_flyout_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    BIB_UPDATE_ITEMS_TO_CART(
        "android_buy_in_bulk_add_to_cart",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PAYMENT_METHOD_PAGE_VIEWED(
        "android_order_now_payment_method_view",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    BILLING_ADDRESS_PAGE_VIEWED(
        "android_order_now_billing_address_page_view",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ORDER_NOW_CONFIRMATION(
        "android_order_now_confirmation",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ORDER_NOW_CONFIRMATION_PAGE_EXIT(
        "android_order_now_exit_page",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    CART_REMOVE_ITEM("android_cart_remove_item", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_ADD("android_cart_add_item", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    SAVE_ITEM_IN_CART("android_save_item_in_cart", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECKOUT_SUMMARY("android_checkout_summary", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PROMO_APPLY_START(
        "android_cart_promotions_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PROMO_APPLY_SUCCESS(
        "android_cart_promotions_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PROMO_APPLY_FAILURE(
        "android_cart_promotions_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    EMPTY_CART_CAROUSEL_IMPRESSION(
        "android_empty_cart_carousel_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * Although this is a clickthrough, it is tracked as a state, while the related impression and
     * add-to-cart events are actions.
     */
    EMPTY_CART_CAROUSEL_CLICKTHROUGH(
        "android_empty_cart_carousel_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    EMPTY_CART_CAROUSEL_ATC(
        "android_empty_cart_carousel_atc",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    EMPTY_CART("android_empty_cart_page", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    ORDER_CONFIRMATION("android_order_confirmation", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    CONTINUE_SHOPPING("android_continue_shopping", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    EMAIL_CART("android_email_cart", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    EMAIL_CART_FORM_START(
        "android_email_cart_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    EMAIL_CART_FORM_SUCCESS(
        "android_email_cart_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    EMAIL_CART_FORM_FAILURE(
        "android_email_cart_fail",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ONLINE_DELIVERY_SCHEDULING_FORM_START(
        "android_checkout_ods_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ONLINE_DELIVERY_SCHEDULING_FORM_SUCCESS(
        "android_checkout_ods_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ONLINE_DELIVERY_SCHEDULING_FORM_FAILURE(
        "android_checkout_ods_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ORDER_SUBMIT_FAILURE(
        "android_order_submission_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_CLICK_THROUGH(
        "android_checkout_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CART_ALERT_VIEW_ITEMS_ACTION(
        "android_cart_alert_view_items",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SET_PAY_STATUS("android_checkout_lowes_pay_status", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    SERVICES_ADD("android_services_addition_in_cart_page", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    SERVICES_REMOVE("android_services_remove_in_cart_page", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    SERVICES_LEARN_MORE("android_services_learn_more", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    SPECIAL_DELIVERY_SERVICES(
        "android_special_delivery_services_modal",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The eventId ends in an uppercase "OC", which marks an exception to the all-lowercase naming
     * used elsewhere.
     */
    ADD_ITEMS_ORDER_CONFIRMATION_PAGE(
        "android_add_item_to_order_OC",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_POST_ATC_ADDITIONAL_SERVICE(
        "android_pdp_post_atc_additional_service",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_ATC_FLYOUT(
        "android_pdp_atc_flyout_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_ATC_REMOVE_SERVICE(
        "android_pdp_atc_remove_service",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    APPLY_MY_LOWES_REWARDS_SUCCESS(
        "android_apply_my_lowes_rewards_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    APPLY_MY_LOWES_REWARDS_FAILURE(
        "android_apply_my_lowes_rewards_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_HISTORY(
        "android_account_purchase_history",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    POST_PURCHASE_ORDER_DETAILS(
        "android_post_purchase_order_details",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    POST_PURCHASE_HISTORY_PRO_TABS(
        "android_order_history_pro_interactions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_HISTORY_FILTER(
        "android_order_history_filter",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_PAYMENT_UPDATE(
        "android_update_order_payment_method_button_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_PAYMENT_UPDATE_SUCCESS(
        "android_update_order_payment_method_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_INSTALLATION_BUTTON(
        "android_installation_button",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_INSTALLATION_CONTACTUS_BUTTON(
        "android_installation_contactus_button",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_LOCKER_BUTTON_VIEW(
        "android_locker_button",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_LINE_ITEM_CANCELLATION(
        "android_line_item_cancelation",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_FEEDBACK_OPEN_CLOSED(
        "android_order_feedback_open_closed",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_CANCELLATION_START_BUTTON(
        "android_cancel_start_button",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PO_EDIT_FORM_START(
        "android_pro_po_number_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PO_EDIT_FORM_SUCCESS(
        "android_pro_po_number_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PO_EDIT_FORM_FAILURE(
        "android_pro_po_number_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_RETURNS_CLICK_START_A_RETURN(
        "android_postpurchase_returns_start_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_RETURNS_CLICK_RETURN_POLICY(
        "android_postpurchase_returns_policy_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_RETURNS_CHANGE_STORE_LOCATION(
        "android_postpurchase_returns_change_store_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_RETURNS_CONFIRMATION_CLICK(
        "android_postpurchase_returns_confirmation_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    POST_PURCHASE_RETURNS_AND_SHIPPING_LABEL(
        "android_postpurchase_returns_and_shipping_label",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_START_CHECK_IN(
        "android_post_purchase_start_check_in",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_CHECK_IN_PICKUP_SELECTION(
        "android_post_purchase_check_in_pickup_selection",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_START_RETURN_CHECK_IN(
        "android_post_purchase_start_return_checkin",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ORDER_RESCHEDULE_CONFIRMATION(
        "android_postpurchase_reschedule_confirmation",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ORDER_RESCHEDULE_CLICK(
        "android_order_reschedule_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_EDIT_DELIVERY_INSTRUCTIONS(
        "android_track_package_add_edit_delivery_instructions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_SAVE_DELIVERY_INSTRUCTIONS(
        "android_track_package_save_delivery_instructions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_GEOFENCING_PROMPT(
        "android_geofencing_prompt",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_NBA_VIEW_SIMILAR_ITEM_IMPRESSION(
        "android_postpurchase_nba_similar_items_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_NBA_VIEW_SIMILAR_CANCEL(
        "android_postpurchase_nba_similar_items_cancel",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_NBA_VIEW_SIMILAR_CANCEL_SUCCESS(
        "android_postpurchase_nba_similar_items_cancel_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_TRACK_PACKAGE_MAP_REFRESH(
        "android_postpurchase_track_package_map_refresh",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_MEDALLIA_DELIVERY_SURVEY(
        "android_postpurchase_medallia_truck_delivery_survey",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_MEDALLIA_DELIVERY_SURVEY_CLICK(
        "android_postpurchase_medallia_truck_delivery_survey_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_TRACK_PACKAGE_PUSH_NOTIFICATION(
        "android_postpurchase_track_package_push_notification",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_TRACK_PACKAGE(
        "android_postpurchase_track_package",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_TRACK_STAR_DELIVERY_RATING(
        "android_star_delivery_rating",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_SEARCH_START(
        "android_order_tracking_search_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_SEARCH_SUCCESS(
        "android_order_tracking_search_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_SEARCH_FAILURE(
        "android_order_tracking_search_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_FILTER_CLICK(
        "android_order_tracking_filter_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_ADD_EDIT_PO_NAME_START(
        "android_order_tracking_add_edit_po_name_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_ADD_EDIT_PO_NAME_SUCCESS(
        "android_order_tracking_add_edit_po_name_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_ADD_EDIT_PO_NAME_FAILURE(
        "android_order_tracking_add_edit_po_name_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_RESCHEDULE_CLICK(
        "android_order_tracking_reschedule_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_RESCHEDULE_CONFIRM(
        "android_order_tracking_reschedule_confirm",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_VIEW_PROOF_OF_DELIVERY(
        "android_view_proof_of_delivery",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_BUTTON_CLICKED(
        "android_edit_quantity_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_CLOSE_BUTTON_CLICKED(
        "android_edit_quantity_close_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_UPDATE_BUTTON_CLICKED(
        "android_edit_quantity_update_quantity_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_SUMMARY_OF_CHANGE_FLYOUT(
        "android_summary_of_change_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_CANCEL_FAILURE(
        "android_edit_quantity_cancel_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_CONFIRMATION_FLYOUT(
        "android_confirmation_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_CANCEL_SUCCESS(
        "android_edit_quantity_cancel_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_TRACK_VIEW_PLANS(
        "android_track_epp_view_plans",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_EPP_PAYMENT_SUCCESS(
        "android_post_purchase_epp_payment_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_SUMMARY_OF_CHANGE_CONFIRM_BUTTON_CLICKED(
        "android_summary_of_changes_confirm_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_SUMMARY_OF_CHANGE_APPLY_FAILURE(
        "android_summary_of_changes_apply_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_SUMMARY_OF_CHANGE_CONFIRMATION_FLYOUT(
        "android_summary_of_changes_confirmation_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_EDIT_QUANTITY_SUMMARY_OF_CHANGE_APPLY_SUCCESS(
        "android_summary_of_changes_apply_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_FREE_TEXT_SEARCH_START(
        "android_order_history_free_text_search_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_FREE_TEXT_SEARCH_SUCCESS(
        "android_order_history_free_text_search_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_FREE_TEXT_SEARCH_FAILURE(
        "android_order_history_free_text_search_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_ADD_ITEMS_BUTTON_CLICKED(
        "android_add_items_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_FLYOUT_CONTINUE(
        "android_add_items_flyout_continue",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_FLYOUT_CLOSE(
        "android_add_items_flyout_close",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_ADD_EXISTING_RECEIPT_BUTTON_CLICKED(
        "android_add_existing_receipt_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_ADD_EXISTING_RECEIPT_FLYOUT_CLOSE(
        "android_add_existing_receipt_flyout_close_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The eventId contains an uppercase letter ("Enter"). If the tracker matches names
     * case-sensitively, it must be written exactly as it is here.
     */
    POST_PURCHASE_ORDER_HISTORY_ADD_EXISTING_RECEIPT_MANUAL_BUTTON_CLICKED(
        "android_add_existing_receipt_Enter_manually_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_ADD_EXISTING_RECEIPT_SCAN_BUTTON_CLICKED(
        "android_add_existing_receipt_scan_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_ADD_EXISTING_RECEIPT_SCAN_FAILURE(
        "android_scan_receipt_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_ADD_EXISTING_RECEIPT_SCAN_SUCCESS(
        "android_scan_receipt_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_SUCCESS(
        "android_add_items_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_FAILURE(
        "android_add_items_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_QUANTITY_SUCCESS(
        "android_add_items_quantity_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_QUANTITY_FAILURE(
        "android_add_items_quantity_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The eventId is shared with RECOMMENDATION_IMPRESSION, and both have the same event type.
     */
    POST_PURCHASE_ADD_ITEMS_RECOMMENDATIONS_IMPRESSION(
        "android_recommendation_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_RECOMMENDATIONS_SELECTED(
        "android_recommendation_select",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_SEARCH_FORM_START(
        "android_add_items_search_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_SEARCH_SUCCESS(
        "android_add_items_search_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ADD_ITEMS_SEARCH_FAILURE(
        "android_add_items_search_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_BUY_AGAIN_WIDGET_IMPRESSION(
        "android_order_history_buy_again_widget_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    POST_PURCHASE_ORDER_HISTORY_BUY_AGAIN_WIDGET_SEE_MORE_CLICK(
        "android_order_history_buy_again_widget_see_more_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_BUY_AGAIN_WIDGET_ITEM_CLICK(
        "android_order_history_buy_again_widget_item_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_PRO_FREE_TEXT_SEARCH_START(
        "android_order_history_pro_free_text_search_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_PRO_FREE_TEXT_SEARCH_SUCCESS(
        "android_order_history_pro_free_text_search_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_PRO_FREE_TEXT_SEARCH_FAILURE(
        "android_order_history_pro_free_text_search_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_PRO_FREE_TEXT_SEARCH_BUY_ORDER_AGAIN(
        "android_order_history_pro_free_text_search_form_buy_order_again",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_HISTORY_PRO_FREE_TEXT_SEARCH_PAGINATION(
        "android_order_history_pro_free_text_search_form_pagination",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_PRO_ORDER_DETAILS(
        "android_post_purchase_pro_order_details",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_START(
        "android_explore_other_options_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_OPTION_SELECT(
        "android_explore_other_options_option_selected",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_CANCELLATION(
        "android_substitutions_cancel_confirmation",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_CHARGE_TYPE(
        "android_substitutions_change_store_charge_type",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_CHANGE_STORE(
        "android_substitutions_change_store",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_CHANGE_STORE_SUCCESS(
        "android_substitutions_change_store_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_REPLACEMENT(
        "android_substitutions_replacement_selection",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_REPLACEMENT_SKIP(
        "android_substitutions_replacement_skipped",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_REPLACEMENT_SUCCESS(
        "android_substitutions_replacement_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_REPLACEMENT_CTA(
        "android_substitutions_replacement_replace_items_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_BOPIS_TO_BOSS(
        "android_substitutions_bopis_to_boss_selection",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_SUBSTITUTION_BOPIS_TO_BOSS_SUCCESS(
        "android_substitutions_bopis_to_boss_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_INTEGRATED_SUBSTITUTION_REPLACEMENT_SEARCH(
        "android_substitutions_replacement_search",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_INTEGRATED_SUBSTITUTION_REPLACEMENT_SEARCH_ITEM_SELECTION(
        "android_substitutions_replacement_search_item_selection",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_PRO_PROTECTION_PLAN_SELLING_PAYMENT_SUCCESS(
        "android_pro_protection_plan_selling_payment_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_CANCELLATION_WITHDRAW_SUCCESS(
        "android_cancellation_withdraw_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_SUBSCRIPTION_OPTION_SELECTION(
        "android_subscription_option_selection",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_SUBSCRIPTION_MENU(
        "android_subscription_menu",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    POST_PURCHASE_SUBSCRIPTION_LANDING(
        "android_subscription_landing",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    POST_PURCHASE_BOPUIS_REPLACEMENT_START(
        "android_bopuis_replacement_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_BOPUIS_REPLACEMENT_PRODUCT_SELECT(
        "android_bopuis_replacement_product_select",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_SUBSCRIPTION_STATUS(
        "android_order_detail_subscription_status",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    POST_PURCHASE_STORE_CHANGE_CLICK(
        "android_post_purchase_store_change_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_STORE_HOURS_CLICK(
        "android_post_purchase_store_hours_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_CALL_STORE_CLICK(
        "android_post_purchase_call_store_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_STORE_CHANGE_DIRECTIONS_CLICK(
        "android_post_purchase_directions_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_CHANGE_STORE_START_ACTION(
        "android_post_purchase_change_store_start_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_TRACK_SELECT_ITEMS(
        "android_post_purchase_track_select_items",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_TRACK_CHARGE_TYPE(
        "android_post_purchase_track_charge_type",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_TRACK_CHANGE_STORE_SUCCESS(
        "android_post_purchase_track_change_store_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_BOPUIS_REPLACEMENT_APPROVE_CHANGE(
        "android_bopuis_replacement_approve_change",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_BOPUIS_REPLACEMENT_SUCCESS(
        "android_bopuis_replacement_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_TRACKING_NUMBER_CLICK(
        "android_order_tracking_number_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_VENDOR_EMAIL_CLICK(
        "android_order_details_marketplace_email_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_VENDOR_LINK_CLICK(
        "android_order_details_marketplace_link_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_VENDOR_PHONE_CLICK(
        "android_order_details_marketplace_phone_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    POST_PURCHASE_ORDER_DETAILS_VENDOR_DETAILS_FLYOUT_CLOSE_CLICK(
        "android_order_details_marketplace_flyout_close_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECK_IN_LOCKER("android_mobile_check_in_locker", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECKOUT_GIFT_CARD_VIEW(
        "android_intake_form_gift_cards",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_GIFT_CARD_FOCUS(
        "android_intake_form_start_gift_cards",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_GIFT_CARD_SUCCESS(
        "android_intake_form_success_gift_cards",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_GIFT_CARD_FAILURE(
        "android_intake_form_gift_cards_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_GIFT_CARD_APPLY(
        "android_gift_cards_wallet_apply",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_GIFT_CARD_REMOVE(
        "android_gift_cards_wallet_remove",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    QR_IMPRESSION("android_pro_qr_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    QR_EXPANDED("android_pro_qr_expand", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    QR_COLLAPSED("android_pro_qr_collapse", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    /**
     * The eventId is also used by PRO_LOYALTY_HOME_DASHBOARD_IMPRESSION. Changing it here splits
     * the two constants apart unless both are changed together.
     */
    PRO_LOYALTY_DASHBOARD_IMPRESSION(
        "android_pro_loyalty_dashboard_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    /**
     * This shares its eventId with PRO_LOYALTY_DASHBOARD_IMPRESSION but is sent as an action, not
     * a state. The same string therefore reaches the tracker through both paths, and only the
     * event type tells the two apart.
     */
    PRO_LOYALTY_HOME_DASHBOARD_IMPRESSION(
        "android_pro_loyalty_dashboard_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRO_LOYALTY_DASHBOARD_CLICKTHROUGH(
        "android_pro_loyalty_dashboard_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRO_SHARE_REWARDS_SUCCESS(
        "android_pro_share_rewards_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRO_SHARE_REWARDS_FAILURE(
        "android_pro_share_rewards_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRO_LOYALTY_OPT_IN("android_loyalty_opt_in", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PRO_LOYALTY_OPT_OUT("android_loyalty_opt_out", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PRO_LOYALTY_OPT_IN_OUT_CLICK_THROUGH(
        "android_opt_in_opt_out_impressions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRO_LOYALTY_GIFT_CARDS_CLAIM_SUCCESS(
        "android_gift_card_claim_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRO_LOYALTY_DASHBOARD_V2_IMPRESSION(
        "android_pro_loyalty_dashboard_impression_v2",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PRO_LOYALTY_DASHBOARD_GIFT_CARDS_CLAIM_SUCCESS(
        "android_pro_loyalty_dashboard_gift_card_claim_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRO_LOYALTY_DASHBOARD_GIFT_CARDS_CLAIM_FAILURE(
        "android_pro_loyalty_dashboard_gift_card_claim_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    LOYALTY_ACCOUNT_DASHBOARD_COMPONENT_TRACK_ACTION(
        "android_loyalty_account_dashboard_component_track_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ANDROID_ACCOUNT_DASHBOARD_COMPONENT_IMPRESSION(
        "android_account_dashboard_component_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    LOYALTY_PARTNERSHIP_ELIGIBILITY_MODAL_FLYOUT(
        "android_loyalty_partnership_eligibility_modal_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    DIY_LOYALTY_COMPONENT_TRACK_ACTION(
        "android_diy_loyalty_component_track_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    DIY_LOYALTY_PAGE_IMPRESSION(
        "android_diy_loyalty_page_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    DIY_LOYALTY_FMG_MODAL_FLYOUT_TRACK_ACTION(
        "android_diy_loyalty_fmg_modal_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    DIY_LOYALTY_FMG_TRACK_FORM_SUCCESS(
        "android_diy_loyalty_fmg_track_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    LOYALTY_COMMON_IMPRESSION(
        "android_loyalty_common_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    LOYALTY_COMMON_CLICK_ACTION(
        "android_loyalty_common_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    LOYALTY_CLICK_ACTION(
        "android_loyalty_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_PROFILE(
        "android_user_profile_form_interactions",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ACCT_PROFILE_FORM_START(
        "android_user_profile_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_PROFILE_SUCCESS(
        "android_user_profile_form_success_interactions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_PROFILE_FAILURE(
        "android_user_profile_form_submission_error_interactions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_PROFILE_CHANGE_PWD_LANDING_PAGE(
        "android_user_profile_change_pwd_landing_page",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ACCT_PROFILE_CHANGE_PWD_FORM_START(
        "android_user_profile_change_password_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_PROFILE_CHANGE_PWD_SUCCESS(
        "android_user_profile_change_pwd_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_PROFILE_CHANGE_PASSWORD_FAILURE(
        "android_user_profile_change_pwd_error",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    // Account - Manage groups
    ACCT_MANAGE_GROUPS("android_manage_groups", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Account - Manage users
    ACCT_MANAGE_USERS("android_manage_users", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Account - View Catalogs
    ACCT_CATALOGS("android_catalogs", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Account - Tax Exemptions
    ACCT_TAX_EXEMPTIONS("android_tax_exemptions", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Account Communications
    ACCT_COMMUNICATION_SUBSCRIPTION(
        "android_preference_options_opt_in_opt_out",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_COMMUNICATION("android_communication", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    ACCT_OTP_SCREEN_FORM_STATE(
        "android_otp_screen_state",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ACCT_OTP_SCREEN_FORM_ACTION(
        "android_otp_screen_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_DO_NOT_SELL_INFO(
        "android_do_not_sell_info",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ACCT_CCPA_OPT_OUT_CLICK(
        "android_opt_out_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_JOIN_GPO_LOAD(
        "android_join_gpo_load",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ACCT_JOIN_GPO_SUCCESS(
        "android_join_gpo_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_JOIN_GPO_FAILED(
        "android_join_gpo_failed",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_JOIN_GPO_START(
        "android_join_gpo_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),

    // MFA Events
    ACCT_MFA_SCREEN_FORM_STATE(
        "android_mfa_otp_screen_state", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ACCT_MFA_FORM_ACTION_START(
        "android_mfa_action_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_MFA_FORM_ACTION_FAILURE(
        "android_mfa_action_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_MFA_FORM_ACTION_SUCCESS(
        "android_mfa_action_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCT_MFA_LINK_INTERACTION(
        "android_mfa_link_interaction",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SECURITY_LANDING(
        "android_security_landing_page",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),

    ACCT_COMPONENT_TRACK_ACTION(
        "android_account_component_track_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ACCOUNTS_SIGN_IN("android_accounts_sign_in_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    ACCOUNTS_SIGN_OUT("android_accounts_sign_out_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    // [start] Login next steps nudge events
    ACCT_LOGIN_NUDGE_IMPRESSION("android_login_nudge_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    ACCT_LOGIN_NUDGE_ACTIONS("android_login_nudge_actions", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    ACCT_LOGIN_NUDGE_DISMISS_ACTION("android_login_nudge_dismiss_action", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    // [end] Login next steps nudge events.
    ACCT_LOGIN_PASSKEY_FORM_START("android_login_with_passkey_form_start", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    LEFT_NAVIGATION_ACCOUNT(
        "android_left_navigation_account",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    APP_FEEDBACK(
        "android_app_feedback",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),

    // Engage Events
    ENGAGE_CALL_EVENT(
        "android_support_call", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SMS_CLICK(
        "android_sms_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PUSH_NOTIFICATION_OPEN(
        "android_push_notification_open", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    LEFT_NAVIGATION_HELP_AND_FAQ(
        "android_left_navigation_help_and_faq", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    MASTHEAD_INBOX_CLICK(
        "android_masthead_inbox",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    APP_FIRST_LAUNCH("android_app_first_launch", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    //Rebate Center events
    REBATE_CENTER(
        "android_rebate_center", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    REBATE_CHECK_STATUS(
        "android_rebate_status_check", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    REBATE_START_SUBMISSION(
        "android_rebate_submission_start", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),

    //Inspiration Engine
    INSPIRATION_ENGINE_HOME_ACTIONS(
        "android_inspiration_engine_home_actions", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    IN_APP_POPUP_IMPRESSION(
        "android_in_app_notification_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    IN_APP_POPUP_DEEPLINK_CLICK(
        "android_in_app_notification_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_APP_POPUP_DEEPLINK_DISMISS(
        "android_in_app_notification_close", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    NBA_MY_HOME_CLICK(
        "android_nba_my_home_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    // Push Notification / General App Open Events
    APP_INTENT_OPEN("android_app_intent_open", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    HOME_PAGE_STORE("android_homepage_store_component", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    HOME_SCREEN_WIDGET("android_home_screen_widget", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    HOME_INTERNAL_CAMPAIGN("android_internal_campaign", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    INBOX_CLICK("android_inbox_gauge", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    INBOX_MESSAGE_CLICKTHROUGH(
        "android_inbox_message_clickthrough", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INBOX_MESSAGE_PUSH_OPEN(
        "android_inbox_message_push_open", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INBOX_DELETE_MESSAGE(
        "android_inbox_delete_message", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    BAYMAX_EXPERIMENT(
        "android_baymax_experiment", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    DEEPLINK_EVENT(
        "android_app_opened_from_deeplink", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    TRACK_APP_OPENED("android_app_opened", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    HOME_PAGE_IMPRESSION("android_homepage_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    HOME_PAGE_SECTION_LINK_IMPRESSION(
        "android_business_tools_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INBOX_NOTIFICATION_CENTER(
        "android_inbox_notification_center_tab",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INBOX_NOTIFICATION_CLICKTHROUGH(
        "android_inbox_notification_clickthrough", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    DYNAMIC_PAGE_VIEW_LANDING("android_dynamic_page_view_landing", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    LIST_LANDING(
        "android_customer_list_landing",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    LIST_FORM_LANDING(
        "android_customer_list_form_landing",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    LIST_DETAILS_LANDING(
        "android_customer_list_details",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    LIST_FORM_CLICK(
        "android_customer_list_link_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    LIST_FORM_START(
        "android_customer_list_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    LIST_FORM_SUCCESS(
        "android_customer_list_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    LIST_FORM_FAILURE(
        "android_customer_list_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    LIST_LINK_INTERACTION(
        "android_customer_list_link_interaction",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRODUCT_LIST_SELECT_CLICKTHROUGH(
        "android_product_list_select_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRODUCT_LIST_ADD_TO_CART_BUTTON_CLICKED(
        "android_product_list_individual_atc_button_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRODUCT_LIST_ADD_SELECTED_TO_CART(
        "android_product_list_add_selected_to_cart",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ENABLE_HEART_LINK_INTERACTION(
        "android_enable_heart_link_interaction",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    FLYOUT_CLOSING_INTERACTION(
        "android_flyout_closing_interaction",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    NEW_LIST_SAVE_TO_LIST_CLOSE(
        "android_new_list_save_to_list_close",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SAVE_TO_LIST_VIEW_INTERACTION(
        "android_save_to_list_view_interaction",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SAVED_TO_LIST_SUCCESS_MODEL_IMPRESSION(
        "android_saved_to_list_success_model_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    SAVE_TO_LIST_FORM_SUBMISSION_SUCCESS(
        "android_save_to_list_form_submission_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SAVE_TO_LIST_FORM_SUBMISSION_FAILURE(
        "android_save_to_list_form_submission_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SAVE_TO_LIST_FORM_PAGE_START(
        "android_save_to_list_form_page_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SAVE_TO_LIST_NON_FORM_SUCCESS(
        "android_save_list_non_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SAVE_TO_LIST_FORM_LANDING(
        "android_form_page_load_save_to_list",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    VALUE_ADD_IMPRESSION(
        "android_value_add_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    VALUE_ADD_LEARN_MORE_CLICK_THROUGH(
        "android_value_add_learn_more_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    WALLET_GIFT_CARD(
        "android_wallet_gift_card_form",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WALLET_GIFT_CARD_FORM_START(
        "android_wallet_gift_card_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_GIFT_CARD_FORM_SUCCESS(
        "android_wallet_gift_card_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_GIFT_CARD_FORM_FAILURE(
        "android_wallet_gift_card_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_GIFT_CARDS_DELETE(
        "android_wallet_gift_card_delete",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_GIFT_CARDS_ACTION(
        "android_wallet_gift_card_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_PAGE_VISIT(
        "android_wallet_page_visit",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WALLET_PAYMENTS_FLYOUT_IMPRESSION(
        "android_show_payment_method_bottom_sheet",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    //Native Login
    NATIVE_LOGIN_PAGE_LOAD(
        "android_native_login_page_load",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    NATIVE_LOGIN_PAGE_CLICK_ACTION(
        "android_native_login_page_click_events",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    NATIVE_LOGIN_CHANNEL_SELECTION_BUTTON_CLICK(
        "android_native_login_channel_selection_button_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    NATIVE_LOGIN_EMAIL_SIGN_IN_PKCE_BUTTON_CLICK(
        "android_native_login_email_sign_in_pkce_button_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    NATIVE_LOGIN_PAGE_FORM_SUBMISSION_SUCCESS(
        "android_native_login_form_submission_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    NATIVE_LOGIN_PAGE_FORM_SUBMISSION_FAILURE(
        "android_native_login_form_submission_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    NATIVE_LOGIN_AUTHENTICATION_SUCCESS(
        "android_native_login_authentication_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    NATIVE_LOGIN_AUTHENTICATION_FAILURE(
        "android_native_login_authentication_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_VPD_PAGE_VISIT(
        "android_vpd_funnel_analytics",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WALLET_SUCCESSFUL_PIN_UNLOCK(
        "android_wallet_successful_pin",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_REVOKE_AUTHORIZATION(
        "android_wallet_revoke_authorization",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_UNLOCK_AUTHORIZATION(
        "android_wallet_unlock_authorization",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_DELETE_AUTHORIZATION(
        "android_wallet_delete_authorization",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_OFFERS_TERMS_AND_CONDITION(
        "android_offer_terms_and_condition",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_OFFERS_REMOVE(
        "android_offer_remove",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_OFFERS_APPLY(
        "android_wallet_offer_apply",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_OFFERS_APPLY_ERROR(
        "android_offer_apply_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_SCAN_TO_PAY_VISIT(
        "android_scan_to_pay_visit",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WALLET_SCAN_TO_PAY_CLICK(
        "android_scan_to_pay_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_MY_LOWES_MONEY_LIST_VISIT(
        "android_my_lowes_money_list_page_visit",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WALLET_MY_LOWES_MONEY_DETAIL_VISIT(
        "android_my_lowes_money_detail_page_visit",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WALLET_MY_LOWES_MONEY_LIST_USE_ALL_IN_STORE(
        "android_mlm_list_use_all_in_store",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_MY_LOWES_MONEY_DETAIL_USE_IN_STORE(
        "android_mlm_detail_use_in_store",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_OFFERS_V2_LIST_VISIT(
        "android_offers_v2_list_page_visit",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WALLET_OFFERS_V2_DETAILS_VISIT(
        "android_offers_v2_details_page_visit",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    OFFERS_V2_TRACK_LINK_TAPPED("android_offers_v2_track_link_tapped", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    OFFERS_V2_TRACK_ADD_TO_CART_TAPPED(
        "android_offers_v2_add_to_cart_tapped",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    PAYPAL_LOGIN_SUCCESS(
        "android_paypal_login_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PAYPAL_CLICKS_IN_CHECKOUT(
        "android_paypal_clicks_in_checkout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_WITH_PAYPAL(
        "android_checkout_with_paypal",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_WITH_PROGRESSIVE(
        "android_checkout_lease_to_own_selected",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_WITH_PROGRESSIVE_STATUS(
        "android_checkout_lease_to_own_status",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_ADD_EDIT_PAYMENT_METHOD_START(
        "android_add_edit_payment_method_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_ADD_EDIT_PAYMENT_METHOD_SUCCESS(
        "android_add_edit_payment_method_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_ADD_EDIT_PAYMENT_METHOD_FAILURE(
        "android_add_edit_payment_method_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PURCHASE_AUTHORIZATION_START(
        "android_purchase_authorization_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PURCHASE_AUTHORIZATION_SUCCESS(
        "android_purchase_authorization_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PURCHASE_AUTHORIZATION_FAILURE(
        "android_purchase_authorization_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WALLET_DELETE_PAYMENT_METHOD(
        "android_delete_payment_method",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The eventId mixes upper and lower case ("LCA", "Apply"), so it has to be matched exactly as
     * written.
     */
    WALLET_SORT_LCA_ACCOUNT(
        "android_LCA_sort_payment_method_Apply",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    FTC_DELAY("android_ftc_delay", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Cart Checkout PO Number Events
    CHECKOUT_PO_NUMBER_FORM("android_po_number_form_checkout", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECKOUT_PO_NUMBER_SUCCESS("android_po_number_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECKOUT_PO_NUMBER_ERROR("android_po_number_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    OFFER_LINK_INTERACTION(
        "android_offer_link_interactions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The eventId keeps "BOPUIS" in uppercase, the same as the selection event below.
     */
    MULTISTORE_BOPUIS_CLICK(
        "android_multistore_BOPUIS_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    MULTISTORE_BOPUIS_SELECTION(
        "android_multistore_BOPUIS_selection",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_MSBOPIS_ADD_TO_CART(
        "android_multistore_BOPIS_add_to_cart",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * PLP_MSBOPIS_FLYOUT reuses this exact eventId and type.
     */
    PDP_MSBOPIS_FLYOUT(
        "android_multistore_BOPIS_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PAYMENT_CHEVRON_CLICK(
        "android_payment_chevron_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PAYMENT_FORM_START(
        "android_new_payment_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PAYMENT_FORM_SUCCESS(
        "android_payment_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PAYMENT_TAB_INTERACTIONS(
        "android_payment_tab_interactions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PAYMENT_FORM_ERROR(
        "android_form_submission_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_SHARE_BUTTON_CLICKED(
        "android_pdp_share_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_STORE_CHANGE(
        "android_preferred_store_selection_pdp",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    EXTENDED_PROTECTION_PLAN(
        "android_protection_plan",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PROTECTION_PLAN(
        "android_pdp_protection_plan_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_READ_REVIEW(
        "android_pdp_read_review",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_WRITE_REVIEW(
        "android_pdp_write_review",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_SUBMIT_REVIEW(
        "android_pdp_submit_review",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_SORT_REVIEW(
        "android_pdp_sort_review",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_ASK_QUESTION(
        "android_pdp_ask_a_question",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_SUBMIT_QUESTION(
        "android_submit_question",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_SEARCH_QUESTION(
        "android_pdp_search_question",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_SAVE_TO_LIST(
        "android_pdp_save_item_to_list",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_EPC_CLICKTHROUGH(
        "android_pdp_epc_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PAINT_CONFIGURATION_ATC(
        "android_paint_configurator_atc",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PAINT_CONFIGURATION_MODEL_IMPRESSION(
        "android_paint_configurator_modal_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_LOADED(
        "android_pdp_loaded",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_CLICK_THROUGH_BUY_THIS_NOW(
        "android_pdp_buy_this_now_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_SAMPLE_BUTTON_IMPRESSION(
        "android_sample_button_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_SAMPLE_BUTTON_CLICK_THROUGH(
        "android_sample_button_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_OPEN_FLOORING_VISUALIZER_SAMPLE_CLICK_THROUGH(
        "android_open_flooring_visualizer_sample_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PROMOTION_CLICK(
        "android_pdp_promotion_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_LOWES_PAY_CLICK(
        "android_pdp_lowes_pay_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_CHECK_OTHER_STORE(
        "android_pdp_check_other_store",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PRODUCT_COMPARE_ITEM_CLICK_IMPRESSION(
        "android_product_compare_item_click_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    BETTER_TOGETHER_RECOMMENDATION_ADD_TO_CART(
        "android_better_together_recommendation_add_to_cart",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PRODUCT_INFORMATION(
        "android_pdp_product_information",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_QUESTIONS_AND_ANSWERS(
        "android_pdp_questions_and_answers",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_ANSWER_QUESTION(
        "android_pdp_answer_question",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_VIEW_IN_YOUR_SPACE(
        "android_view_in_your_space",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_CHECK_OTHER_STORE_LANDING_PAGE(
        "android_check_other_store_landing_page",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    /**
     * Unlike most entries, this eventId has no "android_" prefix. Any filter that selects events
     * by that prefix will skip it.
     */
    PDP_VIEW_MORE_CLICK(
        "key_features_view_all",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_GALLERY_SHOP_BY_ROOM_CLICK(
        "android_pdp_gallery_shop_by_room_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    /**
     * This impression is an action, while the matching click above is a state.
     */
    PDP_GALLERY_SHOP_BY_ROOM_IMPRESSION(
        "android_pdp_gallery_shop_by_room_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PRO_PROTECTION_PLAN_IMPRESSION(
        "android_pdp_pro_protection_plan_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_REBATES_LINK_IMPRESSION(
        "android_pdp_rebates_link_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_REBATES_LINK_CLICK_THROUGH(
        "android_pdp_rebates_link_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_ADDITIONAL_SERVICE_IMPRESSION(
        "android_pdp_additional_service_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_POST_ATC_BOTTOM_SHEET_COLLAPSE_CLICK(
        "android_additional_services_collapse",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_POST_ATC_BOTTOM_SHEET_TAP_OUTSIDE_AND_DRAG_DOWN(
        "android_additional_services_swipe_down_or_outside_touch",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_EASY_RETURN_POLICY_LINK_CLICK(
        "android_pdp_easy_return_policy_link_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The constant name is spelled "EAST", but the eventId says "easy". Anyone searching the code
     * by eventId must use the string, not the name.
     */
    PDP_EAST_RETURN_IN_ACTIVE_VIEW_PORT(
        "android_pdp_easy_return_in_active_view_port",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    BARCODE_SCAN_RECOMMENDATIONS_FLYOUT(
        "android_barcode_scan_recommendations_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_SUBSCRIPTIONS_SUBSCRIBE_TO_SAVE_TAP(
        "android_pdp_subscriptions_subscribe_to_save_tap",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The next constant begins on this same closing line. Moving or deleting this entry means
     * separating the two first.
     */
    PDP_ANDROID_PDP_LOYALTY_PROMO_SIGN_IN_TAP(
        "android_pdp_loyalty_promo_sign_in_tap",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),    PDP_ANDROID_PROMO_IMPRESSION_PDP(
        "android_promo_impression_pdp",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_FLYOUT_CALCULATOR_FORM_EXISTS(
        "android_flyout_calc_form_exists",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_FLYOUT_CALCULATOR_FORM_SUBMIT_SUCCESS(
        "android_pdp_flyout_calc_form_submit_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_FLYOUT_CALCULATOR_QUANTITY_IMPRESSION(
        "android_pdp_flyout_calc_quantity",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_FLYOUT_CALCULATE_BUTTON_CLICK(
        "android_pdp_flyout_calc_calculate_button_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_FLYOUT_CALCULATOR_CLOSE_ICON_CLICK(
        "android_pdp_flyout_calc_close_icon_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_CALCULATOR_IMPRESSION(
        "android_pdp_calculator_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_CALCULATOR_CLICK_THROUGH(
        "android_pdp_calculator_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_CALCULATOR_ADD_10_PERCENT_CLICK_THROUGH(
        "android_pdp_calculator_add_10_percent_extra_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_CALCULATOR_ADD_AREA_CLICK_THROUGH(
        "android_pdp_calculator_add_area_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_FLYOUT_CALCULATOR_FORM_EXISTS(
        "android_plp_flyout_calc_form_exists",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_FLYOUT_CALCULATOR_FORM_SUBMIT_SUCCESS(
        "android_plp_flyout_calc_form_submit_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_FLYOUT_CALCULATOR_QUANTITY_IMPRESSION(
        "android_plp_flyout_calc_quantity",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_FLYOUT_CALCULATE_BUTTON_CLICK(
        "android_plp_flyout_calc_calculate_button_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_FLYOUT_CALCULATOR_CLOSE_ICON_CLICK(
        "android_plp_flyout_calc_close_icon_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_CALCULATOR_IMPRESSION(
        "android_plp_calculator_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_CALCULATOR_CLICK_THROUGH(
        "android_plp_calculator_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_CALCULATOR_ADD_10_PERCENT_CLICK_THROUGH(
        "android_plp_calculator_add_10_percent_extra_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_CALCULATOR_ADD_AREA_CLICK_THROUGH(
        "android_plp_calculator_add_area_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_CALCULATOR_EDIT_CLICK_THROUGH(
        "android_plp_calculator_edit_button_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_CALCULATOR_DELETE_CLICK_THROUGH(
        "android_plp_calculator_delete_button_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_KEY_FEATURE_IMPRESSION(
        "android_pdp_key_feature_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_KEY_FEATURE_VIEW_ALL_CLICK(
        "android_pdp_key_feature_clickthrough", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PRICE_BLOCK_AND_FINANCING_OPTIONS_IMPRESSIONS(
        "android_pdp_price_block_and_financing_options_impressions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PRICE_BLOCK_AND_FINANCING_OPTIONS_CLICK_THROUGH(
        "android_pdp_price_block_and_financing_options_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_SUBSCRIPTION_LEARN_MORE_CLICK(
        "android_pdp_subscription_learn_more_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_SUBSCRIPTION_BANNER(
        "android_pdp_subscription_banner", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_SUBSCRIPTION_BANNER_CTA_CLICK(
        "android_pdp_subscription_banner_cta_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_VENDOR_DETAILS_CLICK_THROUGH(
        "android_pdp_vendor_details_click_through", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PVS_UNAVAILABLE_TAP_ACTION(
        "android_pvs_unavailable_tap_action", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_EXPLORE_THE_SERIES_COMPARE_CLICK_THROUGH(
        "android_explore_the_series_compare_click_through", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_EXPLORE_THE_SERIES_COMPARE_SHEET_CLOSE(
        "android_explore_the_series_compare_sheet_close", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_EXPLORE_THE_SERIES_COMPARE_SHEET_IMPRESSION(
        "android_explore_the_series_compare_sheet_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_EXPLORE_THE_SERIES_IMPRESSION(
        "android_explore_the_series_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_EXPLORE_THE_SERIES_CLICK_THROUGH(
        "android_explore_the_series_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_GROWING_ZONE_BANNER_IMPRESSION(
        "android_pdp_growing_zone_banner_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_GROWING_ZONE_BANNER_CLICK(
        "android_pdp_growing_zone_banner_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_GROWING_ZONE_ZIPCODE_IMPRESSION(
        "android_pdp_growing_zone_zipcode_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_GROWING_ZONE_ZIPCODE_UPDATE(
        "android_pdp_growing_zone_zipcode_update",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_WHATS_INCLUDED_CLICK(
        "android_pdp_whats_included_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_WHATS_INCLUDED_IMPRESSION(
        "android_pdp_whats_included_imp",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PREVIOUSLY_VIEWED_BANNER_IMPRESSION(
        "android_pdp_previously_viewed_banner_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_PREVIOUSLY_VIEWED_BANNER_CLICK_THROUGH(
        "android_pdp_previously_viewed_banner_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PROFESSIONAL_INSTALLATION_IMPRESSION(
        "android_pdp_professional_installation_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PROFESSIONAL_INSTALLATION_CLICK(
        "android_pdp_professional_installation_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PROFESSIONAL_INSTALLATION_CLOSING(
        "android_pdp_professional_installation_closing",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_RUG_SIZE_GUIDE_IMPRESSION(
        "android_pdp_rug_size_guide_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_RUG_SIZE_GUIDE_CLICK(
        "android_pdp_rug_size_guide_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The constant name says product specs guide, while the eventId is mattress-specific. The same
     * holds for the two entries that follow.
     */
    PDP_PRODUCT_SPECS_GUIDE_IMPRESSION(
        "android_pdp_mattress_firmness_and_thickness_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PRODUCT_SPECS_GUIDE_INFO_CLICK(
        "android_pdp_mattress_firmness_and_thickness_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_PRODUCT_SPECS_GUIDE_CLOSING(
        "android_pdp_mattress_firmness_and_thickness_closing",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_CARPET_INSTALLATION_BUTTON_CLICK(
        "android_pdp_carpet_installation_button_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * "ACCORDIAN" in both the name and the eventId differs from the "accordion" spelling used for
     * the CDP entry below. The two are distinct strings.
     */
    PDP_ACCORDIAN_TAB_INTERACTIONS(
        "android_pdp_accordian_tab_interactions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_ACCORDION_TAB_INTERACTIONS(
        "android_cdp_accordion_tab_interactions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The CDP-named constant sends an eventId about npc articles.
     */
    CDP_NPC_COMPONENT_IMPRESSION(
        "android_npc_articles_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_HELP_ME_CHOOSE_SPRAY_PAINT_QUICK_ESTIMATE_IMPRESSION(
        "android_help_me_choose_spray_paint_quick_estimate_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_HELP_ME_CHOOSE_SPRAY_PAINT_QUICK_ESTIMATE_CLICKTHROUGH(
        "android_help_me_choose_spray_paint_quick_estimate_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_HELP_ME_CHOOSE_SPRAY_PAINT_QUICK_ESTIMATE_CLOSE(
        "android_help_me_choose_spray_paint_quick_estimate_close",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_COMPONENT_IMPRESSION(
        "android_component_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_COMPONENT_CLICKTHROUGH(
        "android_component_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_COMPONENT_FLYOUT(
        "android_global_flyout",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_ARTICLE_CLICKTHROUGH(
        "android_article_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_RNR_AI_SUMMARY(
        "android_rnr_ai_summary",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * This banner clickthrough is a state and its impression is an action, the reverse of what the
     * names suggest. The PLP and home-page banner pairs follow the same pattern.
     */
    PDP_GAM_BANNER_CLICK(
        "android_pdp_gam_banner_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PDP_GAM_BANNER_IMPRESSION(
        "android_pdp_gam_banner_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PDP_GAM_BANNER_NO_FILL(
        "android_pdp_gam_banner_no_fill",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PROJECT_BUILDER_BOTTOM_SHEET_ACTION(
        "android_project_builder_bottom_sheet_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PROJECT_BUILDER_PRODUCT_IMPRESSION(
        "android_project_builder_product_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The constant name has a lowercase "l" in "ClICKTHROUGH". Callers must use this exact
     * spelling.
     */
    PROJECT_BUILDER_ClICKTHROUGH(
        "android_project_builder_click_through",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PROJECT_BUILDER_ADD_TO_CART(
        "android_project_builder_addtocart",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_SHARE_ITEM(
        "android_pdp_cdp_share_item",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_SHOP_THE_COLLECTION(
        "android_pdp_cdp_shop_other_collection_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_LANDING_PAGE(
        "android_pdp_cdp_landing_page",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    CDP_ACCESSORY_IMPRESSION(
        "android_pdp_cdp_accessory_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_ADD_TO_CART(
        "android_pdp_cdp_addtocart",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_REMOVE_ITEM(
        "android_pdp_cdp_remove_item",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_CLICK_SIMILAR_ITEMS(
        "android_pdp_cdp_click_similar_items",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_VIEW_SIMILAR_ITEMS(
        "android_pdp_cdp_similar_items_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_UNDO_SWAP(
        "android_pdp_cdp_undo_similar_items_swap",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_SWAP_SIMILAR_ITEMS(
        "android_pdp_cdp_swap_similar_items",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CDP_PRICE_RANGE(
        "android_pdp_cdp_price_range",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    /**
     * This uses the same eventId and event type as PDP_MSBOPIS_FLYOUT, so the emitted event alone
     * cannot show whether it came from PLP or PDP.
     */
    PLP_MSBOPIS_FLYOUT("android_multistore_BOPIS_flyout", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_IN_STOCK("android_plp_filter_in_stock_track_action", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLP_VOICE_SEARCH("android_plp_voice_search_landing", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_EMPTY_SEARCH("android_null_search_results", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_COMPARE_PRODUCTS("android_plp_product_compare", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_PREDICTIVE_SEARCH("android_predictive_search", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_RECENT_SEARCH("android_recent_search", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_REDIRECT_SEARCH("android_redirect_search", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_SORT_AND_FILTER_CLICK(
        "android_plp_sort_and_filter_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_REGULAR_SEARCH("android_regular_search", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_AI_QNA_IMPRESSION("android_ai_qna_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_SWATCH_IMPRESSIONS(
        "android_plp_swatch_impressions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_INTERACTIVE_SWATCH_CLICK(
        "android_plp_interactive_swatch_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PLP_SEARCH_LISTING_IMPRESSION(
        "android_search_listing_impression_beacon",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_SORT_AND_FILTER_RESULT_CLICK(
        "android_plp_sort_filter_result_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_SORT_AND_FILTER_REFINEMENT(
        "android_plp_filter_new",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_SORT_BY_SELECTION_CLICK(
        "android_plp_sortby_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_ADD_TO_CART(
        "android_plp_add_to_cart",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_REFINE_BY_DEPARTMENT_CLICK("android_plp_refine_by_department", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLP_PROMOCODE_DEEPLINK("android_plp_via_promobanner_deeplink", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_TAXONOMY("android_plp_taxonomy", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_CHANGE_STORE("android_plp_change_store", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VOICE_SEARCH_NULL_RESULTS("android_voice_search_null_results", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VOICE_SEARCH_START("android_voice_search_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VOICE_SEARCH_CANCELLED("android_voice_search_cancelled", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    SEARCH_PAGE("android_search_page", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_GAM_BANNER_IMPRESSION(
        "android_plp_gam_banner_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_GAM_BANNER_CLICK(
        "android_plp_gam_banner_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PLP_SPONSORED_ITEM_CLICK(
        "android_plp_sponsored_item_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_GUIDED_SELLING_ENGAGE_CLICK(
        "android_plp_guided_selling_engagement",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_GUIDED_SELLING_REENGAGE_CLICK(
        "android_plp_guided_selling_reengagement",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    // Home Page GAM
    HP_GAM_BANNER_IMPRESSION(
        "android_hp_gam_banner_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    HP_GAM_BANNER_CLICK(
        "android_hp_gam_banner_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PLP_REBATES_FLYOUT_CLICKED(
        "android_plp_rebates_flyout_clicked",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_RANGED_FILTERS_APPLY("android_plp_ranged_filters_apply",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLP_RANGED_FILTERS_ACTION("android_plp_ranged_filters_track_action",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLP_NATIVE_GUIDED_SELLING_TABS_CLICK_THROUGH(
        "android_plp_native_guided_selling_tabs_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_NATIVE_GUIDED_SELLING_FACETS_CLICK_THROUGH(
        "android_plp_native_guided_selling_facets_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_NATIVE_GUIDED_SELLING_MORE_OPTIONS_CLICK_THROUGH(
        "android_plp_native_guided_selling_more_options_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_NATIVE_GUIDED_SELLING_LOAD_MORE_OPTIONS(
        "android_plp_native_guided_selling_load_more_options_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PLP_NATIVE_GUIDED_SELLING_LOAD_TAB_BAR_AND_FACETS(
        "android_plp_native_guided_selling_tabbar_and_facets_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PLP_HYBRID_VISUAL_CLICK(
        "android_plp_hybrid_visual_filter_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_VISUAL_FILTER_IMPRESSION(
        "android_plp_visual_filter_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PLP_UTV_BANNER_CLICK_THROUGH(
        "android_plp_utv_golfcourt_banner_clickthrough", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_PROMO_IMPRESSION(
        "android_plp_impression_promo", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PLP_PROMO_CLICK_THROUGH(
        "android_plp_promo_click_through", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_INSPIRATIONAL_TOOL_BANNER_IMPRESSION(
        "android_plp_inspirational_tool_banner_impression",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_INSPIRATIONAL_TOOL_BANNER_CATEGORY_PAGE_LOAD_CLICK_THROUGH(
        "android_plp_inspirational_tool_banner_category_clickthrough_pageload",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_INSPIRATIONAL_TOOL_BANNER_CALCULATOR_CLICK_THROUGH(
        "android_plp_inspirational_tool_banner_calculator_clickthrough",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    PLP_AI_QNA_CLICKED("android_plp_ai_qna_clicked", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PF_ADD_VEHICLE_CLICK_THROUGH("android_parts_finder_banner_button_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PF_BOTTOM_SHEET_BUTTON_CLICK("android_parts_finder_bottom_sheet_button_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PF_BOTTOM_SHEET_STATE_IMPRESSION("android_parts_finder_bottom_sheet_state_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PF_GLOBAL_BOTTOM_SHEET_STATE_IMPRESSION("android_parts_finder_global_bottom_sheet_state_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PF_BANNER_STATE_IMPRESSION("android_parts_finder_banner_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PARTS_FINDER_ERROR("android_parts_finder_error", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHAINSAW_BOTTOM_SHEET_IMPRESSION("android_fitment_banner_flyout_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    CHAINSAW_BOTTOM_SHEET_COMPLETION("android_fitment_banner_success_completion", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    CHAINSAW_FITMENT_BANNER_STATE_IMPRESSION("android_fitment_banner_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    // Other Address/Address Book
    ADDRESS_BOOK(
        "android_address_book",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ADDRESS_BOOK_FORM(
        "android_address_form",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ADDRESS_BOOK_FORM_SUCCESS(
        "android_address_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ADDRESS_BOOK_FORM_FAILURE(
        "android_address_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ADDRESS_BOOK_DELETE(
        "android_address_delete",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ADDRESS_SEARCH_MENU(
        "android_search_address_menu",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ADDRESS_SORT_MENU(
        "android_address_sort_menu",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ADDRESS_SEARCH_FORM(
        "android_address_search_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SEARCH_ADDRESS_FORM_SUCCESS(
        "android_search_address_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    SEARCH_ADDRESS_FORM_FAILURE(
        "android_search_address_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_LOGIN_FORM_START(
        "android_checkout_login_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_LOGIN_FORM_FAILURE(
        "android_checkout_login_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    // Checkout - alternate pickup
    CHECKOUT_ALTERNATE_PICKUP_START(
        "android_checkout_alternate_pickup_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_ALTERNATE_PICKUP_SUCCESS(
        "android_checkout_alternate_pickup_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_ALTERNATE_PICKUP_EDIT(
        "android_checkout_alternate_pickup_edit",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_ALTERNATE_PICKUP_REMOVE(
        "android_checkout_alternate_pickup_remove",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    // Checkout - Alternate delivery contact information
    CHECKOUT_ALTERNATE_DELIVERY_CONTACT_LOAD(
        "android_checkout_alternate_delivery_form_load",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    CHECKOUT_ALTERNATE_DELIVERY_CONTACT_START(
        "android_checkout_alternate_delivery_form_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_ALTERNATE_DELIVERY_CONTACT_SUCCESS(
        "android_checkout_alternate_delivery_form_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_ALTERNATE_DELIVERY_CONTACT_FAILURE(
        "android_checkout_alternate_delivery_form_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_ALTERNATE_DELIVERY_CONTACT_EDIT(
        "android_checkout_alternate_delivery_edit",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_ALTERNATE_DELIVERY_CONTACT_REMOVE(
        "android_checkout_alternate_delivery_remove",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WEEKLYAD_LANDING_PAGE_LOAD_SUCCESS(
        "android_weeklyad_landing_page_load_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WEEKLYAD_LANDING_PAGE_CATALOG_CLICK(
        "android_weeklyad_landing_page_catalog_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    WEEKLYAD_CATALOG_PAGE_LOAD_SUCCESS(
        "android_weeklyad_catalog_page_load_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    WEEKLYAD_CATALOG_PAGE_SWIPE(
        "android_weeklyad_catalog_page_swipe",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    /* CHANGE STORE bottom sheet Fragment*/
    HOME_PAGE_CHANGE_STORE_CLICK(
        "android_home_page_change_store_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The name says page load, but the event is tracked as an action. The bottom-sheet page event
     * below is the state for the same sheet.
     */
    CHANGE_STORE_PAGE_LOAD_SUCCESS(
        "android_home_page_change_store_bottom_sheet_load_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHANGE_STORE_PAGE_LOAD(
        "android_change_store_bottom_sheet_page",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    CHANGE_STORE_SEARCH_BAR_CLICK(
        "android_change_store_bottom_sheet_searchbar_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHANGE_STORE_INFO_ICON_CLICK(
        "android_change_store_bottom_sheet_info_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHANGE_STORE_SHOP_THIS_STORE_CLICK(
        "android_change_store_bottom_sheet_shop_this_store_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    DELIVERY_ZIP_CODE_UPDATE(
        "android_delivery_zip_code_update",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    /* STORE DETAILS bottom sheet */
    STORE_DETAILS_PAGE_LOAD_SUCCESS(
        "android_store_details_bottom_sheet_page_load_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    STORE_DETAILS_DIRECTIONS_CLICK(
        "android_store_details_bottom_sheet_directions_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    STORE_DETAILS_MAP_CLICK(
        "android_store_details_bottom_sheet_map_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    STORE_DETAILS_CALL_STORE_CLICK(
        "android_store_details_bottom_sheet_call_store_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    STORE_DETAILS_STORE_MAP_CLICK(
        "android_store_details_bottom_sheet_store_map_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    STORE_DETAILS_SHOP_THIS_STORE_CLICK(
        "android_store_details_bottom_sheet_shop_this_store_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    STORE_DETAILS_WEEKLY_AD_CLICK(
        "android_store_details_bottom_sheet_weekly_ad_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    STORE_DETAILS_STORE_HOURS_CLICK(
        "android_store_details_bottom_sheet_hours_expansion_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    STORE_DETAILS_PAGE_BANNER_CLICK(
        "android_store_mode_banner_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),

    // In-Store Shopping Mode
    IN_STORE_MODE_ENTRY(
        "android_in_store_mode_entry",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_MODE_SEARCH(
        "android_instore_mode_search",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_MODE_POI(
        "android_instore_mode_point_of_interest",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_BANNER_CLICK("android_plp_instore_banner_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    IN_STORE_MODE_ADD_TO_CART("android_instore_add_to_cart", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    IN_STORE_MODE_CHECK_NEARBY_OR_FIND_SIMILAR(
        "android_instore_check_nearby_or_find_similar",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_MODE_CLOSE(
        "android_instore_close_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_MODE_PDP_ENTRY(
        "android_instore_mode_pdp_entry",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    IN_STORE_MODE_PDP_CLOSE(
        "android_instore_mode_pdp_close",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    IN_STORE_MODE_CHECK_OTHER_STORE(
        "android_instore_check_other_store",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_MODE_MOST_ITEM_FOUND_FLYOUT_LOAD(
        "android_instore_most_item_found_flyout_load",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    IN_STORE_MODE_ADD_TO_CART_AND_QUANTITY_STEPPER(
        "android_instore_add_to_cart_and_quantity_stepper",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_MODE_MINI_PDP_IMPRESSION(
        "android_instore_mini_pdp_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    IN_STORE_MODE_SEARCH_NEARBY_IMPRESSION("android_instore_search_nearby_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    IN_STORE_DASHBOARD_MODE_ENTRY_IMPRESSION("android_instore_dashboard_mode_entry_impression",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    IN_STORE_DASHBOARD_MODE_CLOSE("android_instore_dashboard_mode_close_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    IN_STORE_DASHBOARD_ICON_CLICK("android_instore_dashboard_icon_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    IN_STORE_DASHBOARD_SIGN_IN_CLICK("android_instore_dashboard_sign_in_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    IN_STORE_DASHBOARD_MODE_TUTORIAL_CLICK("android_instore_dashboard_mode_tutorial_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    IN_STORE_DASHBOARD_MODE_STICKY_PROMPT_ENTRY("android_instore_dashboard_mode_sticky_prompt_entry",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    IN_STORE_PDP_CLICK_ACTION(
        "android_in_store_pdp_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_MODE_SEARCH_NEARBY_STORE_CLICK(
        "android_instore_search_nearby_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_BANNER_MULTIPLE_ENTRY_POINTS(
        "android_in_store_banner_multiple_entry_points",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    IN_STORE_BANNER_FILTER_CLICK(
        "android_in_store_banner_filter_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_REVAMP_DASHBOARD_MY_LIST_CLICKTHROUGH(
        "android_in_store_my_list_clickthrough",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    IN_STORE_STICKY_PROMPT_CLOSE_ICON_CLICK(
        "android_in_store_sticky_prompt_close_icon_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_DEALS_VIEW_MORE_CLICK(
        "android_store_deals_view_more_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_SORT_AND_FILTER_CLICK(
        "android_in_store_sort_and_filter_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    IN_STORE_SORT_AND_FILTER_SHOW_RESULT_CLICK(
        "android_in_store_sort_and_filter_show_result_click_action",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    // Onboarding Events
    ONBOARDING_LOCATION_SERVICES_SELECTED(
        "android_location_services_selected",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    /**
     * The constant name is misspelled ("NOTIFICAION"). Any callers reference it by that spelling,
     * so correcting it means a rename at every use.
     */
    ONBOARDING_PUSH_NOTIFICAION_STATUS(
        "android_push_notification_status",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ONBOARDING_EXIT("android_onboarding_exit", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    ONBOARDING_AUTHENTICATION_CHOICE(
        "android_onboarding_authentication_option",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ONBOARDING_WELCOME_SCREEN("android_onboarding_welcome", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    ONBOARDING_LOCATION_SERVICES(
        "android_onboarding_location_services",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ONBOARDING_PUSH_NOTIFICATIONS(
        "android_onboarding_push_notifications",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ONBOARDING_CURBSIDE_SCREEN("android_onboarding_curbside", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    ONBOARDING_AUTHENTICATION_SCREEN(
        "android_onboarding_authentication",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ONBOARDING_ASSOCIATE_LINK(
        "android_onboarding_associate_link",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ONBOARDING_INBOX(
        "android_inbox_onboarding",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),

    // Visual Search
    VISUAL_SCAN_START("android_visual_scan_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    COMBINE_SEARCH_SCAN_START("android_combine_search_scan_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    /**
     * This eventId also lacks the "android_" prefix that its neighboring scan events carry.
     */
    PRODUCT_SCAN_CANCELLED("product_scan_cancelled", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PRODUCT_SCAN_FAILURE("android_product_scan_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PRODUCT_SCAN_SUCCESS("android_product_scan_success", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VISUAL_SEARCH_PERMISSIONS(
        "android_visual_search_permissions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ANDROID_VISUAL_SEARCH_ERROR(
        "android_visual_search_error",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CUSTOMER_PUSH_INFO(
        "android_customer_push_info",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    ANDROID_VISUAL_NULL_RESULT(
        "android_visual_search_null_result",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    ANDROID_VISUAL_SEARCH_SUCCESS_RESULT(
        "android_visual_search_success_results",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    PHOTO_LIBRARY_CLICK("android_photo_library_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    INSPIRATION_ENGINE_VIEW_ACTIONS(
        "android_inspiration_engine_view_actions",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INSPIRATION_ENGINE_STYLE_ACTION(
        "android_inspiration_style",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INSPIRATION_ENGINE_STYLE_VARIANT_ACTION(
        "android_inspiration_variant_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INSPIRATION_ENGINE_STYLE_TOUCH_POINTS_LOAD(
        "android_inspiration_touch_points_load",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INSPIRATION_ENGINE_STYLE_TOUCH_POINT_ACTION(
        "android_inspiration_touch_point_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INSPIRATION_ENGINE_VIEW_STATE(
        "android_inspiration_engine_view_state",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    INSPIRATION_ERROR(
        "android_inspiration_error",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    INSPIRATION_ENGINE_CIRCLE_TO_SEARCH_SUCCESS(
        "android_inspiration_circle_to_search_success",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    INSPIRATION_ENGINE_CIRCLE_TO_SEARCH_FAILURE(
        "android_inspiration_circle_to_search_failure",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    BUY_IT_AGAIN_CLICK_FROM_ACCOUNT(
        "android_account_buy_it_again_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    BUY_IT_AGAIN_SORT_AND_FILTER_CLICK(
        "android_buy_it_again_sort_and_filter_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    BUY_IT_AGAIN_SORT_METHOD_CLICK(
        "android_buy_it_again_sort_method_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    BUY_IT_AGAIN_FILTER_CLICK(
        "android_buy_it_again_filter_click",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    BUY_IT_AGAIN_SORT_FILTER_RESULTS(
        "android_buy_it_again_sort_filter_results",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    BUY_IT_AGAIN_SEARCH_BY_OPTION(
        "android_buy_it_again_search_by_option",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    BUY_IT_AGAIN_LANDING_PAGE_IMPRESSIONS(
        "android_buy_it_again_landing_page_impressions",
        GaugeEventType.GLOBAL_EVENT_TRACK_STATE
    ),
    BUY_IT_AGAIN_ADD_TO_CART(
        "android_buy_it_again_add_to_cart", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),

    ANDROID_SHOW_ON_MAP_CLICK("android_show_on_map_click",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VPD_QUOTES_BACK_CLICK("android_vpd_quotes_back_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_LIST_DROPDOWN_CLICK("android_vpd_quotes_list_dropdown_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_CREATE_NEW_QUOTE_CLICK("android_vpd_quotes_create_new_quote_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_DETAILS_CLICK("android_vpd_quotes_details_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_DOWNLOAD_SHARE_CLICK("android_vpd_quotes_download_share_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_DOWNLOAD_SHARE_SUCCESS_CLICK("android_vpd_quotes_download_share_success_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_DOWNLOAD_SHARE_IMPRESSIONS("android_vpd_quotes_download_share_pdf_impressions", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VPD_QUOTES_MAKE_COPY_CLICK("android_vpd_quotes_make_copy_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PRO_QUOTE_LIST("android_pro_quote_list", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VPD_QUOTES_SEARCH_FORM_START("android_pro_quote_form_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SEARCH_FORM_SUCCESS("android_pro_quote_form_submission_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SEARCH_FORM_FAILURE("android_pro_quote_form_submission_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_QUOTE_DETAILS_LANDING_PAGE("android_vpd_quotes_quote_detail_landing_page", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    CREATE_QUOTE_START_IMPRESSION("android_create_quote_start_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    CREATE_QUOTE_START("android_create_quote_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CREATE_QUOTE_SUCCESS("android_create_quote_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CREATE_QUOTE_FAILURE("android_create_quote_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VPD_QUOTES_EDIT_QUOTE("android_pro_quote_edit", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_VIEW_QUOTE("android_pro_quote_view", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_STORE_CHANGE("android_pro_quote_store_change", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_DELETE_QUOTE_SUCCESS("android_pro_quote_delete_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_DELETE_QUOTE_FAILURE("android_pro_quote_delete_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_UPDATE_SHIPPING_ADDRESS("android_pro_quote_update_shipping_address", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_CHECKOUT("android_pro_quote_checkout", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_VIEW_ORDER_DETAILS("android_pro_quote_view_order_details", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VPD_QUOTES_DELETE_QUOTE_FLYOUT_IMPRESSION("android_pro_quote_delete_flyout", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_DELETE_CANCEL_CLICK("android_pro_quote_delete_cancel_clickthrough", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SAVE_CART_AS_QUOTE_CLICK("android_pro_quote_save_cart_as_quote_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SAVE_CART_AS_QUOTE_NEXT_CLICK("android_pro_quote_save_cart_as_quote_next_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SAVE_CART_AS_QUOTE_ADD_ADDRESS_CLICK("android_pro_quote_save_cart_as_quote_add_address_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SAVE_CART_AS_QUOTE_ADD_ADDRESS_SUCCESS("android_pro_quote_save_cart_as_quote_add_address_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_CLICK_FROM_ACCOUNT("android_account_vpd_quotes_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    VPD_QUOTES_SORT_FILTER_CLICK("android_pro_quote_sort_filter_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SORT_FILTER_IMPRESSION("android_pro_quote_sort_filter_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VPD_QUOTES_SORT_CLICK("android_pro_quote_sort_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_FILTER_CLICK("android_pro_quote_filter_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SORT_FILTER_RESULTS_CLICK("android_pro_quote_sort_filter_results_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SORT_FILTER_CLOSE("android_pro_quote_sort_filter_close", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SORT_FILTER_RESET_CLICK("android_pro_quote_sort_filter_modal_reset", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VPD_QUOTES_PRICE_CHANGE_CONTINUE_CLICK("android_pro_quote_price_change_continue_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PRICE_CHANGE_CANCEL_CLICK("android_pro_quote_price_change_cancel_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PRICE_CHANGE("android_pro_quote_price_change", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    VPD_QUOTES_ADD_ITEM("android_pro_quote_add_item", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VPD_QUOTES_ADD_ITEMS_CTA("android_pro_quote_add_item_quote_creation", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_TOP_QUOTED_FLYOUT_IMPRESSION("android_pro_top_quoted_materials", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VPD_QUOTES_ADD_ITEM_SEARCH_FORM_START("android_pro_quote_add_item_search_form_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_ADD_ITEM_SEARCH_FORM_SUCCESS("android_pro_quote_add_item_search_form_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_ADD_ITEM_SEARCH_FORM_FAILURE("android_pro_quote_add_item_search_form_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_ADD_ITEM_TO_CART_SUCCESS("android_pro_quote_add_item_to_cart_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_QUANTITY_ADJUSTMENT_SUCCESS("android_pro_quote_quantity_adjustment_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_QUANTITY_ADJUSTMENT_FAILURE("android_pro_quote_quantity_adjustment_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_REMOVE_ITEM_FROM_CART("android_pro_quote_remove_item_from_cart", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_REMOVE_ITEM_FROM_QUICK_ADD("android_pro_quote_item_remove_from_quick_add", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_UPDATE_FULFILMENT("android_pro_quote_update_fulfillment", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_CLI_MODEL_FLYOUT_IMPRESSION("android_pro_quote_cli_model_flyout_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_CLI_CLOSE_BUTTON_CLICK("android_pro_quote_cli_close_button_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_CLI_MOBILE_NUMBER_CLICK("android_pro_quote_cli_mobile_number_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_IN_STORE_EDITABLE_QUOTE_MODEL_FLYOUT_IMPRESSION("android_pro_quote_in_store_editable_quote_model_flyout_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_IN_STORE_EDITABLE_QUOTE_CANCEL_CLICK("android_pro_quote_in_store_quote_cancel_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_IN_STORE_EDITABLE_QUOTE_CONTINUE_CLICK("android_pro_quote_in_store_quote_continue_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_EXISTING_QUOTE_CART_ADD_CLICK("android_pro_pdp_to_existing_quote_cart_add_clickthrough" , GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_EXISTING_QUOTE_CART_ADD_CLICK("android_pro_plp_to_existing_quote_cart_add_clickthrough" , GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    PDP_TO_CREATE_QUOTE_START_IMPRESSION("android_pro_pdp_to_create_quote_start_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PDP_TO_CREATE_QUOTE_START("android_pro_pdp_to_create_quote_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PDP_TO_CREATE_QUOTE_SUCCESS("android_pro_pdp_to_create_quote_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PDP_TO_CREATE_QUOTE_FAILURE("android_pro_pdp_to_create_quote_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VPD_QUOTES_PDP_ADD_TO_QUOTE_CLICK("android_pro_quote_pdp_to_existing_quote_flyout",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_ADD_TO_QUOTE_CLICK("android_pro_quote_plp_to_existing_quote_flyout",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_QUOTE_CREATE_ADD_ITEM("android_pro_pdp_to_create_quote_add_item",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_EXISTING_QUOTE_BACK_CLICK("android_pro_quote_pdp_to_existing_quote_back_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_EXISTING_QUOTE_CANCEL_CLICK("android_pro_quote_pdp_to_existing_quote_cancel_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_EXISTING_QUOTE_VIEW_QUOTE_CLICK("android_pro_quote_pdp_to_existing_quote_view_quote_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_EXISTING_QUOTE_CONTINUE_SHOPPING_CLICK("android_pro_quote_pdp_to_existing_quote_continue_shopping_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_NEW_QUOTE_BACK_CLICK("android_pro_quote_pdp_to_new_quote_back_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_NEW_QUOTE_VIEW_QUOTE_CLICK("android_pro_quote_pdp_to_new_quote_view_quote",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_NEW_QUOTE_CONTINUE_SHOPPING_CLICK("android_pro_quote_pdp_to_new_quote_continue_shopping_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_VSP_APPLIED_SUCCESS_MODAL_FLYOUT_IMPRESSION("android_pro_quote_vsp_applied_success_modal_flyout_impression",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_QUOTE_LIST_LOAD_FAILURE("android_pro_quote_pdp_to_quote_list_load_failure",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_QUOTE_LIST_LOAD_FAILURE("android_pro_quote_plp_to_quote_list_load_failure",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_QUOTE_SEARCH_ITEM_EMPTY_RESULTS("android_pro_quote_pdp_to_quote_search_item_empty_results",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_QUOTE_SEARCH_ITEM_EMPTY_RESULTS("android_pro_quote_plp_to_quote_search_item_empty_results",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PDP_TO_QUOTE_ADD_ITEM_FAILURE("android_pro_quote_pdp_to_quote_add_item_failure",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_QUOTE_ADD_ITEM_FAILURE("android_pro_quote_plp_to_quote_add_item_failure",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_REFRESH_PRICING_FLYOUT_IMPRESSION("android_pro_quote_refresh_pricing_flyout_impression",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_REFRESH_PRICING_CLICK("android_pro_quote_refresh_pricing_clickthrough",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PRICING_TOOLTIP_FLYOUT_IMPRESSION("android_pro_quote_pricing_tooltip_flyout_impression",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PRICING_TOOLTIP_CLOSE_BUTTON_CLICK("android_pro_quote_pricing_tooltip_close_button_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    PLP_TO_CREATE_QUOTE_START_IMPRESSION("android_pro_plp_to_create_quote_start_impression", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLP_TO_CREATE_QUOTE_START("android_pro_plp_to_create_quote_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLP_TO_CREATE_QUOTE_SUCCESS("android_pro_plp_to_create_quote_success", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLP_TO_CREATE_QUOTE_FAILURE("android_pro_plp_to_create_quote_failure",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),


    VPD_QUOTES_PLP_TO_QUOTE_CREATE_ADD_ITEM("android_pro_plp_to_create_quote_add_item",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_EXISTING_QUOTE_BACK_CLICK("android_pro_quote_plp_to_existing_quote_back_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_EXISTING_QUOTE_CANCEL_CLICK("android_pro_quote_plp_to_existing_quote_cancel_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_EXISTING_QUOTE_VIEW_QUOTE_CLICK("android_pro_quote_plp_to_existing_quote_view_quote_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_EXISTING_QUOTE_CONTINUE_SHOPPING_CLICK("android_pro_quote_plp_to_existing_quote_continue_shopping_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_NEW_QUOTE_BACK_CLICK("android_pro_quote_plp_to_new_quote_back_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_NEW_QUOTE_VIEW_QUOTE_CLICK("android_pro_quote_plp_to_new_quote_view_quote",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PLP_TO_NEW_QUOTE_CONTINUE_SHOPPING_CLICK("android_pro_quote_plp_to_new_quote_continue_shopping_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VPD_QUOTES_QUICK_VIEW_PDP_FLYOUT_IMPRESSION("android_pro_quote_quick_view_pdp_flyout_impression",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_QUICK_VIEW_PDP_DISMISS_CLICK("android_pro_quote_quick_view_pdp_dismiss_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_QUICK_VIEW_PDP_SEE_FULL_DETAILS_CLICK("android_pro_quote_quick_view_pdp_see_all_full_details_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PRO_PUSH_NOTIFICATION_QUOTE_DETAILS("android_pro_quote_expiration_push_notification_click_action", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VPD_QUOTES_BOTTOM_SHEET_CLOSE_CLICK("android_pro_quote_bottom_sheet_close_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SAVE_CART_AS_QUOTE_DELIVERY_ADDRESS_FLYOUT_IMPRESSION("android_pro_quote_save_cart_as_quote_delivery_address_flyout_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_CREATE_QUOTE_SUCCESS_FLYOUT_IMPRESSION("android_pro_quote_create_success_quote_flyout_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_ADD_TO_QUOTE_SUCCESS_FLYOUT_IMPRESSION("android_pro_add_to_quote_success_flyout_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_ADDITION_SERVICES_SUCCESS_FLYOUT("android_pro_quote_service_addition",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_REMOVAL_SERVICES_SUCCESS_FLYOUT("android_pro_quote_service_removal",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_ADDITION_SERVICES_SUCCESS_FLYOUT_ERROR("android_pro_quote_service_addition_error",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_REMOVAL_SERVICES_SUCCESS_FLYOUT_ERROR("android_pro_quote_service_removal_error",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_BUY_IN_BULK_CART_ADD_CLICK("android_pro_quote_buy_in_bulk_cart_add_clickthrough",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_BIB_FLYOUT_IMPRESSION("android_pro_quote_bib_flyout_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_BIB_FLYOUT_CLOSE_CLICK_THROUGH("android_quote_bib_flyout_close_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VPD_QUOTES_ADD_SERVICE("android_pro_quote_add_service",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_REMOVE_SERVICE("android_pro_quote_remove_service",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VPD_QUOTES_SIMILAR_ITEM_IMPRESSION("android_pro_quote_similar_items_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SIMILAR_ITEM_CLICK("android_pro_quote_similar_items_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SIMILAR_ITEM_SWAP("android_pro_quote_similar_items_swap", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PRO_PROTECTION_PLAN_IMPRESSION("android_pro_protection_plan_page_impression",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PRO_PROTECTION_PLAN_FLYOUT_IMPRESSION("android_pro_protection_plan_flyout_impression",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PRO_PROTECTION_PLAN_SAVE_CLICK("android_pro_protection_plan_save_clickthrough",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    /**
     * The constant name says impression, but the eventId reports a click.
     */
    VPD_QUOTES_MSBOPUIS_IMPRESSION("android_pro_quote_multistore_bopuis_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_MSBOPUIS_UPDATE_QUOTE("android_pro_quote_multistore_bopuis_update_quote", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PROJECTS_AND_INSTALLATIONS_CLICK("android_projects_and_installations_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    DESIGN_TOOLS_CLICK("android_design_tools_link_clicked", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    INDIVIDUAL_DESIGN_TOOL_CLICK("android_individual_design_tool_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    VPD_QUOTES_ONBOARDING_FLYOUT_IMPRESSION("android_pro_quote_onboarding_flyout_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_ONBOARDING_FLYOUT_CLICK_ACTIONS("android_pro_quote_onboarding_flyout_click_actions", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_SAVE_CART_AS_QUOTE_ALERTS("android_pro_quote_save_cart_as_quote_alerts", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    MY_QUOTE_FILTER_CLICK("android_pro_quote_my_quotes_filter_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    ORGANISATION_QUOTE_FILTER_CLICK("android_pro_quote_org_quotes_filter_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    QUOTE_DETAIL_INFO_CLICK("android_pro_quote_details_info_icon_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PAINT_CONFIG_FLYOUT_IMPRESSION("android_pro_quote_config_paint_flyout", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    BLINDS_CONFIG_FLYOUT_IMPRESSION("android_pro_quote_config_blinds_flyout", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    VPD_QUOTES_PRO_VISUAL_SEARCH_START("android_pro_visual_search_start",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PRO_VISUAL_SEARCH_RESULTS_SUCCESS("android_pro_visual_search_results",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PRO_VISUAL_SEARCH_NULL_RESULTS("android_pro_visual_search_null_results",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    VPD_QUOTES_PRO_BAR_CODE_PRODUCT_SCAN_SUCCESS("android_quotes_barcode_product_scan_success",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    STAGGERED_DELIVERY_START("android_staggered_delivery_start",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_INFO("android_staggered_delivery_info",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_RESET("android_staggered_delivery_reset",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_PAGE_LOAD("android_staggered_delivery_page_load",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    STAGGERED_DELIVERY_SCREEN_CLICK_EVENTS("android_staggered_delivery_screen_click_events",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_LEARN_MORE_BOTTOM_SHEET_LOAD("android_staggered_delivery_learn_more_bottom_sheet_load",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_LEARN_MORE_BUILD_DELIVERY_CLICK("android_staggered_delivery_learn_more_build_delivery_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_EXIT_NO_GROUPS_CREATED("android_staggered_delivery_exit_no_groups_created",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_EXIT_UNASSIGNED_ITEMS_REMAINING_CONFIRM("android_staggered_delivery_exit_unassigned_items_remaining_confirm",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_EXIT_UNASSIGNED_ITEMS_REMAINING_RETURN("android_staggered_delivery_exit_unassigned_items_remaining_return",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_SCHEDULE_CONFIRM("android_staggered_delivery_schedule_confirm",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_DELETE_DELIVERY_GROUP("android_staggered_delivery_delete_delivery",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_ALL_ITEMS_ASSIGNED_TO_CART("android_staggered_delivery_all_items_assigned_return_to_cart",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_ALL_ITEMS_ASSIGNED_TO_CHECKOUT("android_staggered_delivery_all_items_assigned_continue_to_checkout",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_PRO_QUOTES_START("android_pro_quotes_staggered_delivery_start",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    /**
     * The constant name says info click, but the eventId reports a bottom-sheet load.
     */
    STAGGERED_DELIVERY_PRO_QUOTES_LEARN_MORE_INFO_CLICK("android_pro_quotes_staggered_delivery_learn_more_bottom_sheet_load",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_PRO_QUOTES_RESET("android_pro_quotes_staggered_delivery_reset",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    STAGGERED_DELIVERY_PRO_QUOTES_MANAGE("android_pro_quotes_staggered_delivery_manage",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Chat Analytics
    LUCA_CHAT_INVITED("android_chat_invitation", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_ACCEPTED("android_chat_accepted", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_PARTICIPATED("android_chat_participation", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_LANGUAGE_CHANGE("android_chat_change_language", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_AGENT_LIVE("android_chat_agent_live", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_ENDED("android_chat_ended", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_CLOSE("android_chat_close", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_MINIMIZE("android_chat_minimize", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_EXTERNAL_CLICK("android_chat_external_click_through", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    LUCA_CHAT_PDP_CLICK("android_chat_click_through_pdp", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_TOOLTIP_IMPRESSION("android_chat_tooltip_appearance", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_TOOLTIP_CONTINUATION("android_chat_tooltip_continuation", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_TOOLTIP_CLOSE("android_chat_tooltip_close", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    LUCA_CHAT_SEASONAL_DEAL_CLICK("android_chat_seasonal_deal_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    LUCA_CHAT_ANIMATION_IMPRESSION("android_chat_animation_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_ANIMATION_CLOSE("android_chat_animation_close", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_ORDER_FORM_COMPLETE("android_chat_order_form_complete", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_ORDER_FORM_FAILURE("android_chat_order_form_failure", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_ORDER_FORM_LINK_CLICK("android_chat_order_form_link_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_ORDER_FORM_START("android_chat_order_form_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_SURVEY_CLOSE("android_chat_survey_close", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_SURVEY_OPEN("android_chat_survey_open", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_SURVEY_SELECT("android_chat_survey_select", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_SURVEY_START("android_chat_survey_start", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LUCA_CHAT_SURVEY_SUBMIT("android_chat_survey_submit", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),


    RECOMMENDATION_CLICKTHROUGH("android_recommendation_clickthrough", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    /**
     * The eventId matches POST_PURCHASE_ADD_ITEMS_RECOMMENDATIONS_IMPRESSION, and both are
     * actions, so the two sources report under a single name.
     */
    RECOMMENDATION_IMPRESSION("android_recommendation_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    RECOMMENDATION_ADD_TO_CART("android_recommendation_add_to_cart", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    SHOP_BY_ROOM_CLICK("android_shop_by_room_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    // Pro loyalty checkout claims
    PRO_LOYALTY_CHECKOUT_CLAIMS_LOAD("android_pro_loyalty_component", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PRO_LOYALTY_CHECKOUT_CLAIMS_APPLY_CLICK("android_pro_loyalty_claims_apply", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),


    // Events for Google In-App Review
    EVENT_GOOGLE_IN_APP_REVIEW("google_in_app_review",  GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    //Passkeys
    ANDROID_PASSKEY_CREATION("android_passkey_created", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    LOGIN_PASSKEY_SUCCESS("android_login_success_with_passkey",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PASSKEY_INTRO_NOTIFICATION("android_passkey_intro_notification_click_action",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Protection Plan Hub events
    PROTECTION_PLAN_HUB_ORDER_LIST_SCREEN("android_protection_plan_hub_order_list_screen", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PROTECTION_PLAN_HUB_ORDER_DETAIL_SCREEN("android_protection_plan_hub_order_detail_screen", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PROTECTION_PLAN_HUB_PLAN_INFO_FLYOUT_IMPRESSION("android_planhub_planinfo_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PROTECTION_PLAN_HUB_CAPSULE_CLICK_ACTION("android_protection_plan_hub_capsule_click_action", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PROTECTION_PLAN_HUB_MANAGE_PLAN_CLICK_ACTION("android_protection_plan_hub_manage_plan_click_action", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Pro Protection Plan Selling Event
    PRO_PROTECTION_PLAN_SELLING_SERVICE_IMPRESSION("android_pro_protection_plan_selling_service_impression",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    // Dishwasher Events
    CHECKOUT_DISHWASHER_SCHEDULE_DELIVERY_SELECTION_START(
        "android_checkout_dishwasher_schedule_delivery_selection_start",
        GaugeEventType.GLOBAL_EVENT_TRACK_ACTION
    ),
    CHECKOUT_DISHWASHER_SCHEDULE_DELIVERY_SELECTION_FORM_SUCCESS("android_checkout_dishwasher_schedule_delivery_selection_form_success", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    CHECKOUT_DISHWASHER_SCHEDULE_DELIVERY_SELECTION_FORM_FAILURE("android_checkout_dishwasher_schedule_delivery_selection_form_failure", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    // Cart Events related to Paypal, Subscribe to Save
    CART_SUBSCRIPTION_LEARN_MORE_CLICK("android_cart_subscription_learn_more_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_PAYPAL_CHECKOUT_IMPRESSION("android_cart_paypal_checkout_impression",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    CART_PAYPAL_CHECKOUT_CLICK("android_cart_paypal_checkout_click",  GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_SUBSCRIBE_TO_SAVE_ADD_CLICK("android_cart_subscribe_to_save_add_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_SUBSCRIBE_TO_SAVE_EDIT_CLICK("android_cart_subscribe_to_save_edit_click", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_SUBSCRIPTION_ADD_FREQUENCY_SELECTION("android_cart_subscription_add_frequency_selection",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_SUBSCRIPTION_ADD_UPDATE_ORDER("android_cart_subscription_add_update_order",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_SUBSCRIPTION_EDIT_FREQUENCY_SELECTION("android_cart_subscription_edit_frequency_selection",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_SUBSCRIPTION_EDIT_UPDATE_ORDER("android_cart_subscription_edit_update_order",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CART_SUBSCRIPTION_REMOVE_ACTION("android_cart_subscription_remove_action",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Subscribe to save failure
    CART_DCC_SUBSCRIPTION_FAILURE("android_cart_dcc_subscription_failure",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    // checkout payment ThreeDS events
    CHECKOUT_PAYMENT_3DS_CHALLENGE_APPEARS("android_checkout_threeds_challenge_appears",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECKOUT_PAYMENT_3DS_CHALLENGE_SUCCESS("android_checkout_threeds_challenge_success",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECKOUT_PAYMENT_3DS_CHALLENGE_CANCEL("android_checkout_threeds_challenge_cancel",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECKOUT_PAYMENT_3DS_CHALLENGE_ERROR("android_checkout_threeds_challenge_error",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Post Purchase Change Shipping Address
    POST_PURCHASE_CHANGE_SHIPPING_ADDRESS_CLICK_EDIT_ICON("android_change_shipping_address_edit_icon_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    POST_PURCHASE_CHANGE_SHIPPING_ADDRESS_EDIT_ADDRESS_LINES("android_change_shipping_address_edit_address_lines",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    POST_PURCHASE_CHANGE_SHIPPING_ADDRESS_VERIFICATION("android_change_shipping_address_address_verification",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    POST_PURCHASE_CHANGE_SHIPPING_ADDRESS_UPDATED("android_change_shipping_address_updated",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    POST_PURCHASE_CHANGE_SHIPPING_ADDRESS_SUCCESS("android_change_shipping_address_change_successful",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    POST_PURCHASE_CHANGE_SHIPPING_ADDRESS_FAILURE("android_change_shipping_address_change_failure",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),

    //Order status Tracker Widget
    ORDER_TRACKING_WIDGET_ADD("android_add_order_tracking_widget",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    ORDER_TRACKING_WIDGET_REMOVE("android_remove_order_tracking_widget",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Quotes Widget
    QUOTES_WIDGET_ADD("android_add_quotes_widget",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    QUOTES_WIDGET_REMOVE("android_remove_quotes_widget",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Planta
    PLANTA_PRODUCT_LIST_IMPRESSION("android_planta_product_list_row_impression", GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLANTA_PRODUCT_LIST_CLICK("android_planta_product_list_click", GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    PLANTA_IMAGE_SEARCH_FAILURE("android_planta_image_search_failure",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLANTA_CURRENTLY_UNAVAILABLE_IMPRESSION("android_planta_currently_unavailable_impression",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    PLANTA_IMAGE_SEARCH_SUCCESS("android_planta_image_search_success",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    //Cart Marketplace Events
    CART_MARKETPLACE_LINK_CLICK("android_cart_marketplace_link_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    POST_PURCHASE_MARKETPLACE_LINK_CLICK("android_post_purchase_marketplace_link_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // MFE Order Details BUY AGAIN
    POST_PURCHASE_BUY_ORDER_AGAIN("android_buy_order_again",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Checkout Subscription
    CHECKOUT_SUBSCRIPTIONS_TERMS_FLYOUT("android_subscriptions_terms_and_condition_flyout",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),
    CHECKOUT_SUBSCRIPTIONS_TERMS_ACCEPTANCE("android_subscriptions_terms_acceptance",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

    // Blueprint Takeoff Events
    BLUEPRINT_TAKEOFF_LIST("android_blueprint_takeoff_list",GaugeEventType.GLOBAL_EVENT_TRACK_STATE),
    BLUEPRINT_TAKEOFF_RECORD_CLICK("android_blueprint_takeoff_record_click",GaugeEventType.GLOBAL_EVENT_TRACK_ACTION),

}
