/*
 * Declares the four states only; nothing here enforces the order a screen moves through them.
 */
package com.zenmetix.android.sdk.network.util;

/**
 * Where a screen's request for a service stands: not asked yet, under way, answered, or failed.
 */
public enum ServiceStatus {
    NOT_REQUESTED,
    IN_FLIGHT,
    SUCCESS,
    ERROR
}
