/*
 * Wraps the database's reminder DAO so callers work with ReuseHistory models instead of
 * ReuseHistoryEntity rows. Reads pass their arguments straight to a DAO query and map each
 * returned row through toReuseHistoryModel, or through toReuseHistorySummary for findReminder.
 * Writes hand entities or ids to the DAO unchanged, except insertRemindersFromArray, which first
 * builds entities from models.
 */
package app.db

import android.content.Context
import app.medication.Reminder
import app.medication.ReuseHistory
import app.medication.ReuseHistorySummary
import app.medication.entity.ReuseHistoryEntity
import app.medication.entity.toReuseHistoryModel
import app.medication.entity.toReuseHistorySummary
import com.renvarex.lemonapp.core.database.LemonDatabase

class ReminderStore(context: Context) {
    /**
     * The DAO is fetched once at construction and reused by every method.
     */
    private val dao = LemonDatabase.Companion.getInstance(context).reminderDao

    /**
     * Returns whatever the DAO insert returns, unlike the other writes, which return Unit.
     */
    suspend fun insertReminder(reuseHistory: ReuseHistoryEntity) = dao.insert(reuseHistory)

    suspend fun updateReminders(array: List<ReuseHistoryEntity>) {
        dao.updateAll(array)
    }

    suspend fun deleteReminder(id: Int) {
        dao.deleteById(id)
    }

    /**
     * map converts one row to one model and keeps the order in which the DAO returns the rows.
     */
    suspend fun loadReminders(array: List<String>): List<ReuseHistory> {
        return dao.whereOfflineIdIn(array).map {
            it.toReuseHistoryModel()
        }
    }

    /**
     * Returns null when this medication has no open schedule.
     */
    suspend fun findReminderByKey(medicationOfflineId: String): ReuseHistory? {
        return dao.findOpenByMedicationOfflineId(medicationOfflineId)?.toReuseHistoryModel()
    }

    /**
     * Runs the same lookup as findReminderByKey but maps the row to the summary form.
     * Returns null when nothing matches.
     */
    suspend fun findReminder(medicationOfflineId: String) : ReuseHistorySummary? {
        return dao.findOpenByMedicationOfflineId(medicationOfflineId)?.toReuseHistorySummary()
    }

    suspend fun loadRemindersBetween(
        startTimestamp: Long,
        endTimestamp: Long,
        dateText: String
    ): List<ReuseHistory> {
        // Both bounds and the date text are passed on unchanged; this method and
        // loadRemindersSince differ only in which DAO query they call.
        return dao.findInRange(startTimestamp, endTimestamp, dateText).map {
            it.toReuseHistoryModel()
        }
    }

    suspend fun loadRemindersSince(startTimestamp: Long, dateText: String): List<ReuseHistory> {
        return dao.findActiveAt(startTimestamp, dateText).map {
            it.toReuseHistoryModel()
        }
    }
    /**
     * Each item is copied into ReuseHistoryEntity in constructor argument order. Its reminders are
     * stored in their Reminder.toJsonString form.
     */
    suspend fun insertRemindersFromArray(array: Array<ReuseHistory>){
        // Entities are built in array order, then written in one insertAll call rather than one
        // insert per item.
        dao.insertAll(array.map {
            ReuseHistoryEntity(
                it.id,
                it.reuseDate,
                it.tearTime,
                it.mealTiming,
                it.frequency,
                it.medicationOfflineId,
                it.endDate,
                Reminder.Companion.toJsonString(it.reminders),
                it.offlineId
            )
        })
    }
}
