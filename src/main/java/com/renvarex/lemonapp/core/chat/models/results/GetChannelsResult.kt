/*
 * Wraps a list of ChannelResult items, keeping them in their given order.
 */
package com.renvarex.lemonapp.core.chat.models.results

data class GetChannelsResult(
    val items: List<ChannelResult>
)
