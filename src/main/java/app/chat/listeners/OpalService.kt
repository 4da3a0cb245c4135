/*
 * Keeps one shared service that connects the chat client and reconnects it. connectIfIdle moves
 * state from Idle to Pending and starts connectWithRetry on an IO coroutine. connectWithRetry
 * repeats runConnectionTask under the retry policy from OpalConnectionSetup. runConnectionTask
 * reports Connecting and Connected through the state manager, sets up the client and registers an
 * onClose handler last. After a success state is Idle again, so a later close emits DisConnected
 * and starts a new loop.
 */
package app.chat.listeners

import android.content.Context
import android.util.Log
import app.connection.ChatClients
import com.github.michaelbull.retry.attempt.Attempt
import com.github.michaelbull.retry.attempt.firstAttempt
import com.github.michaelbull.retry.instruction.ContinueRetrying
import com.github.michaelbull.retry.instruction.StopRetrying
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpalService {

    /**
     * Receives the states shown to observers, which are separate from the Pending or Idle value in
     * state.
     */
    private val stateManager: OpalStateManager = OpalStateManager.getInstance()
    /**
     * Written both under the monitor and outside it, so Volatile makes each write visible to other
     * threads.
     */
    @Volatile
    var state: OpalState = OpalState.Idle
        private set
    private val syncHelper = ChatEventHub()

    companion object {

        @Volatile
        private var instance: OpalService? = null

        fun getInstance(): OpalService {
            // The read outside the lock skips locking once the instance is set. The read inside
            // stops two racing threads from each creating one.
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
            // Each call creates a new scope, and the launched job is not kept here.
            CoroutineScope(Dispatchers.IO).launch {
                connectWithRetry(context)
            }
        }
    }

    // Retries the connection as the retry policy decides until it succeeds or is told to stop.
    suspend fun connectWithRetry(context: Context) {
        // Set again so a direct call that skips connectIfIdle also marks a loop as running.
        state = OpalState.Pending

        val retryPolicy = OpalConnectionSetup.retryPolicy
        var attempt: Attempt? = null

        while (true) {
            try {
                runConnectionTask(context) {
                    ChatClients.client.onClose {
                        CoroutineScope(Dispatchers.Main).launch {
                            stateManager.emitState(OpalState.DisConnected)
                        }
                        // A no-op while a loop is Pending, because it only starts one from Idle.
                        connectIfIdle(context)
                    }
                }

                onConnectingSuccessful()
                return
            } catch (t: Throwable) {
                // Cancellation ends the loop instead of being counted as a failed attempt.
                if (t is CancellationException) throw t

                // Created on the first failure and kept across attempts, so each failedWith call
                // sees the earlier failures.
                if (attempt == null) attempt = firstAttempt()

                val failedAttempt = attempt.failedWith(t)
                val decision = retryPolicy(failedAttempt)

                when (decision) {
                    StopRetrying -> throw t
                    // An immediate retry counts the attempt and loops again without waiting.
                    ContinueRetrying -> attempt.retryImmediately()
                    else -> {
                        // For example, a 2000 ms decision suspends for 2 s and records the wait
                        // before the next attempt.
                        delay(decision.delayMillis)
                        attempt.retryAfter(decision.delayMillis)
                    }
                }
            }
        }
    }


    private fun onConnectingSuccessful() {
        // Being Idle here is what lets the onClose handler reconnect later.
        state = OpalState.Idle
    }

    private suspend fun runConnectionTask(
        context: Context,
        onDone: (() -> Unit)?
    ) {
        withContext(Dispatchers.IO) {
            Log.d("OpalService", "performOpalConnectionTask: ")

            stateManager.emitState(OpalState.Connecting)

            // If any step throws, connectWithRetry catches it as a failed attempt, and onDone is
            // not reached.
            OpalConnectionSetup.refreshAuthToken()

            ChatClients.client.startConnection()
            stateManager.emitState(OpalState.Connected)
            OpalConnectionSetup.registerNotificationListener(ChatClients.client)
            OpalConnectionSetup.registerEventListener(ChatClients.client)
            OpalConnectionSetup.registerConversationListener(ChatClients.client, context.applicationContext)
            OpalConnectionSetup.registerChannelListener(ChatClients.client)
            OpalConnectionSetup.registerMessageListener(ChatClients.client)
            val result = ChatClients.client.syncNotifications()
            OpalConnectionSetup.onSyncNotifications(result, context.applicationContext)
            onDone?.invoke()
        }
    }

}
