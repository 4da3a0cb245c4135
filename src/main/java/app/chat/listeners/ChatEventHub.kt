/*
 * Routes chat results from producers to consumers over five separate in-memory streams, one per
 * result type, through one process-wide instance from getInstance. Producers call an emit method
 * and consumers call the matching collect method; a value reaches only collectors already
 * subscribed when it is emitted.
 */
package app.chat.listeners

import com.renvarex.lemonapp.core.chat.models.results.ChannelResult
import com.renvarex.lemonapp.core.chat.models.results.ConversationResult
import com.renvarex.lemonapp.core.chat.models.results.EventResult
import com.renvarex.lemonapp.core.chat.models.results.MessageResult
import com.renvarex.lemonapp.core.chat.models.results.NotificationResult
import kotlinx.coroutines.flow.MutableSharedFlow

class ChatEventHub {

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and the value is dropped when none is subscribed.
     */
    private val messageFlow = MutableSharedFlow<MessageResult>()
    private val notificationFlow: MutableSharedFlow<NotificationResult> = MutableSharedFlow()
    private val channelFlow: MutableSharedFlow<ChannelResult> = MutableSharedFlow()
    private val conversationFlow: MutableSharedFlow<ConversationResult> = MutableSharedFlow()
    private val eventFlow: MutableSharedFlow<EventResult> = MutableSharedFlow()


    suspend fun emitEvent(event: EventResult) {
        eventFlow.emit(event)
    }

    suspend fun emitNotification(notification: NotificationResult) {
        notificationFlow.emit(notification)
    }

    suspend fun emitMessage(message: MessageResult) {
        messageFlow.emit(message)
    }

    suspend fun emitChannel(channel: ChannelResult) {
        channelFlow.emit(channel)
    }

    suspend fun emitConversation(conversation: ConversationResult) {
        conversationFlow.emit(conversation)
    }

    /**
     * Shared flows never complete, so each collect method suspends until its coroutine is
     * cancelled and needs a coroutine of its own.
     */
    suspend fun collectEvents(onEvent: (EventResult) -> Unit) {
        eventFlow.collect { onEvent(it) }
    }

    suspend fun collectMessages(block: (MessageResult) -> Unit) {
        messageFlow.collect { block(it) }
    }

    suspend fun collectChannels(block: (ChannelResult) -> Unit) {
        channelFlow.collect { block(it) }
    }

    suspend fun collectConversations(block: (ConversationResult) -> Unit) {
        conversationFlow.collect { block(it) }
    }

    suspend fun collectNotifications(block: (NotificationResult) -> Unit) {
        notificationFlow.collect { block(it) }
    }


    companion object {
        @Volatile
        private var instance: ChatEventHub? = null

        /**
         * The volatile read skips the lock once the instance is set, and the second check inside
         * synchronized stops two threads from each creating one.
         */
        fun getInstance(): ChatEventHub =
            instance ?: synchronized(this) {
                instance ?: ChatEventHub().also { instance = it }
            }
    }
}
