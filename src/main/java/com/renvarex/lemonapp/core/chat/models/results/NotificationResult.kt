/*
 * Holds one notification; only reserved is nullable, and it defaults to null, so constructor calls
 * may omit it.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class NotificationResult(
    val channelId: String,
    val notificationId: Int,
    val title: String,
    val content: String,
    val createdAt: String,
    val channelTitle: String,
    val type: String,
    val reserved: String? = null,

)
