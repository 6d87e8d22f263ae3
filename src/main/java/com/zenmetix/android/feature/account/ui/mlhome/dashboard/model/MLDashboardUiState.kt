/*
 * Immutable dashboard state built from nested data classes, so copy() can replace one part and
 * leave the others alone.
 */
package com.zenmetix.android.feature.account.ui.mlhome.dashboard.model

import com.zenmetix.android.feature.account.ui.mlhome.common.model.MLTaskState
import com.zenmetix.android.feature.account.ui.mlhome.dashboard.spaces.model.MLMySpaceUiState

/** The home dashboard: its "for you" cards, home-care tasks and spaces; null for a part not loaded. */
data class MLDashboardUiState(
    val forYou: List<ForYouItem>? = null,
    val homeCare: HomeCare? = null,
    val mySpace: MLMySpaceUiState? = null
) {
    data class ForYouItem(val id: String?)

    /**
     * A null task list and an empty task list are distinct values.
     */
    data class HomeCare(val tasks: List<Task>? = null)

    /**
     * A task built without a state counts as INCOMPLETE.
     */
    data class Task(val taskId: String?, val taskState: MLTaskState = MLTaskState.INCOMPLETE)
}
