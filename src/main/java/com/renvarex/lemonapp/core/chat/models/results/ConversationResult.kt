/*
 * Holds one conversation; timestamps stay unparsed strings, and the avatar may be null.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class ConversationResult(
    val id: String,
    val type: String,
    val createdAt: String,
    val updateAt: String,
    val title: String,
    val avatar: String?
)
