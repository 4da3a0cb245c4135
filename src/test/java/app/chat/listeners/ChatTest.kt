/*
 * Drives the real chat connection and ChatModule over HTTP against a local server that serve()
 * starts, reading accounts from a JSON file written before each test. Tests wait with waitFor,
 * which polls a condition while draining the main looper, because several callbacks run only on
 * that thread. State changes are recorded with their times, so both their order and their spacing
 * can be asserted. start() points the shared client at this test's server, and stop() takes
 * everything down again in a fixed order.
 */
package app.chat.listeners

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.TokenListener
import app.chat.listeners.OpalState.Connected
import app.chat.listeners.OpalState.Connecting
import app.chat.listeners.OpalState.DisConnected
import app.connection.ChatClients
import app.connection.ConnectionManager
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.RecordingPromise
import com.google.gson.JsonParser
import com.renvarex.lemonapp.R
import com.renvarex.lemonapp.modules.ChatModule
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testing.endAppSingletons
import testing.holdChatConnection

/** The chat connection, ChatModule and the hub's pushes against the stand-in, seeded with two channels' notifications, two conversations and their messages. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Rewritten in start() before every test and read by each server that serve() starts, so a
     * restarted server sees the same accounts.
     */
    private val data = File.createTempFile("chat-data", ".json").apply { deleteOnExit() }
    private val servers = mutableListOf<StandInServer>()
    /**
     * Filled from whatever thread emits a state, hence the copy-on-write list. The millisecond
     * time beside each state backs the retry-delay check.
     */
    private val states = CopyOnWriteArrayList<Pair<OpalState, Long>>()
    private val jobs = mutableListOf<Job>()
    /**
     * Asks the system for a free port and closes the socket at once. Every server in a test,
     * including a restarted one, then listens on the one port the client was given.
     */
    private val port = ServerSocket(0).use { it.localPort }

    /**
     * The content is the title plus "!", so shown() pairs "Welcome" with "Welcome!". The
     * notification ids give the order that the paging assertions rely on.
     */
    private fun notification(channel: String, id: Int, title: String) = """{"channelId": "$channel", "notificationId": $id,
        "title": "$title", "content": "$title!", "createdAt": "2025-01-01T08:00:00Z", "channelTitle": "$channel", "type": "Text", "reserved": "n$id"}"""
    private fun conversation(id: String, title: String) =
        """{"id": "$id", "type": "Private", "createdAt": "2025-01-01T00:00:00Z", "updateAt": "2025-01-01T00:00:00Z", "title": "$title"}"""
    private fun message(id: Int, conversation: String, content: String) = """{"id": $id, "content": "$content", "customType": 0,
        "conversationId": "$conversation", "type": "Text", "createdAt": "2025-01-01T09:00:00Z", "isEdited": false, "senderId": "care"}"""

    @Before
    fun start() {
        // One account, keyed by TOKEN, for user "me". It holds notifications 1 and 2 in news and 3
        // in tips, and messages 1 and 2 in care and 3 in family.
        data.writeText("""{"accounts": {"$TOKEN": {"userId": "me",
            "channels": [{"id": "news", "title": "News", "createdAt": "2025-01-01T00:00:00Z"},
              {"id": "tips", "title": "Tips", "createdAt": "2025-01-01T00:00:00Z"}],
            "notifications": [${notification("news", 1, "Welcome")}, ${notification("news", 2, "Update")}, ${notification("tips", 3, "Tip")}],
            "conversations": [${conversation("care", "Care team")}, ${conversation("family", "Family")}],
            "messages": [${message(1, "care", "Hello")}, ${message(2, "care", "How are you?")}, ${message(3, "family", "Hi")}]}}}""")
        // Lets code that schedules work run under Robolectric with WorkManager's test setup.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val url = "http://127.0.0.1:$port"
        System.setProperty("lemon.api.url", url)
        System.setProperty("lemon.chat.url", url)
        // The client is built once per process: point it at this test's stand-in.
        ChatClients.client.withUrl(url)
        // Dispatchers.Unconfined starts the block at once on this thread, so the state listener is
        // in place before the test body runs.
        collect { OpalStateManager.getInstance().onStateChange { states += it to System.currentTimeMillis() } }
    }

    /** Hub connections, the connection service and local broadcasts are one per process: each test ends its own. */
    @After
    fun stop() {
        // Collectors are cancelled first, so none is still running while the connection and the
        // servers are stopped.
        jobs.forEach { it.cancel() }
        holdChatConnection()
        if (ChatClients.client.getConnectionState() != null) runBlocking { ChatClients.client.stop() }
        servers.forEach { it.stop() }
        endAppSingletons(context)
    }

    private fun serve() = StandInServer.start(port, data.toPath()).also { servers += it }

    private fun collect(block: suspend () -> Unit) {
        jobs += CoroutineScope(Dispatchers.Unconfined).launch { block() }
    }

    private fun states() = states.map { it.first }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Gives up after ten seconds, printing the recorded states and their times.
            assertTrue("timed out; states $states", System.currentTimeMillis() < deadline)
            // Runs what has been posted to the main thread, such as local broadcasts and the
            // DisConnected emission. Without it, conditions that wait on those never come true.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** An attempt got through once Connected was emitted and the service is idle again. */
    private fun connected() = Connected in states() && OpalService.getInstance().state == OpalState.Idle

    private fun connect() {
        serve()
        ConnectionManager.connectWithToken(context, TOKEN)
        waitFor { connected() }
    }

    /**
     * A set of title and text pairs from every notification posted so far, so order and repeats
     * are ignored.
     */
    private fun shown() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getString(Notification.EXTRA_TEXT) }.toSet()

    private val reactContext by lazy { ReactApplicationContext(context) }
    private val module by lazy { ChatModule(reactContext) }

    /**
     * Fails unless the promise settles within ten seconds. The promise is returned whether it
     * resolved or rejected.
     */
    private fun call(block: (RecordingPromise) -> Unit) = RecordingPromise().also { block(it); assertTrue(it.await(10, TimeUnit.SECONDS)) }

    /**
     * Also demands that the promise resolved, using its text as the failure message, and returns
     * its value as a map.
     */
    private fun value(block: (RecordingPromise) -> Unit) = call(block).also { assertTrue(it.toString(), it.isResolved) }.value as ReadableMap?

    private fun ReadableMap?.items(key: String) = this!!.getArray("items")!!.let { a -> (0 until a.size()).map { a.getMap(it)!!.getString(key) } }

    @Test
    fun tokenFromTheLoginConnectsAndShowsThePendingNotifications() {
        serve()
        // The login's token arrives as a local broadcast and the listener connects with it.
        // Delivery happens when waitFor idles the main looper.
        TokenListener { ConnectionManager.connectWithToken(context, it) }.start(context)
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("authentication_intent").putExtra("access_token", TOKEN))
        waitFor { connected() }

        assertEquals(listOf(Connecting, Connected), states())
        assertEquals(setOf("Welcome" to "Welcome!", "Update" to "Update!", "Tip" to "Tip!"), shown())
        // A second sync now finds nothing, so the connection's own fetch took what was pending.
        assertEquals(emptyList<Any>(), runBlocking { ChatClients.client.syncNotifications() }.notifications)
    }

    @Test
    fun callsAtTheSameTimeStartOneConnection() {
        serve()
        ChatClients.getConfig().accessToken = TOKEN
        // Closes, the login's token and network callbacks may all ask at once.
        OpalService.getInstance().connectIfIdle(context)
        OpalService.getInstance().connectIfIdle(context)
        waitFor { connected() }
        // The extra wait gives any second attempt time to emit its own Connecting before the list
        // is checked.
        Thread.sleep(300)

        assertEquals(listOf(Connecting, Connected), states())
    }

    @Test
    fun refusedServerIsTriedAgainAfterThreeSeconds() {
        // Nothing listens on the port yet, so the first attempt is refused.
        ConnectionManager.connectWithToken(context, TOKEN)
        waitFor { Connecting in states() }
        Thread.sleep(300)
        serve()
        waitFor { connected() }

        assertEquals(listOf(Connecting, Connecting, Connected), states())
        // states[1] is the retry's Connecting. If the first Connecting came at time t, the retry
        // must come at t + 3000 ms or later.
        assertTrue(states[1].second - states[0].second >= 3000)
    }

    @Test
    fun closedConnectionEmitsDisConnectedAndConnectsAgain() {
        connect()
        states.clear()
        // Stopping the only server closes the connection from the server side.
        servers.removeAt(0).stop()
        waitFor { DisConnected in states() }
        // The new server takes the same port, so the client's retry reaches it without being told
        // of it.
        serve()
        waitFor { connected() }

        // DisConnected is emitted on the main thread, the new attempt's Connecting on another: either may come first.
        assertEquals(setOf(DisConnected, Connecting, Connected), states().toSet())
        assertEquals(Connected, states().last())
        assertEquals("CONNECTED", call { module.getConnectionState(it) }.value)
    }

    @Test
    fun chatModuleReadsChannelsAndPagesNotifications() {
        connect()

        assertEquals("CONNECTED", call { module.getConnectionState(it) }.value)
        val channels = value { module.getChannels(it) }
        assertEquals(listOf("news", "tips"), channels.items("id"))
        // Channels come in seeded order. The latest notification in news is Update, whose id 2 is
        // the higher of its two.
        assertEquals("Update", channels!!.getArray("items")!!.getMap(0)!!.getMap("latestNotification")!!.getString("title"))
        // Newest first gives Update (2), then Welcome (1). With lastOrder 2, only ids below 2
        // remain, which leaves Welcome.
        assertEquals(listOf("Update", "Welcome"), value { module.getChannelNotifications(JavaOnlyMap.of("channelId", "news", "limit", 5), it) }.items("title"))
        assertEquals(listOf("Welcome"), value { module.getChannelNotifications(JavaOnlyMap.of("channelId", "news", "lastOrder", 2, "limit", 5), it) }.items("title"))
        // Across all channels, newest first, a limit of 2 keeps ids 3 and 2: Tip and Update.
        assertEquals(listOf("Tip", "Update"), value { module.getNotifications(JavaOnlyMap.of("limit", 2), it) }.items("title"))
    }

    @Test
    fun chatModuleReadsConversationsAndPagesMessages() {
        connect()

        assertEquals(listOf("Care team", "Family"), value { module.getConversations(it) }.items("title"))
        assertEquals("Family", value { module.getConversationInformation(JavaOnlyMap.of("conversationId", "family"), it) }!!.getString("title"))
        // A limit of 1 keeps care's newest message, id 2. lastMessageId 2 then leaves only id 1,
        // Hello.
        assertEquals(listOf("How are you?"), value { module.getConversationMessages(JavaOnlyMap.of("conversationId", "care", "limit", 1), it) }.items("content"))
        assertEquals(listOf("Hello"), value {
            module.getConversationMessages(JavaOnlyMap.of("conversationId", "care", "lastMessageId", 2, "limit", 5), it) }.items("content"))
    }

    @Test
    fun sentMessageComesBackAndIsThenInTheConversationAndTheHub() {
        connect()
        val hubMessages = CopyOnWriteArrayList<String>()
        collect { ChatEventHub.getInstance().collectMessages { hubMessages += it.content } }

        val sent = value { module.sendChannelMessage(send("care", "Better today"), it) }!!
        // senderId comes back as "me", the userId of the account behind TOKEN, since the request
        // carries no sender.
        assertEquals(listOf("Better today", "care", "me"), sent.getMap("message")!!.let { m -> listOf("content", "conversationId", "senderId").map(m::getString) })
        assertEquals(listOf("Better today"), value { module.getConversationMessages(JavaOnlyMap.of("conversationId", "care", "limit", 1), it) }.items("content"))
        waitFor { hubMessages.isNotEmpty() }
        assertEquals(listOf("Better today"), hubMessages)
    }

    private fun send(conversation: String, content: String) = JavaOnlyMap.of("content", content, "conversationId", conversation, "customType", 0, "type", "Text")

    @Test
    fun conversationListenerDeliversThatConversationsMessagesUntilRemoved() {
        connect()
        val events = reactContext.eventEmitter

        // While listening on care, only "To care" of the next two sends should be emitted.
        call { module.addConversationMessageListener("care", it) }
        value { module.sendChannelMessage(send("family", "To family"), it) }
        value { module.sendChannelMessage(send("care", "To care"), it) }
        waitFor { events.events.isNotEmpty() }
        // A listener for another conversation takes the place of the first one.
        call { module.addConversationMessageListener("family", it) }
        value { module.sendChannelMessage(send("care", "Care again"), it) }
        value { module.sendChannelMessage(send("family", "Family again"), it) }
        waitFor { events.events.size > 1 }
        call { module.removeConversationMessageListener(it) }
        value { module.sendChannelMessage(send("family", "Again"), it) }
        // Gives a wrongly delivered "Again" time to arrive before the list is checked.
        Thread.sleep(200)

        // "Care again" went out after the switch and "Again" after the removal, so neither may
        // appear.
        assertEquals(listOf("To care", "Family again"), events.events.map { (it.data as ReadableMap).getString("content") })
        assertEquals(setOf("ConversationMessageEvent"), events.events.map { it.name }.toSet())
    }

    @Test
    fun requestMissingARequiredFieldRejectsWithTheMappersMessage() {
        connect()

        // A send without conversationId rejects the promise. call() returns it without demanding
        // success, and its text carries the required-field message.
        assertEquals("reject moduleFailed: ConversationId is required",
            call { module.sendChannelMessage(JavaOnlyMap.of("content", "Hi", "customType", 0, "type", "Text"), it) }.toString())
    }

    @Test
    fun pushedNotificationConversationChannelAndEventReachTheHub() {
        connect()
        val hub = ChatEventHub.getInstance()
        val reached = CopyOnWriteArrayList<String>()
        collect { hub.collectNotifications { reached += "notification ${it.title}" } }
        collect { hub.collectConversations { reached += "conversation ${it.title}" } }
        collect { hub.collectChannels { reached += "channel ${it.title}" } }
        collect { hub.collectEvents { reached += "event ${it.type}" } }
        val server = servers.single()

        server.push(TOKEN, "ReceiveChannelNotification", JsonParser.parseString(notification("news", 4, "Pushed")).asJsonObject)
        server.push(TOKEN, "ReceiveNewConversation", JsonParser.parseString(conversation("doctor", "Dr. Li")).asJsonObject)
        server.push(TOKEN, "ReceiveNewChannel", JsonParser.parseString("""{"id": "new", "title": "Offers", "createdAt": "2025-01-02T00:00:00Z"}""").asJsonObject)
        server.push(TOKEN, "ReceiveEvent", JsonParser.parseString("""{"type": "Refresh", "customType": 1}""").asJsonObject)
        // The four collectors run independently, so the arrival order is not fixed and a set is
        // compared.
        waitFor { reached.size == 4 }

        assertEquals(setOf("notification Pushed", "conversation Dr. Li", "channel Offers", "event Refresh"), reached.toSet())
        // A new conversation also posts a notification. Its title is the new_conversation_title
        // string, and its text is the conversation's title followed by the
        // new_conversation_message string.
        assertTrue(context.getString(R.string.new_conversation_title) to "Dr. Li" + context.getString(R.string.new_conversation_message) in shown())
    }

    private companion object {
        /**
         * Keys the seeded account and every login and push in these tests.
         */
        const val TOKEN = "token-1"
    }
}
