/*
 * The lifecycle of a Resource, from loading, through a success or an error, to handled by its
 * observer.
 */
package com.zenmetix.android.sdk.repository

/**
 * The states of a [Resource]: under way, arrived, failed, and handled (COMPLETE, set by the
 * observer once it has acted on a result so that it does not act again).
 */
enum class ResourceState {
    LOADING,
    SUCCESS,
    ERROR,
    COMPLETE
}
