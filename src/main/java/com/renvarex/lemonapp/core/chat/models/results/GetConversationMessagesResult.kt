/*
 * Wraps a list of MessageResult items, keeping them in their given order.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class GetConversationMessagesResult(
    val items: List<MessageResult>
)
