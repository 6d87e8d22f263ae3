package com.zenmetix.android.feature.account.ui.mlhome.common.model

/**
 * Task completion state; the dashboard reducer only ever moves a task to COMPLETE.
 */
enum class MLTaskState {
    COMPLETE,
    INCOMPLETE;
}
