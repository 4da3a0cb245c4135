/*
 * A request payload with a single field that carries an identity string.
 */
package com.renvarex.lemonapp.core.chat.models.requests

data class StartCertainBroadcastRequest(
    val identity: String
)
