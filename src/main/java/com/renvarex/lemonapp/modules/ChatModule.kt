/*
 * Exposes a shared chat client to React Native JavaScript as the native module "ChatModule". Most
 * request methods start a coroutine on the IO dispatcher and read the shared ChatClients.client.
 * They parse any ReadableMap argument through ChatBridgeMapper, call the client, convert the
 * result back through ChatBridgeMapper and resolve the promise. Any exception rejects with code
 * "moduleFailed". Live conversation messages go a different way: one Subscription kept in a field
 * pushes matching messages to JS as "ConversationMessageEvent" device events.
 */
package com.renvarex.lemonapp.modules

import android.util.Log
import app.bridge.ChatBridgeMapper
import app.connection.ChatClients
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatModule(reactContext: ReactApplicationContext) :
	ReactContextBaseJavaModule(reactContext) {

	override fun getName(): String {
		// JavaScript finds this module under this name in NativeModules.
		return "ChatModule"
	}

	/**
	 * Set by addConversationMessageListener and cleared by removeConversationMessageListener;
	 * nothing else in this class reads it.
	 */
	private var currentConversationId: String? = null
	/**
	 * Holds at most one live subscription; it is unsubscribed before being replaced, and on
	 * removal.
	 */
	private var conversationMessageSubscription: Subscription? = null

	/**
	 * Emits through the app-wide device event emitter, so any JS listener for
	 * "ConversationMessageEvent" gets every emitted message.
	 */
	fun sendConversationMessageEvent(message: WritableMap) {
		reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
			.emit("ConversationMessageEvent", message)
	}

	/**
	 * Empty on purpose: a JS NativeEventEmitter calls this, but emitting never depends on a
	 * listener count.
	 */
	@ReactMethod
	fun addListener(eventName: String) {

	}

	/**
	 * Empty counterpart of addListener, kept so JS emitter teardown calls find a method.
	 */
	@ReactMethod
	fun removeListeners(count: Int) {

	}

	@ReactMethod
	fun getConnectionState(promise: Promise) {
		// Runs on the calling thread without a coroutine; resolves the state's enum name, or null
		// when the client reports no state.
		val state: HubConnectionState? = ChatClients.client.getConnectionState()
		promise.resolve(state?.toString())
	}

	@ReactMethod
	fun getChannels(promise: Promise) {
		// Each call makes a new scope that is never cancelled, so the promise settles from an IO
		// thread whenever the client call returns.
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val client = ChatClients.client
				val channels = client.getChannels()
				val result = ChatBridgeMapper.channelsToMap(channels)
				promise.resolve(result)
			} catch (e: Exception) {
				// The message can be null when the exception carries none, so JS may get a
				// rejection with no text.
				promise.reject("moduleFailed", e.message)
			}
		}
	}

	@ReactMethod
	fun getChannelNotifications(readable: ReadableMap, promise: Promise) {
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val client = ChatClients.client
				// Parsing happens inside try, so a malformed map from JS rejects the promise and
				// does not crash.
				val request = ChatBridgeMapper.parseChannelNotificationsRequest(readable)
				val notifications = client.getChannelNotifications(request)
				// Both notification methods share the same result mapper.
				val result = ChatBridgeMapper.notificationsToMap(notifications)
				promise.resolve(result)
			} catch (e: Exception) {
				promise.reject("moduleFailed", e.message)
			}
		}
	}

	@ReactMethod
	fun getConversations(promise: Promise) {
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val client = ChatClients.client
				val conversations = client.getConversations()
				val result = ChatBridgeMapper.conversationsToMap(conversations)
				promise.resolve(result)
			} catch (e: Exception) {
				promise.reject("moduleFailed", e.message)
			}
		}
	}

	@ReactMethod
	fun getNotifications(readable: ReadableMap, promise: Promise) {
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val client = ChatClients.client
				val request = ChatBridgeMapper.parseNotificationsRequest(readable)
				val notifications = client.getNotifications(request)
				val result = ChatBridgeMapper.notificationsToMap(notifications)
				promise.resolve(result)
			} catch (e: Exception) {
				promise.reject("moduleFailed", e.message)
			}
		}
	}

	@ReactMethod
	fun getConversationInformation(readable: ReadableMap, promise: Promise) {
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val client = ChatClients.client
				val request =
					ChatBridgeMapper.parseConversationInformationRequest(readable)
				val conversationInformation =
					client.getConversationInformation(request)
				val result = ChatBridgeMapper.conversationToMap(conversationInformation)
				promise.resolve(result)
			} catch (e: Exception) {
				promise.reject("moduleFailed", e.message)
			}
		}
	}

	@ReactMethod
	fun getConversationMessages(readable: ReadableMap, promise: Promise) {
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val client = ChatClients.client
				val request =
					ChatBridgeMapper.parseConversationMessagesRequest(readable)
				val conversationMessages = client.getConversationMessages(request)
				val result = ChatBridgeMapper.conversationMessagesToMap(conversationMessages)
				promise.resolve(result)
			} catch (e: Exception) {
				promise.reject("moduleFailed", e.message)
			}
		}
	}

	@ReactMethod
	fun addConversationMessageListener(conversationId: String, promise: Promise) {
		try {
			// The callback captures this call's conversationId, so only messages whose
			// conversationId equals it are sent to JS; all others are logged and dropped. It takes
			// the place of the listener added before, which stops.
			conversationMessageSubscription?.unsubscribe()
			conversationMessageSubscription = ChatClients.client.onConversationMessageListener { messageResult ->
				Log.d("ChatModule", "addConversationMessageListener: Message from ${messageResult.conversationId}")
				if(messageResult.conversationId == conversationId) sendConversationMessageEvent(ChatBridgeMapper.messageToMap(messageResult))
			}
			currentConversationId = conversationId

			promise.resolve(null)
		} catch (e: Exception) {
			promise.reject("moduleFailed", e.message)
		}
	}

	@ReactMethod
	fun removeConversationMessageListener(promise: Promise) {
		try {
			// Delivery stops here, but the field keeps the old subscription object.
			conversationMessageSubscription?.unsubscribe()
			currentConversationId = null
			promise.resolve(null)
		} catch (e: Exception) {
			promise.reject("moduleFailed", e.message)
		}
	}

	@ReactMethod
	fun sendChannelMessage(readable: ReadableMap, promise: Promise) {
		CoroutineScope(Dispatchers.IO).launch {
			try {
				Log.d("ChatModule", "sendChannelMessage: ")
				val client = ChatClients.client
				val request = ChatBridgeMapper.parseSendMessageRequest(readable)
				// The same parse, send and map path as the getters, with one log on entry and one
				// on failure.
				val message = client.sendMessage(request)
				val result = ChatBridgeMapper.sendMessageResultToMap(message)
				promise.resolve(result)
			} catch (e: Exception) {
				Log.d("ChatModule", "sendChannelMessage: ${e.message}")
				promise.reject("moduleFailed", e.message)
			}
		}
	}
}
