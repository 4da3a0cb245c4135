/*
 * Drives the reminder flow end to end under Robolectric. The setup stores one medication through
 * ReminderService and loads today's groups into the ReminderManager singleton. Each test then runs
 * one of ScheduleService's private minute checks by reflection and inspects what the shadow
 * NotificationManager recorded. The first test checks that a due group gives exactly one
 * notification, whose tap intent carries the group key, and that a dismissed group is not posted
 * again. The second feeds that tap intent to MainActivity, first at launch and then as a new
 * intent, with a NotificationListenerReceiver registered. The default zone is UTC during each test
 * and is restored afterwards, with the app singletons ended.
 */
package app.chat.listeners

import android.app.Notification
import android.app.NotificationManager
import app.bridge.PreferencesStore
import app.bridge.ReminderTimeFormatter
import app.notifications.NotificationData
import app.reminder.service.ReminderService
import com.facebook.react.bridge.JavaOnlyMap
import com.renvarex.lemonapp.MainActivity
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toLocalDateTime
import models.SyncConfig
import app.medication2.AddMedication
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
import receivers.NotificationListenerReceiver
import testing.endAppSingletons

@RunWith(RobolectricTestRunner::class)
class ReminderNotificationsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()
    /**
     * The date is taken in UTC explicitly. The field is set before start() switches the default
     * zone, so this keeps the date in step with the UTC groups loaded later.
     */
    private val today = Clock.System.now().toLocalDateTime(kotlinx.datetime.TimeZone.UTC).date
    private val noon = LocalDateTime(today, LocalTime(12, 5))
    /**
     * This is the group key the manager and the notification intents use for 12:05 today. The
     * assertions compare against it instead of rebuilding that text.
     */
    private val key = ReminderTimeFormatter.formatReminderTime(noon)
    private lateinit var manager: ReminderManager

    /** A medication taken daily at 12:05 and 12:05 again (two items in one group) and at 18:00, loaded for today. */
    @Before
    fun start() {
        // Set before storing and loading, so the reminder times written with a Z suffix land on
        // the 12:05 and 18:00 wall-clock times that the key and the checks use.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Stores the same prefix that is passed in SyncConfig below.
        PreferencesStore.putValue(context, "application.syncPrefix", "dev1")
        val medication = AddMedication.fromMap(JavaOnlyMap.of(
            "realizedDrugName", "Aspirin", "realizedDrugCategory", "Painkiller", "title", "Aspirin daily",
            "mealTiming", "Before", "reuseTime", "2024-05-01T00:00:00Z", "createdAt", "2024-05-01T00:00:00Z",
            "frequency", 1, "reminders", listOf("12:05", "12:05", "18:00").map {
                // The reminders are dated on the schedule's first day. The assertions below still
                // expect groups for today at these times, so only the time of day places them.
                mapOf("time" to "2024-05-01T$it:00Z", "dosage" to 1.0) }))
        manager = ReminderManager.getInstance(context)
        runBlocking {
            ReminderService(context).addMedication(medication, SyncConfig("dev1"))
            // Loads for the real current moment, which is why today also comes from the clock. The
            // two 12:05 entries must end up in one group.
            manager.loadTodayReminders(Clock.System.now())
        }
    }

    @After
    fun reset() {
        endAppSingletons(context)
        TimeZone.setDefault(zone)
    }

    /** Runs one of the schedule service's minute checks as if it were [time] now. */
    private fun ScheduleService.check(method: String, time: LocalDateTime) {
        // getDeclaredMethod finds private methods declared on ScheduleService itself, and
        // isAccessible lets invoke call them. The named method must take exactly one
        // LocalDateTime.
        ScheduleService::class.java.getDeclaredMethod(method, LocalDateTime::class.java)
            .apply { isAccessible = true }.invoke(this, time)
    }

    /**
     * Every notification posted and not cancelled, as Robolectric's shadow records them.
     */
    private fun posted() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Reads the moment key and value from the intent saved inside the notification's content
     * PendingIntent, and returns them as a pair.
     */
    private fun Notification.extras() = shadowOf(contentIntent).savedIntent.let {
        it.getStringExtra("notification_moment_key") to it.getStringExtra("notification_moment_value")
    }

    @Test
    fun dueGroupIsPostedOnceUntilDismissed() {
        // Two items at 12:05 and one at 18:00 show that the duplicate time was grouped rather than
        // dropped.
        assertEquals(listOf(2, 1), listOf(key, ReminderTimeFormatter.formatReminderTime(LocalDateTime(today, LocalTime(18, 0))))
            .map { manager.getReminderGroup(it)!!.items.size })
        val service = ScheduleService(context)

        // From 12:01 the look-ahead (12:02, 12:03, 12:04, 12:05) reaches 12:05.
        service.check("notifyNextFiveMinuteMark", LocalDateTime(today, LocalTime(12, 1)))
        val notification = posted().single()
        // The text shows the time in the app's 12-hour form, so it depends on the formatter rather
        // than on the key.
        assertEquals("该服用 下午12:05 的药物了", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("reminder" to key, notification.extras())

        // Cancelled first, so any new post would show up in posted(). The dismissal alone must
        // then keep the 12:05 check from posting again.
        context.getSystemService(NotificationManager::class.java)!!.cancelAll()
        manager.dismissGroup(key)
        service.check("notifyIfDue", noon)
        assertTrue(posted().isEmpty())
    }

    @Test
    fun tapsReachTheActivityAndTheListener() {
        ScheduleService(context).check("notifyIfDue", noon)
        // The intent saved in the PendingIntent stands for the user's tap.
        val tap = shadowOf(posted().single().contentIntent).savedIntent

        // Launching with the tap is expected to leave the notification data pending exactly once
        // and to mark the group dismissed. takePending empties it, so a second call gives null.
        val controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        assertEquals(NotificationData("reminder", key), manager.takePending())
        assertNull(manager.takePending())
        assertTrue(manager.getReminderGroup(key)!!.isDismissed)

        val heard = mutableListOf<Pair<String, String>>()
        NotificationListenerReceiver { type, value -> heard.add(type to value) }.register(context)
        // Undismissed again, so that the second tap's effect can be seen.
        manager.getReminderGroup(key)!!.setDismissed(false)
        // newIntent reaches an activity that is already running. The receiver only hears the
        // result once the main looper has been idled.
        controller.newIntent(tap)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("reminder" to key), heard)
        assertTrue(manager.getReminderGroup(key)!!.isDismissed)

        // Back on Android 12 and later is the platform's: the activity finishes.
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }
}
