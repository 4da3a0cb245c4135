/*
 * Exposes a React Native module that lets JavaScript drive reminder storage, login state,
 * key-value preferences and overlay permission, and receive device and chat events. JS calls
 * arrive as @ReactMethod functions that answer through a Promise; the heavier ones run in fresh
 * Dispatchers.IO coroutines. Native events flow back to JS through sendEvent and the device event
 * emitter. login and logout share three preference keys: login writes them after refreshing
 * reminders, and logout removes them after stopping the chat client. Chat, message and state
 * events reach JS only after startSharedListener has been called.
 */
package com.renvarex.lemonapp.modules

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bridge.PreferencesStore
import bridge.asReactMap
import app.connection.ChatClients
import app.chat.listeners.ChatEventHub
import app.chat.listeners.OpalStateManager
import app.chat.listeners.ReminderManager
import models.AppEventWrapper
import models.AuthOptions
import models.ChannelEventWrapper
import models.ConversationEventWrapper
import models.MessageEventWrapper
import models.NotificationEventWrapper
import models.StateEventWrapper
import app.notifications.NotificationData
import receivers.AppearanceReceiver
import receivers.NotificationListenerReceiver
import app.reminder.service.ReminderService
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimInterModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Comes from getInstance, so it is shared. It holds the pending notification response read by
     * getLastNotificationResponse, and logout clears its cache.
     */
    private val reminderManager: ReminderManager = ReminderManager.getInstance(reactApplicationContext)
    private val reminderService = ReminderService(reactApplicationContext)

    /**
     * Maps the receiver's type strings to JS event names. Any other type is dropped, because the
     * when has no else branch.
     */
    private val appearanceReceiver = AppearanceReceiver { type, value ->
        when (type) {
            "date" -> sendEvent("DeviceDateHasChange", type.asReactStringMap(value))
            "time" -> sendEvent("DeviceTimeHasChange", type.asReactStringMap(value))
            "timeZone" -> sendEvent("TimeZoneHasChange", type.asReactStringMap(value))
        }
    }

    /**
     * Forwards every notification-listener callback to JS as NotificationListenerEvent, with the
     * type and value wrapped in NotificationData.
     */
    private val notificationListenerReceiver = NotificationListenerReceiver{ type, value ->
        sendEvent("NotificationListenerEvent", NotificationData(type, value).asReactMap())
        Log.d("SimInterModule", "CheckNotificationListenerReceiver: $type")
    }


    private val chatEventHub = ChatEventHub.getInstance()

    private val opalStateManager = OpalStateManager.getInstance()

    /**
     * Registering in the constructor lets device and notification events reach sendEvent as soon
     * as the module exists, even before JS subscribes.
     */
    init {
        appearanceReceiver.register(reactApplicationContext)
        notificationListenerReceiver.register(reactApplicationContext)
    }

    override fun getName(): String {
        return "SimInterModule"
    }

    @ReactMethod
    fun addListener(eventName: String) {
        // Required for RN built-in Event Emitter Calls.
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        // Required for RN built-in Event Emitter Calls.
    }

    @ReactMethod
    fun getBuildChannel(promise: Promise) {
        try {
            promise.resolve("Default")
        } catch (error: Exception) {
            promise.reject("moduleFailed", error.message)
        }
    }

    @ReactMethod
    fun getLastNotificationResponse(promise: Promise) {
        // When takePending returns null, the safe call skips asReactMap and JS receives null.
        promise.resolve(reminderManager.takePending()?.asReactMap())
    }


    @ReactMethod
    fun initialReminders(promise: Promise) {
        // The scope is created per call and is not stored, so the module cannot cancel the work.
        // The promise settles from the IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val storage = ChatClients.getConfigStore()
                val config = queryDatabase(storage)

                // All three lists come from the same queried config and are saved together in one
                // saveAll call. Any exception along the way rejects with moduleFailed.
                val medications = config.toMedicationDetails()
                val reuseHistories = config.toReuseHistories()
                val reminderLogs = config.toReminderLogs()

                reminderService.saveAll(medications, reuseHistories, reminderLogs)

                promise.resolve(null)

            } catch (error: Exception) {
                promise.reject("moduleFailed", error.message)
            }
        }
    }

    @ReactMethod
    fun login(readable: ReadableMap, promise: Promise) {
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // A map that AuthOptions.fromMap cannot parse throws here, which rejects the
                // promise before any broadcast is sent.
                val authOptions = AuthOptions.fromMap(readable)

                val localBroadcastManager = LocalBroadcastManager.getInstance(reactApplicationContext)

                // The broadcast goes out before verifyDevice runs. In-process receivers therefore
                // get the token before the preferences are written.
                val intent = Intent("authentication_intent")
                intent.putExtra("access_token", authOptions.accessToken)
                localBroadcastManager.sendBroadcast(intent)

                // The promise resolves only after verifyDevice has finished refreshing reminders
                // and writing all three preferences.
                verifyDevice(authOptions)
                promise.resolve(null)

            } catch (error: Exception) {
                promise.reject("moduleFailed", error.message)
            }
        }
    }

    internal suspend fun verifyDevice(options: AuthOptions) {
        // Refreshes reminders first, then sets the token on the shared client config in memory,
        // then persists the token, storage id and sync prefix.
        reminderService.refreshAll()

        val clientConfig = ChatClients.getConfig()
        clientConfig.accessToken = options.accessToken

        PreferencesStore.putValue(
            reactApplicationContext,
            "application.accessToken",
            options.accessToken
        )

        PreferencesStore.putValue(
            reactApplicationContext,
            "application.storageId",
            options.storageId
        )

        PreferencesStore.putValue(
            reactApplicationContext,
            "application.syncPrefix",
            options.syncPrefix
        )
    }

    @ReactMethod
    fun logout(promise: Promise) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                revokeVerifyDevice()
                promise.resolve(null)
            } catch (error: Exception) {
                promise.reject("moduleFailed", error.message)
            }
        }
    }

    private suspend fun revokeVerifyDevice() {
        // Reminder refresh and cache clearing run before the client is stopped. An exception from
        // either one rejects logout before the preferences are removed.
        reminderService.refreshAll()
        reminderManager.clearCache()

        // Failures from getClient or stop are swallowed. This lets the stored credentials be
        // removed even when no client can be stopped.
        try {
            val client = ChatClients.getClient()
            client.stop()

        } catch (error: Exception) {
            /* ignore */
        }

        // These are the same three keys that verifyDevice writes.
        PreferencesStore.removeValue(reactApplicationContext, "application.accessToken")
        PreferencesStore.removeValue(reactApplicationContext, "application.storageId")
        PreferencesStore.removeValue(reactApplicationContext, "application.syncPrefix")
    }

    @ReactMethod
    fun getStorageItem(key: String, promise: Promise) {
        return try {
            // Runs synchronously on the module's calling thread. Whatever PreferencesStore returns
            // for the key is passed to JS unchanged.
            promise.resolve(PreferencesStore.getValue(reactApplicationContext, key))
        } catch (error: Exception) {
            promise.reject("moduleFailed", error.message)
        }
    }

    @ReactMethod
    fun setStorageItem(key: String, value: String, promise: Promise) {
        return try {
            PreferencesStore.putValue(reactApplicationContext, key, value)
            promise.resolve(null)
        } catch (error: Exception) {
            promise.reject("moduleFailed", error.message)
        }
    }

    @ReactMethod
    fun removeStorageItem(key: String, promise: Promise) {
        return try {
            PreferencesStore.removeValue(reactApplicationContext, key)
            promise.resolve(null)
        } catch (error: Exception) {
            promise.reject("moduleFailed", error.message)
        }
    }


    @ReactMethod
    fun requestOverlayPermission(promise: Promise) {
        return run {
            // value is true when the permission is missing. In that case the system settings
            // screen is opened with request code 1001.
            val value = !Settings.canDrawOverlays(reactApplicationContext)
            if (value) {
                val intent =
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${currentActivity?.packageName}"))
                // When there is no current activity, nothing is started, but the promise still
                // resolves true.
                currentActivity?.startActivityForResult(intent, 1001)
            }

            // The result reports whether the permission was missing before the request, not
            // whether the user granted it.
            promise.resolve(value)
        }
    }

    @ReactMethod
    fun hasOverlayPermission(promise: Promise) {
        return promise.resolve(Settings.canDrawOverlays(reactApplicationContext))
    }

    @ReactMethod
    fun startSharedListener(promise: Promise) {
        return try {
            // Each collector gets its own Main scope and starts UNDISPATCHED. It runs on the
            // calling thread until it first suspends, which happens before the promise resolves.
            // Nothing here keeps or cancels these scopes, so a repeat call starts another set of
            // collectors.
            val scope = CoroutineScope(Dispatchers.Main)

            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                chatEventHub.collectNotifications { notification ->
                    Log.d("SimInterModule", ": onNotification ${notification.reserved}")
                    sendEvent("NotificationEvent", NotificationEventWrapper(notification).asReactMap())
                }
            }

            CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
                // Forwards each OpalStateManager state change to JS as OpalStateChangeEvent.
                opalStateManager.onStateChange { state ->
                    Log.d("SimInterModule", ": onStateChange $state")
                    sendEvent("OpalStateChangeEvent", StateEventWrapper(state).asReactMap())
                }
            }

            CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
                chatEventHub.collectMessages { message ->
                    Log.d("SimInterModule", ": onMessage: ${message.type}")
                    sendEvent("MessageEvent", MessageEventWrapper(message).asReactMap())
                }
            }

            CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
                chatEventHub.collectEvents { event ->
                    Log.d("SimInterModule", ": onAppEvent ${event.type}")
                    sendEvent("AppEventEvent", AppEventWrapper(event).asReactMap())
                }
            }

            CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
                chatEventHub.collectConversations { conversation ->
                    Log.d("SimInterModule", ": onNewConversation: ${conversation.type}")
                    sendEvent("NewConversationEvent", ConversationEventWrapper(conversation).asReactMap())
                }
            }

            CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
                chatEventHub.collectChannels { channel ->
                    Log.d("SimInterModule", ": onNewChannel: ")
                    sendEvent("NewChannelEvent", ChannelEventWrapper(channel).asReactMap())
                }
            }

            // Resolves once all six collectors are launched, not when any event arrives.
            promise.resolve(null)

        } catch (error: Exception) {
            // Exceptions thrown inside the launched blocks go to the coroutine machinery, not to
            // this catch.
            promise.reject("moduleFailed", error.message)
        }
    }

    /**
     * Receivers and collectors call this from whatever thread they run on. A null params emits the
     * event with no payload.
     */
    internal fun sendEvent(eventName: String, params: WritableMap? = null) {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }
}
