/*
 * Sent to GetConversationMessages and gives the conversation, lastMessageId and page limit.
 */
package com.renvarex.lemonapp.core.chat.models.requests

data class GetConversationMessagesRequest
(
    val conversationId: String,
    val lastMessageId: Int?,
    val limit: Int
)
