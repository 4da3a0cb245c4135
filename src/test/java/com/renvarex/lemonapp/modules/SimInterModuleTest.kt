/*
 * Exercises SimInterModule through the native modules that MainApplication's React packages
 * create, with a local StandInServer seeded from a temporary JSON file. Each test drives the
 * module through RecordingPromise callbacks and waits on them with waitFor. waitFor idles
 * Robolectric's main looper, so main-thread work and broadcasts get delivered while background
 * calls to the server finish. What reaches JavaScript is read back from the context's emitted
 * events, and what reaches storage is read from PreferencesStore. The chat connection, database
 * and buses are process-wide, so stop holds the connection, stops the client, and then resets
 * those singletons.
 */
package com.renvarex.lemonapp.modules

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.work.testing.WorkManagerTestInitHelper
import app.bridge.PreferencesStore
import app.chat.listeners.OpalService
import app.chat.listeners.OpalState
import app.chat.listeners.OpalStateManager
import app.connection.ChatClients
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.RecordingPromise
import com.google.gson.JsonParser
import com.microsoft.signalr.HubConnectionState
import com.renvarex.lemonapp.MainActivity
import com.renvarex.lemonapp.MainApplication
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import standin.StandInServer
import testing.endAppSingletons
import testing.holdChatConnection

