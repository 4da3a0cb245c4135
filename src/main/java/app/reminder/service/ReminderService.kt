/*
 * Each write changes rows through a repository or store and then appends a SyncRecord. Where
 * several rows change together, one Room transaction covers them all. Reads never load stored
 * reminders: they rebuild the day's reminders from schedule rows (ReuseHistoryEntity) and match
 * them to dose logs through the key ReminderLog.composeKey makes from the reminder's
 * epoch-millisecond time and the medication's offline id. Schedules are not edited in place; a
 * change closes one by setting its tearTime and inserts a new one, so earlier days still resolve
 * against the old reminders.
 */
package app.reminder.service

import android.content.Context
import androidx.room.withTransaction
import app.bridge.DateTimeMerger
import app.db.PageRepository
import app.db.ReminderStore
import app.exception.MissingRecordException
import app.medication.DoseStatus
import app.medication.MealTiming
import app.medication.Reminder
import app.medication.ReminderLog
import app.medication.ReuseHistory
import app.medication.entity.MedicationEntity
import app.medication.entity.MedicationEntityKt
import app.medication.entity.ReminderLogEntity
import app.medication.entity.ReuseHistoryEntity
import app.medication.entity.SourceType
import app.medication.entity.SyncAction
import app.medication.entity.SyncRecord
import app.medication2.AddMedication
import app.medication2.MedicationDescription
import app.medication2.MedicationItem
import app.medication2.ReminderLogDetails
import app.medication2.UpdateMedicationDetails
import com.renvarex.lemonapp.core.database.LemonDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import models.ReminderLogMapper
import models.SyncConfig
import models.UpdateMedicationSchedule
import repository.MedicationRepository

/**
 * Medications, their schedules and dose logs on the local database. Every change the server must
 * hear of leaves a row in the sync table (source type, action, the row's offline id) for the sync
 * worker.
 *
 * A schedule's reminders are due every `frequency` days (0 or 1: every day), counted from the
 * calendar date of its reuseDate in the device's time zone, from the reuseDate instant on, before
 * its tearTime and up to its endDate (inclusive).
 */
class ReminderService(context: Context) {
    /**
     * withTransaction on this instance wraps the multi-row writes below, and record() writes
     * through syncDao taken from the same database.
     */
    private val database = LemonDatabase.getInstance(context)
    private val medicationRepository = MedicationRepository(context)
    private val reminderStore = ReminderStore(context)
    private val pageRepository = PageRepository(context)
    private val syncDao = database.syncDao

    /** Stores the medication and its first schedule, both with new offline ids. */
    suspend fun addMedication(medication: AddMedication, config: SyncConfig): MedicationItem {
        // Both ids are drawn before the transaction, so the schedule row can carry the
        // medication's offline id as its medicationOfflineId and the two sync records can name
        // both rows.
        val medicationOfflineId = config.newOfflineId()
        val scheduleOfflineId = config.newOfflineId()
        // The medication, the schedule and both sync records commit together or not at all; the
        // block's result is the new medication's row id.
        val id = database.withTransaction {
            val id = medicationRepository.insert(MedicationEntity(0, medication.realizedDrugName, medication.realizedDrugCategory,
                medication.notes, medication.title, medication.createdAt, medication.drugId, false, medicationOfflineId))
            // A null tearTime leaves the schedule with no upper bound in reminderTimes until
            // updateMedicationSchedule closes it. The reminders list is stored as a JSON string.
            reminderStore.insertReminder(ReuseHistoryEntity(0, medication.reuseTime, null, medication.mealTiming, medication.frequency,
                medicationOfflineId, medication.endDate, Reminder.toJsonString(medication.reminders), scheduleOfflineId))
            record(SourceType.MedicationDetails, SyncAction.Add, medicationOfflineId)
            record(SourceType.MedicationSchedule, SyncAction.Add, scheduleOfflineId)
            id
        }
        // Reads the row back the way getMedicationWithDetails does; a row missing right after
        // commit surfaces as MissingRecordException.
        return getMedicationWithDetails(id) ?: throw MissingRecordException()
    }

