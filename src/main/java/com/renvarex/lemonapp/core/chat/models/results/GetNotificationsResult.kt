/*
 * Wraps a list of NotificationResult items, keeping them in their given order.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class GetNotificationsResult(
    val items: List<NotificationResult>
)
