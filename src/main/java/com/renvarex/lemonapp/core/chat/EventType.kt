/*
 * String constants naming event kinds: a new or left channel, a new or left conversation, and a
 * custom event.
 */
package com.renvarex.lemonapp.core.chat

object EventType
{
    const val NEW_CHANNEL         = "NewChannel"
    const val LEAVE_CHANNEL       = "LeaveChannel"

    const val NEW_CONVERSATION    = "NewConversation"
    const val LEAVE_CONVERSATION  = "LeaveConversation"

    const val CUSTOM              = "Custom"
}
