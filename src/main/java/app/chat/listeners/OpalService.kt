package app.chat.listeners

import android.content.Context
import android.util.Log
import app.connection.ChatClients
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrydecision.RetryNow
import retrydecision.Stop
import retrystate.RetryState

class OpalService {

    private val connectionState: OpalStateManager = OpalStateManager.getInstance()
    @Volatile
    var state: OpalState = OpalState.Idle
        private set
    private val syncHelper = ChatEventHub()

    companion object {

        @Volatile
        private var instance: OpalService? = null

        fun getInstance(): OpalService {
            // Double-checked locking; the volatile field makes the published instance visible to
            // other threads.
            return instance ?: synchronized(this) {
                instance ?: OpalService().also { instance = it }
            }
        }
    }

    // Checking and leaving Idle is one step, so calls at the same time start one loop.
    @Synchronized
    fun connectIfIdle(context: Context) {
        if (state == OpalState.Idle) {
            state = OpalState.Pending
            CoroutineScope(Dispatchers.IO).launch {
                connectWithRetry(context)
            }
        }
    }

    // Retries the connection as the retry strategy decides until it succeeds or is told to stop.
    suspend fun connectWithRetry(context: Context) {
        state = OpalState.Pending

        val retryStrategy = OpalService2.debounced
        var retryState: RetryState? = null

        while (true) {
            try {
                runConnectionTask(context) {
                    ChatClients.client.onClose {
                        CoroutineScope(Dispatchers.Main).launch {
                            connectionState.emitState(OpalState.DisConnected)
                        }
                        // This only launches a new loop while state is Idle, so further closes
                        // during a Pending attempt do not start a second loop.
                        connectIfIdle(context)
                    }
                }

                onConnectingSuccessful()
                return
            } catch (t: Throwable) {
                // Cancellation is rethrown before any retry logic runs, so cancelling the
                // coroutine ends the loop instead of being counted as a failed attempt.
                if (t is CancellationException) throw t

                // Created on the first failure and kept across attempts, so each handle call sees
                // the earlier failures.
                if (retryState == null) retryState = RetryState()

                val event = retryState.handle(t)
                val decision = retryStrategy.evaluate(event)

                when (decision) {
                    Stop -> throw t
                    // An immediate retry clears the accumulated state and loops again without
                    // waiting.
                    RetryNow -> retryState.reset()
                    else -> {
                        delay(decision.millis)
                        retryState.onRetry(decision.millis)
                    }
                }
            }
        }
    }


    private fun onConnectingSuccessful() {
        state = OpalState.Idle
    }

    private suspend fun runConnectionTask(
        context: Context,
        onDone: (() -> Unit)?
    ) {
        withContext(Dispatchers.IO) {
            Log.d("OpalService", "performOpalConnectionTask: ")

            connectionState.emitState(OpalState.Connecting)

            OpalService2.refreshAuthToken()

            ChatClients.client.startConnection()
            connectionState.emitState(OpalState.Connected)
            OpalService2.registerNotificationListener(ChatClients.client)
            OpalService2.startEventService(ChatClients.client)
            OpalService2.registerConversationListener(ChatClients.client, context.applicationContext)
            OpalService2.registerChannelListener(ChatClients.client)
            OpalService2.registerMessageListener(ChatClients.client)
            val result = ChatClients.client.syncNotifications()
            OpalService2.onSyncNotifications(result, context.applicationContext)
            // Runs only after every step above has succeeded, so the close handler is registered
            // once per successful connection.
            onDone?.invoke()
        }
    }

}
