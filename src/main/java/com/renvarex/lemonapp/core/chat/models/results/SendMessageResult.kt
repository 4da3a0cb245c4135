/*
 * Holds a sent message's id, creation time string and MessageResult.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class SendMessageResult(
    val id: Int,
    val createdAt: String,
    val message: MessageResult
)
