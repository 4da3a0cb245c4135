/*
 * Holds one channel, with an optional nested latest NotificationResult and nullable description.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class ChannelResult(
    val id: String,
    val title: String,
    val description: String?,
    val createdAt: String,
    val latestNotification: NotificationResult?
)
