/*
 * Sent to GetNotifications, with a nullable lastOrder and a limit.
 */
package com.renvarex.lemonapp.core.chat.models.requests

data class GetNotificationsRequest
(
    val lastOrder: Int?,
    val limit: Int
)
