/*
 * OpalClient builds this from an incoming notification's notificationId and channelId to
 * acknowledge it.
 */
package com.renvarex.lemonapp.core.chat.models.requests

data class DeliveredNotificationRequest
(
    val notificationId: Int,
    val channelId: String
)
