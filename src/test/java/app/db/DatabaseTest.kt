/*
 * Exercises the app's database through its DAOs and the repositories built on it: PageRepository
 * for reminder logs, ReminderStore for schedules, MedicationRepository for medications. Every log
 * and schedule points at the medication offline id med-1, so most tests insert that medication
 * first, and deleting it must remove both. The fields open the singleton database when the test
 * instance is built, and endAppSingletons drops it after each test. runBlocking lets the tests
 * call the suspend functions on the test thread.
 */
package app.db

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import app.exception.MissingRecordException
import app.medication.DoseStatus
import app.medication.MealTiming
import app.medication.Reminder
import app.medication.ReuseHistory
import app.medication.entity.MedicationEntity
import app.medication.entity.ReminderLogEntity
import app.medication.entity.ReuseHistoryEntity
import app.medication.entity.SourceType
import app.medication.entity.SyncAction
import app.medication.entity.SyncRecord
import com.renvarex.lemonapp.core.database.LemonDatabase
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.MedicationRepository
import testing.endAppSingletons

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val db = LemonDatabase.getInstance(context)
    private val logs = PageRepository(context)
    private val schedules = ReminderStore(context)
    private val medications = MedicationRepository(context)

    /** Each test starts on a fresh database. */
    @After
    fun closeDatabase() {
        endAppSingletons(context)
    }

    /**
     * Inserts use the default id 0, and the tests keep the row id the insert returns. An update
     * passes that id back with only archived changed.
     */
    private fun medication(id: Int = 0, archived: Boolean = false) =
        MedicationEntity(id, "Ibuprofen", "Painkiller", null, "Morning", 1_000L, null, archived, "med-1")

    /**
     * Each log needs its own offline id. The identifier is the column the duplicate test expects
     * to be refused when repeated.
     */
    private fun log(offlineId: String, identifier: String, loggedAt: Long = 5_000L) =
        ReminderLogEntity(0, 4_000L, loggedAt, 1.0, DoseStatus.Take, "Morning", "Ibuprofen", "Painkiller",
            MealTiming.None, identifier, offlineId, "med-1", 1_000L)

    /**
     * Two reminders with different times and dosages, so a round trip through the stored JSON text
     * has to keep both the order and the values.
     */
    private fun schedule() = ReuseHistory(0, 2_000L, null, MealTiming.Before, 2, null, "med-1",
        listOf(Reminder(8_000L, 1.5), Reminder(20_000L, 0.5)), "plan-1")

    @Test
    fun firstCallsAtTheSameTimeShareOneDatabase() {
        // Drops the instance the field initializers opened, so both threads find the singleton
        // empty.
        endAppSingletons(context)
        val built = CopyOnWriteArrayList<LemonDatabase>()
        val callers = List(2) { Thread { built += LemonDatabase.getInstance(context) } }
        // Both callers find no instance and wait for the lock that building runs under.
        synchronized(LemonDatabase) {
            callers.forEach { it.start() }
            // BLOCKED means a thread is waiting to enter a monitor, and here that can only be the
            // one this thread holds. Releasing it after both threads are blocked forces the two
            // first calls to overlap.
            while (callers.any { it.state != Thread.State.BLOCKED }) Thread.sleep(1)
        }
        callers.forEach { it.join() }

        // assertSame checks identity: the second caller must get the first one's instance, not a
        // second build.
        assertSame(built[0], built[1])
    }

    @Test
    fun medicationJobs() = runBlocking {
        val id = db.medicationDao.insert(medication()).toInt()
        assertEquals("med-1", medications.fetchSummary(id)?.offlineId)
        assertEquals(id, medications.summaryByDrugName("Ibuprofen")?.id)

        db.medicationDao.update(medication(id, archived = true))
        // With its only medication archived, the false flag counts none and the true flag counts
        // it, both by name and by category, and one medication is archived.
        assertEquals(listOf(0, 1, 0, 1, 1), listOf(
            medications.countByRealizedDrugName("Ibuprofen", false), medications.countByRealizedDrugName("Ibuprofen", true),
            medications.countByRealizedDrugCategory("Painkiller", false), medications.countByRealizedDrugCategory("Painkiller", true),
            medications.fetchArchived()))

        db.medicationDao.deleteById(id)
        assertNull(medications.fetchSummary(id))
    }

    @Test
    fun reminderLogJobs() = runBlocking {
        db.medicationDao.insert(medication())
        logs.insertItems(listOf(log("log-1", "a"), log("log-2", "b", loggedAt = 6_000L)))
        // fetchRecent(1) returns the single log with the latest loggedAt: 6_000 beats 5_000.
        assertEquals(listOf("log-2"), logs.fetchRecent(1).map { it.offlineId })

        logs.updateDosage("log-1", 2.5)
        assertEquals(listOf(2.5), logs.fetchItems(listOf("log-1")).map { it.dosage })

        logs.deleteByKey("log-1")
        // Asking for a deleted key returns only the rows that remain, without an error.
        assertEquals(listOf("log-2"), logs.fetchItems(listOf("log-1", "log-2")).map { it.offlineId })
    }

    @Test
    fun scheduleJobsKeepRemindersThroughTheirJsonText() = runBlocking {
        db.medicationDao.insert(medication())
        schedules.insertRemindersFromArray(arrayOf(schedule()))
        val stored = schedules.loadReminders(listOf("plan-1")).single()
        assertEquals(schedule().reminders, stored.reminders)

        // An update takes an entity whose reminders are already JSON text. It is built from the
        // stored row with only the frequency changed to 3.
        schedules.updateReminders(listOf(ReuseHistoryEntity(stored.id, stored.reuseDate, stored.tearTime,
            stored.mealTiming, 3, stored.medicationOfflineId, stored.endDate, Reminder.toJsonString(stored.reminders), stored.offlineId)))
        // The lookup key is the medication offline id, not the schedule's plan-1, and it reads
        // back the updated row.
        assertEquals(3, schedules.findReminderByKey("med-1")?.frequency)

        schedules.deleteReminder(stored.id)
        assertTrue(schedules.loadReminders(listOf("plan-1")).isEmpty())
    }

    @Test
    fun deletingAMedicationDeletesItsLogsAndSchedules() = runBlocking {
        val id = db.medicationDao.insert(medication()).toInt()
        logs.insertItems(listOf(log("log-1", "a")))
        schedules.insertRemindersFromArray(arrayOf(schedule()))

        // Only the medication is deleted here. The assertions below check that its logs and
        // schedules went with it.
        db.medicationDao.deleteById(id)

        assertTrue(logs.fetchItems(listOf("log-1")).isEmpty())
        assertTrue(schedules.loadReminders(listOf("plan-1")).isEmpty())
    }

    @Test
    fun duplicateIdentifierAndMissingKeyAreRefused() = runBlocking {
        db.medicationDao.insert(medication())
        logs.insertItems(listOf(log("log-1", "same")))

        // The inner runBlocking is needed because assertThrows takes a plain block that cannot
        // suspend.
        assertThrows(SQLiteConstraintException::class.java) {
            runBlocking { logs.insertItems(listOf(log("log-2", "same"))) }
        }
        // An unknown offline id raises MissingRecordException instead of quietly updating nothing.
        assertThrows(MissingRecordException::class.java) {
            runBlocking { logs.updateDosage("log-9", 1.0) }
        }
        // Makes the block end in Unit. Otherwise runBlocking would return the caught exception and
        // the test method would not be void, which JUnit requires.
        Unit
    }

    @Test
    fun enumsRoundTripAsTheirText() = runBlocking {
        db.medicationDao.insert(medication())
        logs.insertItems(listOf(log("log-1", "a")))
        logs.updateStatus("log-1", DoseStatus.Delayed)
        logs.updateMealTiming("log-1", MealTiming.After)
        db.syncDao.insert(SyncRecord(0, SourceType.MedicationSchedule, SyncAction.Delete, null, "plan-1", false))

        val row = logs.fetchItems(listOf("log-1")).single()
        assertEquals(DoseStatus.Delayed to MealTiming.After, row.status to row.mealTiming)
        val sync = db.syncDao.getUnsyncedBySourceType(SourceType.MedicationSchedule) as List<*>
        assertEquals(SyncAction.Delete, (sync.single() as SyncRecord).actionType)
        // A raw query shows that both enums are stored as their names, e.g. Delayed and After, not
        // as numbers.
        db.openHelper.readableDatabase.query("SELECT status, mealTiming FROM reminderLogs").use {
            it.moveToFirst()
            assertEquals("Delayed After", it.getString(0) + " " + it.getString(1))
        }
    }
}
