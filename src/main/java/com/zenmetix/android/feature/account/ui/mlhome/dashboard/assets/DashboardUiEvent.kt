package com.zenmetix.android.feature.account.ui.mlhome.dashboard.assets

/**
 * Dashboard actions; the reducer updates state for some of them, and every event is returned
 * alongside the new state.
 */
sealed interface DashboardUiEvent {
    object LoadDashboard : DashboardUiEvent
    object NavigateToEditAddress : DashboardUiEvent
    object NavigateToEditSpaces : DashboardUiEvent
    object NavigateToAddAppliance : DashboardUiEvent
    object NavigateToSpacesDeeplink : DashboardUiEvent
    object NavigateToMaintenanceDeeplink : DashboardUiEvent
    object OnDismissDashboard : DashboardUiEvent
    /**
     * Nullable ids default to null; a null id matches only items whose own id is null.
     */
    data class NavigateDesignToolsDeeplink(val deeplink: String? = null) : DashboardUiEvent
    data class NavigateToTaskPopup(val taskId: String? = null) : DashboardUiEvent
    data class NavigateToChangeProductSpace(val id: String) : DashboardUiEvent
    data class OnMarkAsComplete(val id: String? = null) : DashboardUiEvent
    data class OnRemoveMaintenanceTask(val id: String? = null) : DashboardUiEvent
    data class OnDeleteForYou(val id: String? = null) : DashboardUiEvent
    object OnClickSaveInForYou : DashboardUiEvent
    data class OnClickSpacesTab(val tabName: String) : DashboardUiEvent
    data class OnClickSpace(val spaceId: String) : DashboardUiEvent
    data class OnDeleteSpace(val id: String) : DashboardUiEvent
}
