/*
 * Error code strings; the first matches OpalClient's requireNotNull message.
 */
package com.renvarex.lemonapp.core.chat.errors

class OpalSendMessageError
{
    companion object
    {
        const val NEVER_HUB_CONNECTION = "neverHubConnection"
        const val SEND_MESSAGE_FAILED = "sendFailed"
    }
}
