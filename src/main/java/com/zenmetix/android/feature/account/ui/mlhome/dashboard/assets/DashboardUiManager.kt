package com.zenmetix.android.feature.account.ui.mlhome.dashboard.assets

import com.zenmetix.android.feature.account.ui.mlhome.common.model.MLTaskState
import com.zenmetix.android.feature.account.ui.mlhome.dashboard.model.MLDashboardUiState
import javax.inject.Inject

/**
 * Pure reducer with no side effects, so it can be tested with plain state values.
 */
class DashboardUiManager @Inject constructor() {

    /**
     * Always returns the incoming event unchanged, so callers can run navigation or network work
     * after the state update.
     */
    fun reduce(
        state: MLDashboardUiState,
        event: DashboardUiEvent
    ): Pair<MLDashboardUiState, DashboardUiEvent> {
        return when (event) {
            is DashboardUiEvent.OnClickSaveInForYou,
            is DashboardUiEvent.OnDismissDashboard -> state to event

            is DashboardUiEvent.OnDeleteForYou -> {
                state.copy(
                    forYou = state.forYou?.filter {
                        // Removes every entry whose id equals the event id, so duplicate ids are
                        // all dropped.
                        it.id != event.id
                    }
                ) to event
            }

            is DashboardUiEvent.OnMarkAsComplete -> {
                // A null homeCare stays null; null tasks become an empty list rather than staying
                // null.
                val homeCare = state.homeCare?.copy(
                    tasks = state.homeCare.tasks?.map {
                        if (it.taskId == event.id)
                            it.copy(taskState = MLTaskState.COMPLETE)
                        else it
                    } ?: emptyList()
                )
                state.copy(homeCare = homeCare) to event
            }

            is DashboardUiEvent.OnRemoveMaintenanceTask -> {
                // Filters out every task with a matching id; no match leaves the list unchanged.
                val homeCare = state.homeCare?.copy(
                    tasks = state.homeCare.tasks?.filterNot {
                        it.taskId == event.id
                    } ?: emptyList()
                )
                state.copy(homeCare = homeCare) to event
            }

            is DashboardUiEvent.OnClickSpacesTab -> {
                // A null mySpace stays null, so the selected tab is dropped silently.
                state.copy(
                    mySpace = state.mySpace?.copy(
                        selectedTab = event.tabName
                    )
                ) to event
            }

            is DashboardUiEvent.OnClickSpace -> {
                state.copy(
                    mySpace = state.mySpace?.copy(
                        selectedSpaceId = event.spaceId
                    )
                ) to event
            }

            is DashboardUiEvent.OnDeleteSpace -> {
                // Deleting a space does not clear selectedSpaceId, even when it points to the
                // deleted row.
                state.copy(
                    mySpace = state.mySpace?.copy(
                        spaceItems = state.mySpace.spaceItems.filterNot {
                            it.spaceId == event.id
                        }
                    )
                ) to event
            }

            else -> state to event
        }
    }
}
