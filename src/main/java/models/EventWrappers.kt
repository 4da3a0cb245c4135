/*
 * One wrapper class per hub event kind, each holding a single value. Giving every kind its own
 * type lets ReactMaps pick the right mapper by receiver type.
 */
package models

import app.chat.listeners.OpalState
import com.renvarex.lemonapp.core.chat.models.results.ChannelResult
import com.renvarex.lemonapp.core.chat.models.results.ConversationResult
import com.renvarex.lemonapp.core.chat.models.results.EventResult
import com.renvarex.lemonapp.core.chat.models.results.MessageResult
import com.renvarex.lemonapp.core.chat.models.results.NotificationResult

// Hub events as they are handed to JavaScript, each holding the one value it carries.

class AppEventWrapper(val appEvent: EventResult)

class ChannelEventWrapper(val channel: ChannelResult)

class ConversationEventWrapper(val conversation: ConversationResult)

class MessageEventWrapper(val message: MessageResult)

class NotificationEventWrapper(val notification: NotificationResult)

/**
 * The state event carries an OpalState from the chat listeners rather than a results type.
 */
class StateEventWrapper(val state: OpalState)
