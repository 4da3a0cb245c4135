/*
 * Wraps one SignalR hub connection to a chat server. A caller builds it with createOpalClient,
 * sets the base address with withUrl and the token with updateAuth, and then calls
 * startConnection, which opens a WebSocket connection and invokes StartBroadcast. After that, the
 * suspend methods invoke named hub methods on Dispatchers.IO and block until typed results arrive.
 * The on...Listener methods register handlers for server pushes and return Subscription handles.
 * Each hub call, listener registration and stop throws IllegalArgumentException with
 * "neverHubConnection" if startConnection has not yet set the connection.
 */
package com.renvarex.lemonapp.core.chat

import android.util.Log
import com.renvarex.lemonapp.core.chat.models.requests.DeliveredNotificationRequest
import com.renvarex.lemonapp.core.chat.models.requests.GetChannelNotificationsRequest
import com.renvarex.lemonapp.core.chat.models.requests.GetConversationInformation
import com.renvarex.lemonapp.core.chat.models.requests.GetConversationMessagesRequest
import com.renvarex.lemonapp.core.chat.models.requests.GetNotificationsRequest
import com.renvarex.lemonapp.core.chat.models.requests.SendMessageRequest
import com.renvarex.lemonapp.core.chat.models.results.ChannelResult
import com.renvarex.lemonapp.core.chat.models.results.ConversationResult
import com.renvarex.lemonapp.core.chat.models.results.EventResult
import com.renvarex.lemonapp.core.chat.models.results.GetChannelsResult
import com.renvarex.lemonapp.core.chat.models.results.GetConversationMessagesResult
import com.renvarex.lemonapp.core.chat.models.results.GetConversationsResult
import com.renvarex.lemonapp.core.chat.models.results.GetNotificationsResult
import com.renvarex.lemonapp.core.chat.models.results.MessageResult
import com.renvarex.lemonapp.core.chat.models.results.NotificationResult
import com.renvarex.lemonapp.core.chat.models.results.SendMessageResult
import com.renvarex.lemonapp.core.chat.models.results.SyncNotificationResult
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.Subscription
import com.microsoft.signalr.TransportEnum
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG    = "OpalClient"
private const val prefix = "opal"

/**
 * The constructor is internal, so code outside the module gets instances only through
 * createOpalClient.
 */
class OpalClient internal constructor() {
    /**
     * The token provider built in startConnection reads this field each time it runs, so it gets
     * whatever updateAuth set last.
     */
    private var accessToken: String = ""
    /**
     * Holds the full hub address with the /opal suffix that setUrl appends, and is read when
     * startConnection builds the connection.
     */
    private var url: String = ""
    /**
     * Stays null until startConnection succeeds; every later use goes through requireNotNull or a
     * safe call.
     */
    private var hubConnection: HubConnection? = null

    /**
     * Returns null before startConnection, and otherwise the library's current state for the
     * connection.
     */
    fun getConnectionState(): HubConnectionState? {
        return hubConnection?.connectionState
    }

    /**
     * This is not a suspend function, so it blocks the calling thread until the connection has
     * started and the StartBroadcast call has completed.
     */
    fun startConnection() {
        val hubConnection = HubConnectionBuilder.create(this.url)
            .withAccessTokenProvider(
                Single.defer { Single.just(this.accessToken) })
            .withTransport(TransportEnum.WEBSOCKETS)
            .build()
        // The field is assigned only after start succeeds, so a failed start throws here and
        // leaves the field unchanged.
        hubConnection.start().blockingAwait()
        this.hubConnection = hubConnection
        // This call must come after the assignment above, because startBroadcast reads the field
        // rather than the local connection.
        this.startBroadcast()
    }

    // Fetches pending notifications and acknowledges the returned "once" token.
    suspend fun syncNotifications(): SyncNotificationResult = withContext(Dispatchers.IO) {
        Log.d("OpalClient", "syncNotifications: ")
        val result = requireNotNull(hubConnection) { "neverHubConnection" }
            .invoke(SyncNotificationResult::class.java, "SyncNotifications")
            .blockingGet()
        // The acknowledgment runs before the result is returned, so if DeliveredOnce fails the
        // exception propagates and the caller never gets the fetched result.
        deliveredOnce(result.once)
        result
    }

    /**
     * Each fetch method has the same shape: switch to Dispatchers.IO, invoke the hub method by
     * name with the expected result class, and block on the Single until the server replies or
     * fails.
     */
    suspend fun getChannels(): GetChannelsResult = withContext(Dispatchers.IO) {
        Log.d("OpalClient", "getChannels: ")
        requireNotNull(hubConnection) { "neverHubConnection" }
            .invoke(GetChannelsResult::class.java, "GetChannels")
            .blockingGet()
    }

    suspend fun getConversations(): GetConversationsResult = withContext(Dispatchers.IO) {
        Log.d("OpalClient", "getConversations: ")
        requireNotNull(hubConnection) { "neverHubConnection" }
            .invoke(GetConversationsResult::class.java, "GetConversations")
            .blockingGet()
    }

    /**
     * Passes the request as the only hub argument, and returns the same result type as
     * getChannelNotifications.
     */
    suspend fun getNotifications(request: GetNotificationsRequest): GetNotificationsResult = withContext(Dispatchers.IO) {
        Log.d("OpalClient", "getNotifications: ")
        requireNotNull(hubConnection) { "neverHubConnection" }
            .invoke(GetNotificationsResult::class.java, "GetNotifications", request)
            .blockingGet()
    }

    /**
     * Uses the same GetNotificationsResult as getNotifications, but sends the request that is
     * scoped to a channel through its channelId.
     */
    suspend fun getChannelNotifications(request: GetChannelNotificationsRequest): GetNotificationsResult =
        withContext(Dispatchers.IO) {
            Log.d("OpalClient", "getChannelNotifications: ")
            requireNotNull(hubConnection) { "neverHubConnection" }
                .invoke(GetNotificationsResult::class.java, "GetChannelNotifications", request)
                .blockingGet()
        }

