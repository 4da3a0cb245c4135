/*
 * Holds, as string constants, the hub method names the client invokes on the server and the push
 * message names it subscribes to. The values are the same strings OpalClient passes to invoke and
 * on, for example SyncNotifications for the notification sync and ReceiveChannelNotification for
 * channel pushes.
 */
package com.renvarex.lemonapp.core.chat

class OpalHubMethod
{
    companion object
    {
        const val DELIVERED_NOTIFICATION = "DeliveredNotification"
        const val DELIVERED_ONCE = "DeliveredOnce"
        const val GET_CONVERSATIONS = "GetConversations"
        const val GET_CONVERSATION_MESSAGES = "GetConversationMessages"
        const val GET_CHANNELS = "GetChannels"
        const val SEND_MESSAGE = "SendMessage"
        const val SYNC_NOTIFICATION = "SyncNotifications"
        const val GET_NOTIFICATIONS = "GetNotifications"
        const val GET_CHANNEL_NOTIFICATION = "GetChannelNotifications"

        const val RECEIVE_CONVERSATION_MESSAGE = "ReceiveConversationMessage"
        const val RECEIVE_NEW_CONVERSATION = "ReceiveNewConversation"
        const val GET_CONVERSATION_INFORMATION = "GetConversationInformation"
        const val RECEIVE_CHANNEL_NOTIFICATION = "ReceiveChannelNotification"
        const val RECEIVE_EVENT = "ReceiveEvent"
        const val START_BROADCAST = "StartBroadcast"
        const val RECEIVE_NEW_CHANNEL = "ReceiveNewChannel"
    }
}
