/*
 * Tests the React Native module DataTartModule the way JavaScript would: JavaOnlyMap and
 * JavaOnlyArray arguments, a RecordingPromise per call. It then reads the resolved values, the
 * events emitted on the context and the rows written to the sync table. The default zone is
 * Asia/Seoul, so local days and the stored UTC times differ. call waits for the promise to settle,
 * and value also requires a resolution and returns it. Most tests store the sync prefix dev1
 * first, because an add with sync on is refused without one.
 */
package com.renvarex.lemonapp.modules

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bridge.PreferencesStore
import app.chat.listeners.ReminderManager
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.RecordingPromise
import com.renvarex.lemonapp.core.database.LemonDatabase
import com.renvarex.lemonapp.modules.DataTartModule.Companion.FAILED
import com.renvarex.lemonapp.modules.DataTartModule.Companion.SAVE_FAILED
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.endAppSingletons

@RunWith(RobolectricTestRunner::class)
class DataTartModuleTest {
    private val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
    private val zone = TimeZone.getDefault()
    private lateinit var module: DataTartModule

    /** Days are the device's: Seoul's 08:00 is the previous day's 23:00 in UTC. */
    @Before
    fun start() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"))
        module = DataTartModule(context)
    }


    @After
    fun reset() {
        endAppSingletons(context)
        TimeZone.setDefault(zone)
    }

    /**
     * Waits up to 10 s so the module can settle the promise asynchronously. A timeout fails the
     * test instead of hanging it.
     */
    private fun call(block: (RecordingPromise) -> Unit) =
        RecordingPromise().also { block(it); assertTrue(it.await(10, TimeUnit.SECONDS)) }

    /**
     * The promise's toString is the failure message, so a rejection shows its code and message.
     */
    private fun value(block: (RecordingPromise) -> Unit) = call(block).also { assertTrue(it.toString(), it.isResolved) }.value

    /**
     * getMap with !! fails on a null element instead of skipping it.
     */
    private fun ReadableArray.maps() = (0 until size()).map { getMap(it)!! }

    /**
     * Times carry +09:00 and are dated May 1, the schedule's start. The reminders then fall at
     * these Seoul hours on later days, e.g. 8 and 20 on the 10th.
     */
    private fun medication(name: String, vararg times: String) = JavaOnlyMap.of(
        "realizedDrugName", name, "realizedDrugCategory", "Painkiller", "title", "$name daily", "mealTiming", "Before",
        "reuseTime", "2024-05-01T00:00:00+09:00", "createdAt", "2024-05-01T00:00:00Z", "frequency", 1,
        "reminders", times.map { mapOf("time" to "2024-05-01T$it:00+09:00", "dosage" to 1.0) })

    /** Adds the medication; its summary map. */
    private fun add(name: String, vararg times: String) =
        (value { module.addMedication(medication(name, *times), false, it) } as ReadableMap).getMap("medicationSummary")!!

    /**
     * loggedAt is 08:05 Seoul. The offline id from-js is not kept: the stored log gets a dev1- id,
     * as the day test checks.
     */
    private fun log(medicationOfflineId: String, reminderTime: String) = JavaOnlyMap.of(
        "reminderTime", reminderTime, "realizedDrugName", "Aspirin", "realizedDrugCategory", "Painkiller", "status", "Take",
        "loggedAt", "2024-05-10T08:05:00+09:00", "dosage", 0.5, "title", "Aspirin daily", "mealTiming", "Before",
        "offlineId", "from-js", "medicationOfflineId", medicationOfflineId, "medicationCreatedAt", "2024-05-01T00:00:00Z")

    /** The day's entries, as calculationReminderLogs or calculationCurrentReminderLogs gives them. */
    private fun day(date: String, current: Boolean = false) = (value {
        // current selects calculationCurrentReminderLogs. The log test expects it to give the same
        // list as the plain call for any time within that local day.
        if (current) module.calculationCurrentReminderLogs(date, it) else module.calculationReminderLogs(date, it)
    } as ReadableArray).maps()

    /** An entry as (name, local hour, status, dosage). */
    private fun ReadableMap.brief() = listOf(getString("realizedDrugName"),
        java.time.Instant.parse(getString("reminderTime")).atZone(java.time.ZoneId.systemDefault()).hour,
        getString("status"), getDouble("dosage"))

    /**
     * Keeps only the part after the first dot, so just the event's own name is compared.
     */
    private fun events() = context.emittedEvents.map { it.name.substringAfter('.') }

    private fun syncRows() = LemonDatabase.getInstance(context).openHelper.readableDatabase
        .query("SELECT sourceType, actionType, sourceIdentifier FROM sync ORDER BY id").use {
            // One string per row, sourceType actionType sourceIdentifier, in id order.
            generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getString(1)} ${it.getString(2)}" else null }.toList()
        }

    @Test
    fun addMedicationThenReadAndEditIt() {
        // With no prefix stored, adding with sync on is refused with SAVE_FAILED and nothing needs
        // undoing.
        val refused = call { module.addMedication(medication("Aspirin", "08:00"), true, it) }
        assertEquals(SAVE_FAILED to "SyncPredixId value must be non-null", refused.code to refused.message)

        PreferencesStore.putValue(context, "application.syncPrefix", "dev1")
        val added = value { module.addMedication(medication("Aspirin", "08:00", "20:00"), true, it) } as ReadableMap
        val summary = added.getMap("medicationSummary")!!
        val id = summary.getInt("id")
        val offlineId = summary.getString("offlineId")!!
        val schedule = added.getMap("reuseHistorySummary")!!
        // The new offline id is the stored prefix followed by a dash.
        assertTrue(offlineId.startsWith("dev1-"))
        // Two times give two reminders, and the frequency is the 1 that was passed in.
        assertEquals(listOf(2, 1), listOf(schedule.getArray("reminders")!!.size(), schedule.getInt("frequency")))
        // One event only, although both a medication and a schedule were stored.
        assertEquals(listOf("MedicationAddEvent"), events())

        // Only id and notes are given, and this adds a single MedicationDetails Update sync row.
        value { module.updateMedicationDetails(JavaOnlyMap.of("id", id, "notes", "after meals"), it) }
        val description = value { module.getMedicationDescription(id, it) } as ReadableMap
        assertEquals("after meals" to schedule, description.getString("notes") to description.getMap("reuseHistorySummary"))
        // Even after the notes edit, getMedication equals the map addMedication resolved with.
        assertEquals(added, value { module.getMedication(id, it) })
        assertEquals(summary, value { module.getMedicationSummary(id, it) })
        assertEquals(summary, value { module.getMedicationSummaryByRealizedDrugName("Aspirin", it) })
        // Unknown ids and names resolve to null rather than rejecting.
        assertNull(value { module.getMedicationSummary(id + 1, it) })
        assertNull(value { module.getMedicationSummaryByRealizedDrugName("Codeine", it) })
        assertNull(value { module.getMedication(id + 1, it) })
        // In order: the medication and its schedule on add, then the notes update.
        assertEquals(listOf("MedicationDetails Add $offlineId", "MedicationSchedule Add ${schedule.getString("offlineId")}",
            "MedicationDetails Update $offlineId"), syncRows())
    }

    @Test
    fun archiveUnarchiveAndDelete() {
        PreferencesStore.putValue(context, "application.syncPrefix", "dev1")
        val aspirin = add("Aspirin", "08:00")
        val id = aspirin.getInt("id")
        add("Ibuprofen", "09:00")
        value { module.addReminderLogs(JavaOnlyArray.of(
            log(aspirin.getString("offlineId")!!, "2024-05-10T08:00:00+09:00")), false, it) }

        value { module.archiveMedication(id, true, it) }
        // false lists only the unarchived medication, 1, and true lists both, 2.
        assertEquals(listOf(1, 2), listOf(false, true).map { all -> (value { module.getMedicationItems(all, it) } as ReadableArray).size() })
        // With Aspirin archived, the category count is 1 without archived medications and 2 with
        // them. The name check finds Aspirin only when archived ones count, and one medication is
        // archived.
        assertEquals(listOf(1, 2, false, true, 1), listOf(
            value { module.countMedicationByRealizedDrugCategory("Painkiller", false, it) },
            value { module.countMedicationByRealizedDrugCategory("Painkiller", true, it) },
            value { module.hasMedicationByRealizedDrugName("Aspirin", false, it) },
            value { module.hasMedicationByRealizedDrugName("Aspirin", true, it) },
            value { module.manyArchivedMedications(it) }))
        // An archived medication reminds of nothing; its log stays in the day's list.
        assertEquals(listOf(listOf("Aspirin", 8, "Take", 0.5), listOf("Ibuprofen", 9, null, 1.0)),
            day("2024-05-10T12:00:00+09:00").map { it.brief() })

        value { module.unarchiveMedication(id, it) }
        assertEquals(0, value { module.manyArchivedMedications(it) })
        // Unarchiving clears isArchived on the summary.
        assertEquals(false, (value { module.getMedication(id, it) } as ReadableMap).getMap("medicationSummary")!!.getBoolean("isArchived"))

        value { module.deleteMedication(id, true, it) }
        assertNull(value { module.getMedication(id, it) })
        // Its schedule and its log went with it.
        assertEquals(listOf("Ibuprofen"), day("2024-05-10T12:00:00+09:00").map { it.getString("realizedDrugName") })
        // The adds here passed false and emitted no event, unlike the add with true in the first
        // test.
        assertEquals(listOf("MedicationUpdateEvent", "MedicationDeleteEvent"), events())
        // Aspirin's rows are Add, two Updates for archive and unarchive, then Delete. The Add row
        // appears even though that add passed false.
        assertEquals(listOf("Add", "Update", "Update", "Delete"), syncRows().filter { it.startsWith("MedicationDetails") &&
            it.endsWith(aspirin.getString("offlineId")!!) }.map { it.split(' ')[1] })
    }

    @Test
    fun logsOfADayAndTheirEdits() {
        PreferencesStore.putValue(context, "application.syncPrefix", "dev1")
        val offlineId = add("Aspirin", "08:00", "20:00").getString("offlineId")!!
        // One log for 08:00 on the 10th and one for 20:00 on the 9th.
        value { module.addReminderLogs(JavaOnlyArray.of(log(offlineId, "2024-05-10T08:00:00+09:00"),
            log(offlineId, "2024-05-09T20:00:00+09:00")), true, it) }
        // A null title makes the whole batch fail. The batch's valid first log is not stored
        // either, as the count of 2 shows.
        val broken = log(offlineId, "2024-05-10T20:00:00+09:00").apply { putNull("title") }
        val refused = call { module.addReminderLogs(JavaOnlyArray.of(
            log(offlineId, "2024-05-11T08:00:00+09:00"), broken), true, it) }
        assertEquals(SAVE_FAILED to "Title is required", refused.code to refused.message)
        assertEquals(2, (value { module.getMedicationReminderLogs(offlineId, it) } as ReadableArray).size())

        val today = day("2024-05-10T12:00:00+09:00")
        // The 9th's log is not in the 10th's list. The 08:00 entry carries the log's status and
        // 0.5 dosage, while 20:00 is an unlogged reminder with null status and the schedule's 1.0.
        // Hours are local: 2024-05-09T23:00:00Z reads as 8.
        assertEquals(listOf(listOf("Aspirin", 8, "Take", 0.5), listOf("Aspirin", 20, null, 1.0)), today.map { it.brief() })
        // 01:00 Seoul is still the 10th locally, though it is 16:00 on the 9th in UTC, so the
        // current-day call gives the same list.
        assertEquals(today, day("2024-05-10T01:00:00+09:00", current = true))
        val logId = today[0].getString("offlineId")!!
        assertTrue(logId.startsWith("dev1-"))

        value { module.updateReminderLogDosage(logId, 1.5, true, it) }
        value { module.updateReminderLogLoggedAt(logId, "2024-05-10T08:30:00+09:00", true, it) }
        value { module.updateReminderLogMealTiming(logId, "After", true, it) }
        value { module.updateReminderLogStatus(logId, "Skipped", true, it) }
        val edited = day("2024-05-10T12:00:00+09:00")[0]
        // loggedAt comes back in UTC: 08:30 Seoul on the 10th is 23:30 on the 9th.
        assertEquals(listOf("Skipped", 1.5, "2024-05-09T23:30:00Z", "After"), listOf(edited.getString("status"),
            edited.getDouble("dosage"), edited.getString("loggedAt"), edited.getString("mealTiming")))

        // An unknown status is rejected with FAILED, not SAVE_FAILED, and so are an unparsable day
        // and an unparsable loggedAt.
        val badStatus = call { module.updateReminderLogStatus(logId, "Eaten", true, it) }
        assertEquals(FAILED to "Status is required", badStatus.code to badStatus.message)
        assertEquals(FAILED, call { module.calculationReminderLogs("10 May", it) }.code)
        assertEquals(FAILED, call { module.updateReminderLogLoggedAt(logId, "later", true, it) }.code)

        // Undo removes the log, so the 08:00 entry falls back to a null status.
        value { module.undoReminderLog(logId, true, it) }
        assertEquals(listOf(null, null), day("2024-05-10T12:00:00+09:00").map { it.getString("status") })
        // One LogAddEvent for the two-log batch and one LogUpdateEvent per edit. The refused batch
        // and the failed calls emitted nothing.
        assertEquals(listOf("LogAddEvent") + List(4) { "LogUpdateEvent" } + "LogDeleteEvent", events())
        // drop(2) skips the medication and schedule Add rows. Each stored log has its own Log Add
        // row.
        assertEquals(listOf("Log Add", "Log Add") + List(4) { "Log Update" } + "Log Delete",
            syncRows().drop(2).map { it.substringBeforeLast(' ') })
    }

    @Test
    fun aScheduleUpdateKeepsTheEarlierDays() {
        PreferencesStore.putValue(context, "application.syncPrefix", "dev1")
        val id = add("Aspirin", "08:00", "20:00").getInt("id")
        // A new schedule from the 10th, with frequency 2 and one 09:00 reminder.
        value { module.updateMedicationSchedule(JavaOnlyMap.of("id", id, "reuseTime", "2024-05-10T00:00:00+09:00",
            "frequency", 2, "reminders", listOf(mapOf("time" to "2024-05-01T09:00:00+09:00", "dosage" to 2.0))), true, it) }

        // The 9th keeps the old 08:00 and 20:00. From the 10th only 09:00 applies: the 10th has
        // it, the 11th has none and the 12th has it again.
        assertEquals(listOf(listOf(8, 20), listOf(9), listOf(), listOf(9)), (9..12).map { date ->
            day("2024-05-%02dT12:00:00+09:00".format(date)).map { it.brief()[1] } })
        val schedule = (value { module.getMedication(id, it) } as ReadableMap).getMap("reuseHistorySummary")!!
        // reuseDate is the new start in UTC: Seoul midnight on the 10th is 15:00 on the 9th.
        assertEquals(listOf(2, "2024-05-09T15:00:00Z"), listOf(schedule.getInt("frequency"), schedule.getString("reuseDate")))
        assertEquals(listOf("MedicationUpdateEvent"), events())
        // The old schedule gets an Update and the new one an Add, which is how the earlier days
        // keep their times.
        assertEquals(listOf("MedicationSchedule Update", "MedicationSchedule Add"), syncRows().drop(2).map { it.substringBeforeLast(' ') })
    }

    @Test
    fun todaysGroupsAndTheDaysTurn() = runBlocking {
        PreferencesStore.putValue(context, "application.syncPrefix", "dev1")
        add("Aspirin", "08:00", "20:00")
        add("Ibuprofen", "08:00")
        val codeine = add("Codeine", "08:00").getString("offlineId")!!
        // Codeine's 08:00 dose on the 10th is logged before loading, with false as in the other
        // adds here.
        value { module.addReminderLogs(JavaOnlyArray.of(log(codeine, "2024-05-10T08:00:00+09:00")), false, it) }
        val manager = ReminderManager.getInstance(context)

        // Keys are built from local time, as in 2024@05-10@08:00 for Seoul 08:00 on the 10th.
        manager.loadTodayReminders(Instant.parse("2024-05-10T12:00:00+09:00"))
        // A reminder already logged is left out.
        assertEquals(listOf("Aspirin", "Ibuprofen"), manager.getReminderGroup("2024@05-10@08:00")!!.items.map { it.realizedDrugName })
        assertEquals(listOf("Aspirin"), manager.getReminderGroup("2024@05-10@20:00")!!.items.map { it.realizedDrugName })

        // sendBroadcastSync delivers to registered receivers before returning. next_time 15:00Z is
        // Seoul midnight, the start of the 11th.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(
            Intent("schedule_intent").putExtra("next_time", "2024-05-10T15:00:00Z"))
        val deadline = System.currentTimeMillis() + 10_000
        // The reload completes asynchronously, so this polls for up to 10 s until the 11th's 08:00
        // group holds three items. Codeine is back because its log was for the 10th.
        while (manager.getReminderGroup("2024@05-11@08:00")?.items?.size != 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(3, manager.getReminderGroup("2024@05-11@08:00")?.items?.size)
        // The 10th's groups are replaced, not kept alongside the new day's.
        assertNull(manager.getReminderGroup("2024@05-10@08:00"))
    }
}
