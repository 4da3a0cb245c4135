/*
 * Holds one message; lastEditedAt and reserved are its only nullable fields, so readers must
 * null-check just those.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class MessageResult(
    val id: Int,
    val content: String,
    val customType: Int,
    val conversationId: String,
    val type: String,
    val createdAt: String,
    val isEdited: Boolean,
    val senderId: String,
    val lastEditedAt: String?,
    val reserved: String?
)
