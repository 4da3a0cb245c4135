/*
 * Sent to GetConversationInformation and names the conversation to look up by its id.
 */
package com.renvarex.lemonapp.core.chat.models.requests

data class GetConversationInformation(
    val conversationId: String
)