    suspend fun getConversationInformation(request: GetConversationInformation): ConversationResult =
        withContext(Dispatchers.IO) {
            Log.d("OpalClient", "getConversationInformation: ")
            requireNotNull(hubConnection) { "neverHubConnection" }
                .invoke(ConversationResult::class.java, "GetConversationInformation", request)
                .blockingGet()
        }

    suspend fun getConversationMessages(request: GetConversationMessagesRequest): GetConversationMessagesResult =
        withContext(Dispatchers.IO) {
            requireNotNull(hubConnection) { "neverHubConnection" }
                .invoke(GetConversationMessagesResult::class.java, "GetConversationMessages", request)
                .blockingGet()
        }

    /**
     * Returns the server's reply as it comes, and any error from the invoke surfaces as an
     * exception from blockingGet.
     */
    suspend fun sendMessage(message: SendMessageRequest): SendMessageResult = withContext(Dispatchers.IO) {
        requireNotNull(hubConnection) { "neverHubConnection" }
            .invoke(SendMessageResult::class.java, "SendMessage", message)
            .blockingGet()
    }

    /**
     * Registers a handler for ReceiveConversationMessage, and the library converts each payload to
     * MessageResult before block runs. The returned Subscription can be used to remove the
     * handler.
     */
    fun onConversationMessageListener(block: (MessageResult) -> Unit): Subscription =
        requireNotNull(hubConnection) { "neverHubConnection" }.on("ReceiveConversationMessage", { message -> block.invoke(message) },
            MessageResult::class.java)

    /**
     * Before passing each notification on, the handler sends DeliveredNotification with the
     * notification's id and channelId and blocks until that call completes. If the acknowledgment
     * throws, block is not called for that notification.
     */
    fun onChannelNotificationListener(block: (NotificationResult) -> Unit): Subscription =
        requireNotNull(hubConnection) { "neverHubConnection" }.on("ReceiveChannelNotification", { notification ->
            deliveredNotification(
                DeliveredNotificationRequest(
                    notification.notificationId,
                    notification.channelId
                )
            )
            block.invoke(notification)
        },
            NotificationResult::class.java)

    /**
     * Forwards each ReceiveEvent push to block after converting it to EventResult.
     */
    fun onEventListener(block: (EventResult) -> Unit): Subscription = requireNotNull(hubConnection) { "neverHubConnection" }.on("ReceiveEvent",
        { event -> block.invoke(event) },
        EventResult::class.java
    )

    /**
     * Follows the same pattern for ReceiveNewChannel, and the next method does so for
     * ReceiveNewConversation: one handler per call, with no acknowledgment.
     */
    fun onNewChannelListener(block: (ChannelResult) -> Unit): Subscription = requireNotNull(hubConnection) { "neverHubConnection" }.on("ReceiveNewChannel",
        { channel -> block.invoke(channel) },
        ChannelResult::class.java
    )

    fun onNewConversationListener(block: (ConversationResult) -> Unit): Subscription = requireNotNull(hubConnection) { "neverHubConnection" }.on("ReceiveNewConversation",
        { conversation -> block.invoke(conversation) },
        ConversationResult::class.java
    )

    /**
     * Uses a safe call instead of requireNotNull, so before startConnection it registers nothing
     * and returns null without throwing.
     */
    fun onClose(block: (Exception?) -> Unit) = hubConnection?.onClosed { block.invoke(it) }

    /**
     * Blocks an IO thread until the library reports that the connection has stopped.
     */
    suspend fun stop() = withContext(Dispatchers.IO) {
        requireNotNull(hubConnection) { "neverHubConnection" }.stop().blockingAwait()
    }

    /**
     * Sends the once token back with DeliveredOnce and expects no return value, so it waits for
     * completion rather than for a result.
     */
    private suspend fun deliveredOnce(once: String) = withContext(Dispatchers.IO) {
        Log.d("OpalClient", "deliveredOnce: ")
        requireNotNull(hubConnection) { "neverHubConnection" }.invoke("DeliveredOnce", once).blockingAwait()
    }

    /**
     * It is called only from startConnection, so it runs on the caller's thread rather than on an
     * IO dispatcher.
     */
    private fun startBroadcast() = requireNotNull(hubConnection) { "neverHubConnection" }.invoke("StartBroadcast").blockingAwait()

    /**
     * This is not a suspend function, so it blocks whichever thread runs the notification
     * callback.
     */
    private fun deliveredNotification(request: DeliveredNotificationRequest) {
        Log.d("OpalClient", "deliveredNotification: ")
        requireNotNull(hubConnection) { "neverHubConnection" }.invoke("DeliveredNotification", request).blockingAwait()
    }

    /**
     * Returns this so it can be chained with withUrl before startConnection, and a new token takes
     * effect the next time the provider reads it.
     */
    fun updateAuth(accessToken: String): OpalClient {
        this.accessToken = accessToken
        return this
    }

    /**
     * Returns this for chaining, and setUrl stores the value with the hub suffix added.
     */
    fun withUrl(url: String): OpalClient {
        setUrl(url)
        return this
    }

    // The hub is served under the "/opal" path of the base url.
    private fun setUrl(url: String) {
        // For example, a base of "base" becomes "base/opal", and a base ending in a slash becomes
        // "base//opal".
        this.url = "$url/opal"
    }

    /**
     * createOpalClient is the public way to get a client, and each call returns a new instance
     * that is not yet connected.
     */
    companion object {
        fun createOpalClient(
        ) = OpalClient()
    }
}
