/*
 * Sent as the SendMessage argument: content, target conversation, type fields and reserved.
 */
package com.renvarex.lemonapp.core.chat.models.requests

data class SendMessageRequest
(
    val content: String,
    val conversationId: String,
    val customType: Int,
    val type: String,
    val reserved: String?
)
