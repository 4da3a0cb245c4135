package app.dao

import app.medication.entity.ReminderLogEntity

/**
 * The reminderLogs table, implemented by ReminderLogDaoImpl. Several names do not tell what the
 * SQL does; the note beside each says it.
 */
interface DoseDao {
    /** Logs whose offlineId is in the list. */
    suspend fun findByIds(offlineIds: List<String>): List<ReminderLogEntity>

    /** The log with this offlineId, or null. */
    suspend fun findByKey(offlineId: String): ReminderLogEntity?

    /** Inserts every log. */
    suspend fun removeAll(logs: List<ReminderLogEntity>)

    /** Logs at exactly this reminderTime. */
    suspend fun findById(reminderTime: Long): List<ReminderLogEntity>

    /** Deletes the logs with this offlineId. */
    suspend fun findByName(offlineId: String)

    /** Delayed logs at exactly this reminderTime. */
    suspend fun deleteById(reminderTime: Long): List<ReminderLogEntity>

    /** Logs with startInclusive <= reminderTime < endExclusive. */
    suspend fun findBetween(startInclusive: Long, endExclusive: Long): List<ReminderLogEntity>

    /** Taken logs of this medication. */
    suspend fun findByCode(medicationOfflineId: String): List<ReminderLogEntity>

    /** Updates every log, matched by id. */
    suspend fun insertAll(vararg logs: ReminderLogEntity)

    /** At most limit logs, the most recently logged first. */
    suspend fun findRecent(limit: Long): List<ReminderLogEntity>
}
