/*
 * Sent as the only argument of GetChannelNotifications, giving the channel, lastOrder and limit.
 */
package com.renvarex.lemonapp.core.chat.models.requests

data class GetChannelNotificationsRequest
(
    val channelId: String,
    val lastOrder: Int?,
    val limit: Int
)
