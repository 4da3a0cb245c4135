/*
 * Pairs a once string with a list of NotificationResult entries.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class SyncNotificationResult(
    val once: String,
    val notifications: List<NotificationResult>
)