    /**
     * Stores the dose logs in one go, each under a new offline id and keyed to its reminder by
     * identifierContains; a clash with a stored key stores none of them.
     */
    suspend fun saveLogs(details: List<ReminderLogDetails>, config: SyncConfig) {
        // A log without loggedAt takes its reminder time as its logged time. Its key joins the
        // reminder's epoch-millisecond text with the medication's offline id, the same key
        // getScheduleForDate builds to match logs to reminders.
        val entities = details.map {
            ReminderLogEntity(0, it.reminderTime, it.loggedAt ?: it.reminderTime, it.dosage, it.status, it.title,
                it.realizedDrugName, it.realizedDrugCategory, it.mealTiming,
                ReminderLog.composeKey(it.reminderTime.toString(), it.medicationOfflineId), config.newOfflineId(),
                it.medicationOfflineId, it.medicationCreatedAt)
        }
        // Logs and their sync records share one transaction, so a failed insert, such as a key
        // clash, leaves neither behind.
        database.withTransaction {
            pageRepository.insertItems(entities)
            syncDao.insertAll(entities.map { SyncRecord(0, SourceType.Log, SyncAction.Add, null, it.offlineId, false) })
        }
    }

    /** Archives the medication. */
    suspend fun archiveMedication(id: Int) = setArchived(id, true)

    /** Takes the medication out of the archive. */
    suspend fun unarchiveMedication(id: Int) = setArchived(id, false)

    /** Deletes the medication; its schedules and logs go with it. */
    suspend fun deleteMedicationAndSchedules(id: Int) {
        // The row is looked up first so its offline id is still at hand for the sync record after
        // the delete. An unknown id throws MissingRecordException before anything is removed.
        val medication = findMedication(id)
        medicationRepository.deleteById(id)
        // Only the medication's delete is recorded here; no schedule or log sync records are
        // written.
        record(SourceType.MedicationDetails, SyncAction.Delete, medication.offlineId)
    }

    /** The medication with its open schedule, or null when there is no such medication. */
    suspend fun getMedicationWithDetails(id: Int): MedicationItem? =
        medicationRepository.findById(id)?.let { toItem(it) }

    /**
     * Unlike getMedicationWithDetails, an unknown id throws MissingRecordException instead of
     * returning null; the schedule is looked up by the medication's offline id.
     */
    suspend fun getMedicationDetails(id: Int): MedicationDescription {
        val m = findMedication(id)
        return MedicationDescription(m.medicationId, m.realizedDrugName, m.realizedDrugCategory, m.notes, m.title,
            m.createdAt, m.drugId, m.isArchived, m.offlineId, reminderStore.findReminder(m.offlineId))
    }

    /**
     * Each medication gets its own schedule lookup through toItem; includeTrashed goes to the
     * repository unchanged.
     */
    suspend fun getAllMedications(includeTrashed: Boolean): List<MedicationItem> =
        medicationRepository.findAll(includeTrashed).map { toItem(it) }

    /** Replaces the notes. */
    suspend fun updateMedication(details: UpdateMedicationDetails) {
        // Only notes change; the private copy below carries every other column over, the archived
        // flag included.
        val medication = findMedication(details.id)
        medicationRepository.update(medication.copy(notes = details.notes))
        record(SourceType.MedicationDetails, SyncAction.Update, medication.offlineId)
    }

    /**
     * Closes the open schedule at the new one's reuseTime and opens the new one, so the days before
     * keep their old reminders.
     */
    suspend fun updateMedicationSchedule(schedule: UpdateMedicationSchedule, config: SyncConfig) {
        // A missing medication throws before the transaction starts; the new schedule's offline id
        // is drawn up front.
        val medication = findMedication(schedule.id)
        val offlineId = config.newOfflineId()
        database.withTransaction {
            // If findReminderByKey returns a schedule, it is rewritten with tearTime set to the
            // new reuseTime and everything else unchanged; with none, only the new schedule is
            // inserted. Example: old schedule from day 1, new reuseTime on day 10 at 08:00.
            // Reminders before that moment still come from the old schedule, later ones from the
            // new, because reminderTimes keeps at >= reuseDate and at < tearTime.
            reminderStore.findReminderByKey(medication.offlineId)?.let {
                reminderStore.updateReminders(listOf(ReuseHistoryEntity(it.id, it.reuseDate, schedule.reuseTime, it.mealTiming,
                    it.frequency, it.medicationOfflineId, it.endDate, Reminder.toJsonString(it.reminders), it.offlineId)))
                record(SourceType.MedicationSchedule, SyncAction.Update, it.offlineId)
            }
            reminderStore.insertReminder(ReuseHistoryEntity(0, schedule.reuseTime, null, schedule.mealTiming, schedule.frequency,
                medication.offlineId, schedule.endDate, Reminder.toJsonString(schedule.reminders), offlineId))
            record(SourceType.MedicationSchedule, SyncAction.Add, offlineId)
        }
    }

