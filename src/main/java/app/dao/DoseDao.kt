package app.dao

import app.medication.entity.ReminderLogEntity

/**
 * The reminderLogs table, implemented by ReminderLogDaoImpl.
 */
interface DoseDao {
    /** Logs whose offlineId is in the list. */
    suspend fun findByOfflineIds(offlineIds: List<String>): List<ReminderLogEntity>

    /** The log with this offlineId, or null. */
    suspend fun findByOfflineId(offlineId: String): ReminderLogEntity?

    /** Inserts every log. */
    suspend fun insertAll(logs: List<ReminderLogEntity>)

    /** Logs at exactly this reminderTime. */
    suspend fun findByReminderTime(reminderTime: Long): List<ReminderLogEntity>

    /** Deletes the logs with this offlineId. */
    suspend fun deleteByOfflineId(offlineId: String)

    /** Delayed logs at exactly this reminderTime. */
    suspend fun findDelayedByReminderTime(reminderTime: Long): List<ReminderLogEntity>

    /** Logs with startInclusive <= reminderTime < endExclusive. */
    suspend fun findBetween(startInclusive: Long, endExclusive: Long): List<ReminderLogEntity>

    /** Taken logs of this medication. */
    suspend fun findTakenByMedicationOfflineId(medicationOfflineId: String): List<ReminderLogEntity>

    /** Updates every log, matched by id. */
    suspend fun updateAll(vararg logs: ReminderLogEntity)

    /** At most limit logs, the most recently logged first. */
    suspend fun findRecent(limit: Long): List<ReminderLogEntity>
}
