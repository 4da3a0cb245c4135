/*
 * Wraps a list of ConversationResult items, keeping them in their given order.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class GetConversationsResult(val items: List<ConversationResult>)