    /**
     * Once its log is gone, the reminder's key matches nothing, so getScheduleForDate lists that
     * reminder as due again.
     */
    suspend fun deleteLog(offlineId: String) {
        pageRepository.deleteByKey(offlineId)
        record(SourceType.Log, SyncAction.Delete, offlineId)
    }

    /**
     * Each log edit changes one column by offline id and then queues a Log Update record naming
     * that same id.
     */
    suspend fun updateLogDosage(offlineId: String, dosage: Double) {
        pageRepository.updateDosage(offlineId, dosage)
        record(SourceType.Log, SyncAction.Update, offlineId)
    }

    /**
     * Stored as epoch milliseconds. The log's key was built from reminderTime and stays as it was,
     * so the log still matches the same reminder.
     */
    suspend fun updateLogDate(offlineId: String, loggedAt: Instant) {
        pageRepository.updateLoggedAt(offlineId, loggedAt.toEpochMilliseconds())
        record(SourceType.Log, SyncAction.Update, offlineId)
    }

    suspend fun updateLogMealTiming(offlineId: String, mealTiming: MealTiming) {
        pageRepository.updateMealTiming(offlineId, mealTiming)
        record(SourceType.Log, SyncAction.Update, offlineId)
    }

    suspend fun updateLogStatus(offlineId: String, status: DoseStatus) {
        pageRepository.updateStatus(offlineId, status)
        record(SourceType.Log, SyncAction.Update, offlineId)
    }

    /**
     * Same as getScheduleForDate with both logged reminders and unmatched logs included.
     */
    suspend fun getDailySchedule(date: Instant): List<ReminderLogDetails> = getScheduleForDate(date)

