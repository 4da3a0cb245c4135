/*
 * Holds an event's type string plus an optional customType and reserved value.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class EventResult(
    val customType: Int?,
    val reserved: String?,
    val type: String,
)