/** SimInterModule as MainApplication's packages register it, against the stand-in seeded with one medication and a conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SimInterModuleTest {
    /**
     * One React context is shared by every module the packages create, so events from any of them
     * land in the same emittedEvents list.
     */
    private val application = RuntimeEnvironment.getApplication()
    private val context = ReactApplicationContext(application)
    private lateinit var server: StandInServer
    private lateinit var modules: Map<String, Any>
    /**
     * This getter looks the module up on each call, so it always returns the instance from the
     * current test's setUp.
     */
    private val module get() = modules["SimInterModule"] as SimInterModule

    @Before
    fun start() {
        // The seed gives the token one medication with one schedule and one conversation;
        // initialReminders and medications() in the first test rely on that single medication.
        val data = File.createTempFile("standin-data", ".json").apply { deleteOnExit() }
        data.writeText("""{"accounts": {"$TOKEN": {"userId": "me",
            "medicationDetails": [{"clientId": "med-1", "createdAt": 1735689600000, "realizedDrugCategory": "Tablet",
              "realizedDrugName": "Vitamin D", "title": "Vitamin D daily"}],
            "reuseHistories": [{"clientId": "sched-1", "frequency": 1, "mealTiming": 0, "medicationOfflineId": "med-1",
              "reminders": "[{\"time\":1735718400000,\"dosage\":1.0}]", "reuseDate": 1735689600000}],
            "conversations": [{"id": "care", "type": "Private", "createdAt": "2025-01-01T00:00:00Z", "updateAt": "2025-01-01T00:00:00Z", "title": "Care team"}]}}}""")
        // A socket is bound to port 0 so the OS picks a free port, and it is closed again before
        // that number is passed to the server.
        server = StandInServer.start(ServerSocket(0).use { it.localPort }, data.toPath())
        val url = "http://127.0.0.1:" + server.port()
        System.setProperty("lemon.api.url", url)
        System.setProperty("lemon.chat.url", url)
        // The API and chat properties and the chat client's URL all point at the same local
        // server, so logins, downloads and hub traffic stay in-process.
        ChatClients.client.withUrl(url)
        // WorkManager gets a test instance before any module is created, so work they enqueue goes
        // to it instead of failing for lack of initialisation.
        WorkManagerTestInitHelper.initializeTestWorkManager(application)
        val packages = (application as ReactApplication).reactNativeHost.packages
        modules = packages.flatMap { it.createNativeModules(context) }.associateBy { it.name }
        assertEquals(setOf("SimInterModule", "DataTartModule", "ChatModule"), modules.keys)
        // associateBy silently keeps only one module per name, so this total confirms that the
        // three names above come from three distinct modules and none was dropped as a duplicate.
        assertEquals(3, packages.sumOf { it.createNativeModules(context).size })
    }

    /** The connection, the databases and the buses are one per process: each test ends its own. */
    @After
    fun stop() {
        // The connection is marked under way first, so the client stopped on the next line closes
        // without reconnecting to a server that is about to stop.
        holdChatConnection()
        if (ChatClients.client.getConnectionState() == HubConnectionState.CONNECTED) runBlocking { ChatClients.client.stop() }
        server.stop()
        endAppSingletons(application)
    }

    /**
     * This polls until the condition holds and fails the test once 10 000 ms have passed. Each
     * round runs queued main-looper work and then sleeps 10 ms so background threads can progress.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Connected, and done with the connection's set-up (subscriptions, notification sync, close handler). */
    private fun waitForChat() = waitFor {
        // Being connected alone is not enough: OpalService returns to Idle only after its
        // connection set-up, and tests that push hub events depend on that set-up.
        ChatClients.client.getConnectionState() == HubConnectionState.CONNECTED && OpalService.getInstance().state == OpalState.Idle
    }

    /**
     * The promise is returned once it settles, whether resolved or rejected, so callers can check
     * a rejection's code and message.
     */
    private fun call(block: (RecordingPromise) -> Unit) = RecordingPromise().also { promise ->
        block(promise)
        waitFor { promise.isSettled }
    }

    /**
     * The promise's text is used as the assertion message, so a rejection shows its code and
     * message when the test fails.
     */
    private fun value(block: (RecordingPromise) -> Unit) = call(block).also { assertTrue(it.toString(), it.isResolved) }.value

    /**
     * Pairs come out in emission order. Turning them into a map keeps the last payload for each
     * event name.
     */
    private fun events() = context.emittedEvents.map { it.name to it.data.toString() }

    private fun stored(key: String) = PreferencesStore.getValue(application, key)

    private fun login() = value { module.login(JavaOnlyMap.of("accessToken", TOKEN, "storageId", "store-1", "syncPrefix", "dev1"), it) }

    /**
     * This counts what the local database holds through DataTartModule, not what the server holds.
     */
    private fun medications() = (value { (modules["DataTartModule"] as DataTartModule).getMedicationItems(false, it) } as ReadableArray).size()

    @Test
    fun loginConnectsDownloadsAndLogoutClearsEverything() {
        // Without syncPrefix, login is rejected with code moduleFailed before anything is stored.
        val refused = call { module.login(JavaOnlyMap.of("accessToken", TOKEN, "storageId", "store-1"), it) }
        assertEquals("moduleFailed" to "SyncPrefix is required", refused.code to refused.message)

        login()
        // Each login field is saved under its own application.-prefixed preference key.
        assertEquals(listOf(TOKEN, "store-1", "dev1"), listOf("accessToken", "storageId", "syncPrefix").map { stored("application.$it") })
        // The login's token reaches MainApplication's token listener, which connects the chat.
        waitForChat()

        // The initial download writes the server's single seeded medication to the local database,
        // which is why exactly one item is counted next.
        value { module.initialReminders(it) }
        assertEquals(1, medications())

        // The collector adds states from the thread the bus emits on while the test thread reads
        // them, so a copy-on-write list is used.
        val states = CopyOnWriteArrayList<OpalState>()
        // With the Unconfined dispatcher, collection starts inside launch itself, so the
        // subscription already exists when logout closes the connection.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { OpalStateManager.getInstance().onStateChange { states += it } }
        value { module.logout(it) }
        // Logout removes all three login keys, so each read returns null, and it also empties the
        // local medications.
        assertEquals(listOf(null, null, null), listOf("accessToken", "storageId", "syncPrefix").map { stored("application.$it") })
        assertEquals(0, medications())
        // The stopped client's close is announced on the state bus.
        waitFor { OpalState.DisConnected in states }
        // Cancelling ends the collection so it does not outlive this test's singletons.
        collecting.cancel()
    }

    @Test
    fun initialRemindersRejectsWithTheServersMessage() {
        // The config token is set directly with no login, so the server rejects the download, and
        // its message comes back unchanged as the promise's rejection message.
        ChatClients.getConfig().accessToken = "unknown"

        val refused = call { module.initialReminders(it) }
        assertEquals("moduleFailed" to "Missing or unknown access token", refused.code to refused.message)
    }

    @Test
    fun sharedListenerHandsEachHubEventToJavaScript() {
        // The shared listener is started before login, so it is already attached when the
        // connection comes up and the Connected state event is forwarded.
        value { module.startSharedListener(it) }
        login()
        waitForChat()
        assertTrue(events().contains("OpalStateChangeEvent" to """{"state":"Connected"}"""))

        (modules["ChatModule"] as ChatModule).sendChannelMessage(JavaOnlyMap.of("content", "Hi", "conversationId", "care",
            "customType", 0, "type", "Text"), RecordingPromise())
        // The server sends each hub method to the connection opened with TOKEN. The message sent
        // just before should come back as a MessageEvent.
        server.push(TOKEN, "ReceiveChannelNotification", JsonParser.parseString("""{"channelId": "news", "notificationId": 7,
            "title": "Pushed", "content": "Now", "createdAt": "2025-01-01T08:00:00Z", "channelTitle": "News", "type": "Text", "reserved": "n7"}""").asJsonObject)
        server.push(TOKEN, "ReceiveNewConversation", JsonParser.parseString("""{"id": "doctor", "type": "Private",
            "createdAt": "2025-01-01T00:00:00Z", "updateAt": "2025-01-01T00:00:00Z", "title": "Dr. Li"}""").asJsonObject)
        server.push(TOKEN, "ReceiveNewChannel", JsonParser.parseString("""{"id": "offers", "title": "Offers", "createdAt": "2025-01-02T00:00:00Z"}""").asJsonObject)
        server.push(TOKEN, "ReceiveEvent", JsonParser.parseString("""{"type": "Refresh", "customType": 1}""").asJsonObject)

        val names = listOf("MessageEvent", "NotificationEvent", "NewConversationEvent", "NewChannelEvent", "AppEventEvent")
        // Events may arrive in any order, so the test waits until all five names have appeared at
        // least once.
        waitFor { events().map { it.first }.containsAll(names) }
        val payload = events().toMap()
        assertTrue(payload["MessageEvent"]!!.contains("\"content\":\"Hi\""))
        assertTrue(payload["NotificationEvent"]!!.contains("\"title\":\"Pushed\""))
        assertTrue(payload["NewConversationEvent"]!!.contains("\"title\":\"Dr. Li\""))
        assertTrue(payload["NewChannelEvent"]!!.contains("\"title\":\"Offers\""))
        assertTrue(payload["AppEventEvent"]!!.contains("\"type\":\"Refresh\""))
    }

    @Test
    fun storageBuildChannelAndOverlayPermission() {
        value { module.setStorageItem("theme", "dark", it) }
        // The stored value can be read back before removal. After removal, getStorageItem resolves
        // with null rather than rejecting.
        assertEquals("dark", value { module.getStorageItem("theme", it) })
        value { module.removeStorageItem("theme", it) }
        assertNull(value { module.getStorageItem("theme", it) })
        assertEquals("Default", value { module.getBuildChannel(it) })

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The resumed activity becomes the context's current activity, which is what
        // requestOverlayPermission starts the settings screen from.
        context.onHostResume(activity)
        ShadowSettings.setCanDrawOverlays(false)
        assertEquals(false, value { module.hasOverlayPermission(it) })
        // Without the permission, the request resolves true and starts the overlay settings screen
        // for a result, as the next assertion checks.
        assertEquals(true, value { module.requestOverlayPermission(it) })
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivityForResult.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(true, value { module.hasOverlayPermission(it) })
        // With the permission already granted, the request resolves false.
        assertEquals(false, value { module.requestOverlayPermission(it) })
    }

    @Test
    fun notificationTapsAndDeviceTimeChangesReachJavaScript() {
        val tap = Intent(application, MainActivity::class.java)
            .putExtra("notification_moment_key", "reminder").putExtra("notification_moment_value", "2025@01-01@08:00")
        // The tap's two extras travel in the launch intent, and the module exposes them as type
        // and value.
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        val response = value { module.getLastNotificationResponse(it) } as ReadableMap
        assertEquals("reminder" to "2025@01-01@08:00", response.getString("type") to response.getString("value"))
        // The response is handed out only once; a second read resolves with null.
        assertNull(value { module.getLastNotificationResponse(it) })

        // Delivering the same tap to the running activity emits it to JavaScript as
        // NotificationListenerEvent instead of storing it.
        activity.newIntent(tap)
        for (action in listOf(Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIMEZONE_CHANGED)) {
            application.sendBroadcast(Intent(action))
        }
        // The broadcasts' receivers run on the paused main looper, so it is idled before the
        // events are read.
        shadowOf(Looper.getMainLooper()).idle()

        val seen = events().toMap()
        assertEquals("""{"type":"reminder","value":"2025@01-01@08:00"}""", seen["NotificationListenerEvent"])
        assertTrue(seen["DeviceTimeHasChange"]!!.startsWith("""{"time":""""))
        assertTrue(seen["DeviceDateHasChange"]!!.startsWith("""{"date":""""))
        // The time zone event carries the system default zone's id. The time and date events are
        // only checked for their keys, because their values depend on the clock.
        assertEquals("""{"timeZone":"${java.time.ZoneId.systemDefault().id}"}""", seen["TimeZoneHasChange"])
    }

    private companion object {
        const val TOKEN = "token-1"
    }
}