    /**
     * The reminders of date's day (device time zone) from the schedules of medications not archived,
     * each taken from its dose log once logged; with includeLogged, the day's logs that match no
     * reminder follow too, and without it every logged reminder is left out. Ordered by time.
     */
    suspend fun getScheduleForDate(date: Instant, includeLogged: Boolean = true): List<ReminderLogDetails> {
        // start and end bound the local day in epoch milliseconds, end exclusive. Taking the next
        // day's start rather than adding 24 hours keeps 23- and 25-hour days right across
        // daylight-saving changes.
        val timeZone = TimeZone.currentSystemDefault()
        val day = date.toLocalDateTime(timeZone).date
        val start = day.atStartOfDayIn(timeZone).toEpochMilliseconds()
        val end = day.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone).toEpochMilliseconds()
        // If two logs in range share a key, associateBy keeps the later one in the list.
        val logs = pageRepository.fetchInRange(start, end).associateBy { it.identifierContains }
        val schedules = reminderStore.loadRemindersBetween(start, end, day.toString())
        // One query covers every medication the schedules name; archived ones are dropped here, so
        // their schedules are skipped in the loop.
        val medications = medicationRepository.findByOfflineIds(schedules.map { it.medicationOfflineId }.distinct())
            .filter { !it.isArchived }.associateBy { it.offlineId }
        // Keys of logs already placed against a reminder, so the final pass adds only the
        // leftovers.
        val matched = mutableSetOf<String>()
        val result = mutableListOf<ReminderLogDetails>()
        for (schedule in schedules) {
            // Schedules of archived or missing medications yield nothing.
            val medication = medications[schedule.medicationOfflineId] ?: continue
            for ((at, dosage) in reminderTimes(schedule, day, timeZone)) {
                val key = ReminderLog.composeKey(at.toString(), medication.offlineId)
                val log = logs[key]
                // A logged reminder is replaced by its log, or left out when includeLogged is
                // false; its key is marked either way.
                if (log != null) {
                    matched.add(key)
                    if (includeLogged) result.add(ReminderLogMapper.toDetails(log))
                } else {
                    // A reminder not yet logged is built from the medication and the schedule,
                    // with status and loggedAt null and the composed key in the offline-id slot.
                    result.add(ReminderLogDetails(at, medication.realizedDrugName, medication.realizedDrugCategory, null,
                        null, dosage, medication.title, schedule.mealTiming, key, medication.offlineId, medication.createdAt))
                }
            }
        }
        if (includeLogged) {
            // Logs of the day that matched no reminder still appear, such as logs of an archived
            // medication, whose schedules were skipped above.
            logs.filterKeys { it !in matched }.values.forEach { result.add(ReminderLogMapper.toDetails(it)) }
        }
        // Sorting by reminder time interleaves logs and pending reminders.
        return result.sortedBy { it.reminderTime }
    }

    /** Stores what the initial download brought, as it came (nothing here is sent back). */
    suspend fun saveAll(medications: List<MedicationEntity>, schedules: List<ReuseHistoryEntity>, logs: List<ReminderLogEntity>) {
        // All-or-nothing, and no sync records are written, so none of these rows is queued for
        // upload.
        database.withTransaction {
            medications.forEach { medicationRepository.insert(it) }
            schedules.forEach { reminderStore.insertReminder(it) }
            pageRepository.insertItems(logs)
        }
    }

    /** Clears every table, the sync table included. */
    suspend fun refreshAll() = withContext(Dispatchers.IO) {
        // Room's clearAllTables may not run on the main thread, hence the switch to the IO
        // dispatcher.
        database.clearAllTables()
    }

    /** (epoch milliseconds, dosage) of each of the schedule's reminders due on day. */
    private fun reminderTimes(schedule: ReuseHistory, day: LocalDate, timeZone: TimeZone): List<Pair<Long, Double>> {
        // startDay is reuseDate's local date, and a day is kept only when its distance from
        // startDay is a multiple of the frequency. With frequency 3 from day 1: day 4 gives 3 % 3
        // = 0 and is kept; day 5 gives 4 % 3 = 1 and returns empty. maxOf stops a frequency of 0
        // from dividing by zero. A day before the start whose negative distance is a multiple
        // passes this test and is removed by the reuseDate filter below.
        val startDay = Instant.fromEpochMilliseconds(schedule.reuseDate).toLocalDateTime(timeZone).date
        if (startDay.daysUntil(day) % maxOf(schedule.frequency, 1) != 0) return emptyList()
        // Each reminder's stored instant is read as a local date-time and merged by
        // DateTimeMerger.combine with day's midnight. The result, turned back into epoch
        // milliseconds in the same zone, is that reminder's moment on day. Moments before
        // reuseDate, or at or after a set tearTime, are then dropped.
        return schedule.reminders.map {
            val time = Instant.fromEpochMilliseconds(it.time).toLocalDateTime(timeZone)
            DateTimeMerger.combine(day.atTime(0, 0), time).toInstant(timeZone).toEpochMilliseconds() to it.dosage
        }.filter { (at, _) -> at >= schedule.reuseDate && (schedule.tearTime == null || at < schedule.tearTime!!) }
    }

    /**
     * Shared by archive and unarchive, and recorded as a MedicationDetails Update.
     */
    private suspend fun setArchived(id: Int, archived: Boolean) {
        val medication = findMedication(id)
        medicationRepository.update(medication.copy(archived = archived))
        record(SourceType.MedicationDetails, SyncAction.Update, medication.offlineId)
    }

    /**
     * Every by-id write starts here, so an unknown id throws before any row or sync record is
     * written.
     */
    private suspend fun findMedication(id: Int): MedicationEntity =
        medicationRepository.findById(id) ?: throw MissingRecordException()

    private suspend fun toItem(medication: MedicationEntity) =
        MedicationItem(MedicationEntityKt.toMedicationSummary(medication), reminderStore.findReminder(medication.offlineId))

    /**
     * Every sync record is a new row (id 0) with its fourth field null and its flag false, the
     * same shape saveLogs uses for its batch.
     */
    private suspend fun record(type: SourceType, action: SyncAction, offlineId: String) {
        syncDao.insert(SyncRecord(0, type, action, null, offlineId, false))
    }
}

/**
 * Private to this file; rebuilds the entity with every column carried over, changing only notes or
 * archived when they are passed.
 */
private fun MedicationEntity.copy(notes: String? = this.notes, archived: Boolean = this.isArchived) =
    MedicationEntity(medicationId, realizedDrugName, realizedDrugCategory, notes, title, createdAt, drugId, archived, offlineId)
