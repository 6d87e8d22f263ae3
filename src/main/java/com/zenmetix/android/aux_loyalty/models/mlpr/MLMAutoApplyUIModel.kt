/*
 * Holds what the checkout's auto-applied store credit section shows. The notification is null when
 * no disclaimer goes with the applied amount.
 */
package com.zenmetix.android.aux_loyalty.models.mlpr

import com.zenmetix.android.aux_loyalty.models.TextUIModel

/**
 * Store credits applied automatically at checkout: the amount applied, the disclaimer shown with
 * it, the credits available when none is applied, the cards applied and the change action.
 */
data class MLMAutoApplyUIModel(
    val appliedAmount: String,
    val notification: Notification?,
    val availableAmount: String?,
    val selectedCards: List<SelectedMLMCards>,
    val onChangeActionClick: () -> Unit,
) {
    /**
     * Each text is a TextUIModel, so it may come from config or from its fallback resource;
     * onDismiss is the caller's hook for closing it.
     */
    data class Notification(val title: TextUIModel, val description: TextUIModel, val onDismiss: () -> Unit)
}
