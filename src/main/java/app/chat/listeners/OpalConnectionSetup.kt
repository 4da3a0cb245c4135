/*
 * Connects an OpalClient's server callbacks to the app. Each register call attaches one listener
 * per event kind, and its callbacks forward events to the ChatEventHub singleton on the main
 * dispatcher; some also post a system notification through Notifier. The five Subscription fields
 * persist across calls, so registering again replaces a listener instead of adding a second one.
 * The object also holds the connection retry policy and refreshes the client's auth token from
 * ConfigStore.
 */
package app.chat.listeners

import android.content.Context
import android.util.Log
import app.config.ConfigStore
import app.connection.ChatClients
import app.connection.StringIds
import app.notifications.NotificationData
import app.notifications.Notifier
import app.payload.SessionToken
import com.github.michaelbull.retry.attempt.FailedAttempt
import com.github.michaelbull.retry.policy.RetryPolicy
import com.github.michaelbull.retry.policy.constantDelay
import com.github.michaelbull.retry.policy.continueIf
import com.renvarex.lemonapp.core.chat.OpalClient
import com.renvarex.lemonapp.core.chat.models.results.SyncNotificationResult
import com.microsoft.signalr.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object OpalConnectionSetup {
    /**
     * Every failed connection attempt is retried after a constant 3 s wait: acceptAll lets each
     * failure through.
     */
    private val connectionRetryPolicy: RetryPolicy<Throwable> = RetryPolicy(constantDelay(3000L), continueIf { acceptAll(it) })

    /**
     * Every read returns the same policy instance, so all callers share the 3 s constant delay.
     */
    val retryPolicy: RetryPolicy<Throwable> get() = connectionRetryPolicy

    fun onSyncNotifications(result: SyncNotificationResult, context: Context) {
        showNotifications(result, context)
    }

    fun registerNotificationListener(client: OpalClient) {
        subscribeNotifications(client)
    }

    fun registerEventListener(client: OpalClient) {
        subscribeEvents(client)
    }

    fun registerConversationListener(client: OpalClient, context: Context) {
        subscribeConversations(client, context)
    }

    fun registerChannelListener(client: OpalClient) {
        subscribeChannels(client)
    }

    fun registerMessageListener(client: OpalClient) {
        subscribeMessages(client)
    }

    /**
     * Holds the listener currently attached for this event kind, or null before the first register
     * call; the matching subscribe method unsubscribes it before storing a new one.
     */
    private var notificationSubscription: Subscription? = null
    private var eventSubscription: Subscription? = null
    private var conversationSubscription: Subscription? = null
    private var channelSubscription: Subscription? = null
    private var messageSubscription: Subscription? = null

    suspend fun refreshAuthToken() {
        updateAuth()
    }

    private suspend fun fetchToken(configStore: ConfigStore): SessionToken {
        return withContext(Dispatchers.IO) {
            configStore.fetchSessionToken()
        }
    }

    private fun acceptAll(attempt: FailedAttempt<Throwable>): Boolean = true

    /**
     * An empty notifications list posts nothing. Otherwise each item becomes its own notification
     * through the application context, tagged "channel.notification" with the item's reserved
     * value as its data.
     */
    private fun showNotifications(result: SyncNotificationResult, context: Context) {
        result.notifications.forEach { notification ->
            val notifier = Notifier.getInstance()
            Log.d("OpalService", "performOpalConnectionTask: ${notification.notificationId}")
            notifier.showNotification(
                context.applicationContext,
                notification.title,
                notification.content,
                NotificationData("channel.notification", notification.reserved)
            )
        }
    }

    private fun subscribeNotifications(client: OpalClient) {
        // Unsubscribing the previous listener first means a second register call, even with
        // another client, leaves one handler, so each notification reaches the hub once rather
        // than once per registration.
        notificationSubscription?.unsubscribe()
        val hub = ChatEventHub.getInstance()
        notificationSubscription = client.onChannelNotificationListener {
            // Each callback starts its own coroutine in a fresh main-dispatcher scope, so the
            // client's callback returns at once and the hub call runs on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                hub.emitNotification(it)
            }
        }
    }

    private fun subscribeEvents(client: OpalClient) {
        Log.d("OpalService", "registerEventListener: ")
        eventSubscription?.unsubscribe()
        eventSubscription = client.onEventListener {
            CoroutineScope(Dispatchers.Main).launch {
                Log.d("OpalService", "onEventListener: ${it.reserved}")
                ChatEventHub.getInstance().emitEvent(it)
            }
        }
    }

    private fun subscribeConversations(client: OpalClient, context: Context) {
        conversationSubscription?.unsubscribe()
        val notifier = Notifier.getInstance()
        // The listener keeps the passed context for as long as the subscription lives. For each
        // new conversation it first posts a notification whose body is the conversation title
        // followed by a resource string and whose data is the conversation id, and only then
        // forwards the conversation to the hub.
        conversationSubscription = client.onNewConversationListener {
            CoroutineScope(Dispatchers.Main).launch {
                Log.d("OpalService", "onNewConversationListener: ${it.title}")
                val title = context.getString(StringIds.newConversationTitle)
                notifier.showNotification(
                    context,
                    title,
                    it.title + context.getString(StringIds.newConversationMessage),
                    NotificationData("newConversation.notification", it.id)
                )
                ChatEventHub.getInstance().emitConversation(it)
            }
        }
    }

    private fun subscribeChannels(client: OpalClient) {
        // Same replace-not-stack rule: each new channel reaches the hub once.
        channelSubscription?.unsubscribe()
        channelSubscription = client.onNewChannelListener {
            CoroutineScope(Dispatchers.Main).launch {
                ChatEventHub.getInstance().emitChannel(it)
            }
        }
    }

    private fun subscribeMessages(client: OpalClient) {
        // Every conversation's messages, once each (ChatModule listens to one conversation on its own).
        messageSubscription?.unsubscribe()
        messageSubscription = client.onConversationMessageListener {
            CoroutineScope(Dispatchers.Main).launch {
                ChatEventHub.getInstance().emitMessage(it)
            }
        }
    }

    /**
     * Reads the session token on the IO dispatcher and hands only its token string to the shared
     * client. If the fetch throws, the exception reaches refreshAuthToken's caller and the client
     * keeps its current auth.
     */
    private suspend fun updateAuth() {
        val client = ChatClients.getClient()
        val configStore = ChatClients.getConfigStore()
        val sessionToken = fetchToken(configStore)
        client.updateAuth(sessionToken.token)
    }
}
