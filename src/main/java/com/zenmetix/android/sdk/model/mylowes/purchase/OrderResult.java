/*
 * Holds the in-store and online order lists Gson reads from one page. It also merges them for
 * display.
 */
package com.zenmetix.android.sdk.model.mylowes.purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A page of the user's order summaries: in-store and online orders.
 */
public class OrderResult {

    private List<InStoreOrder> inStoreOrders = new ArrayList<InStoreOrder>();
    private List<OnlineOrder> onlineOrders = new ArrayList<OnlineOrder>();

    public List<InStoreOrder> getInStoreOrders() {
        return inStoreOrders;
    }

    public List<OnlineOrder> getOnlineOrders() {
        return onlineOrders;
    }

    /** Both kinds of order in one list, newest first. */
    public List<Order> getOrders() {
        // Builds a new list on each call, so sorting it leaves the two stored lists in their
        // original order.
        List<Order> orders = new ArrayList<Order>();
        orders.addAll(inStoreOrders);
        orders.addAll(onlineOrders);
        Collections.sort(orders, new Comparator<Order>() {
            @Override
            public int compare(Order first, Order second) {
                // The arguments are compared second before first, which sorts by descending date.
                // For example, dates 100, 300 and 200 come out as 300, 200, 100.
                return Long.compare(date(second), date(first));
            }
        });
        return orders;
    }

    private static long date(Order order) {
        // A null date counts as 0, so undated orders sort after all dated ones. The stable sort
        // keeps in-store before online among equal dates.
        return order.getUnixDate() == null ? 0L : order.getUnixDate();
    }
}
