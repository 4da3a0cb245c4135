/*
 * Gives every notification and hub-event type the same asReactMap call. Each delegates to its own
 * ChatBridgeMapper converter, so callers use one spelling for all of them and the mapping rules
 * live in one place.
 */
package bridge

import app.bridge.ChatBridgeMapper
import app.notifications.NotificationData
import com.facebook.react.bridge.WritableMap
import models.AppEventWrapper
import models.ChannelEventWrapper
import models.ConversationEventWrapper
import models.MessageEventWrapper
import models.NotificationEventWrapper
import models.StateEventWrapper

// The maps JavaScript receives for a notification tap and for each hub event.

fun NotificationData.asReactMap(): WritableMap = ChatBridgeMapper.notificationDataToMap(this)

/**
 * The WritableMap is built entirely in ChatBridgeMapper; nothing is added or changed on this side.
 */
fun AppEventWrapper.asReactMap(): WritableMap = ChatBridgeMapper.appEventToMap(this)

fun ChannelEventWrapper.asReactMap(): WritableMap = ChatBridgeMapper.channelEventToMap(this)

fun ConversationEventWrapper.asReactMap(): WritableMap = ChatBridgeMapper.conversationEventToMap(this)

fun MessageEventWrapper.asReactMap(): WritableMap = ChatBridgeMapper.messageEventToMap(this)

fun NotificationEventWrapper.asReactMap(): WritableMap = ChatBridgeMapper.notificationEventToMap(this)

fun StateEventWrapper.asReactMap(): WritableMap = ChatBridgeMapper.stateEventToMap(this)
