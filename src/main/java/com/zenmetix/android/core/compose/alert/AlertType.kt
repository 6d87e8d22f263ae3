/*
 * Maps each alert meaning to a design-system notification type plus an inverse flag. PROMO_SUCCESS
 * and SUCCESS_INVERSE carry the same values.
 */
package com.zenmetix.android.core.compose.alert

import com.zenmetix.blueprint.compose.component.notification.NotificationType

/**
 * The meaning of an alert, which sets its colours; an inverse alert is drawn filled with its
 * colour, in light text.
 */
enum class AlertType(val notificationType: NotificationType, val inverse: Boolean) {
    INFO(NotificationType.INFO, false),
    SUCCESS(NotificationType.SUCCESS, false),
    SUCCESS_INVERSE(NotificationType.SUCCESS, true),
    PROMO_SUCCESS(NotificationType.SUCCESS, true),
    WARNING(NotificationType.WARNING, false),
    ERROR(NotificationType.ERROR, false),
    ERROR_INVERSE(NotificationType.ERROR, true)
}
