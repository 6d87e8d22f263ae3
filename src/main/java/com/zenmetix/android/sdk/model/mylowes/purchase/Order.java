/*
 * The common base of in-store and online orders. It exposes only the date that OrderResult sorts
 * by.
 */
package com.zenmetix.android.sdk.model.mylowes.purchase;

/**
 * A purchase, in store or online; ordered by its date.
 */
public abstract class Order {

    public abstract Long getUnixDate();
}
