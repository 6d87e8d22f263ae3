/*
 * Names the analytics variables. Each constant's name() is its key in CoreVariableMap, and
 * getNameInProductsString returns that same name for use inside a products string.
 */
package com.zenmetix.android.core.analytics.model;

/** The analytics variables the modern screens send; getNameInProductsString is the name inside a products string. */
public enum CoreVariable {
    page_type, site_id, page_name, pagename_no_site, cart_add, click_action_detail, add_to_cart_quantity,
    cart_add_revenue, atc_total_revenue, rec_click_rate, product_rec_click, recommendation_click,
    commerce_product_id, add_to_cart_location, atc_attribute_name_value, products, events;

    public String getNameInProductsString() {
        return name();
    }
}
