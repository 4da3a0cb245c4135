package app.dao

import app.medication.entity.ReuseHistoryEntity

/**
 * The reuseHistories table (medication schedules), implemented by ReuseHistoryDaoImpl.
 */
interface ReminderDao {
    /** Schedules whose offlineId is in the list. */
    suspend fun whereOfflineIdIn(ids: List<String>): List<ReuseHistoryEntity>

    suspend fun insertAll(entities: List<ReuseHistoryEntity>)

    suspend fun deleteById(reuseHistoryId: Int)

    /** Schedules running at date (dateText is compared with endDate). */
    suspend fun findActiveAt(date: Long, dateText: String): List<ReuseHistoryEntity>

    /** Updates every schedule, matched by reuseHistoryId. */
    suspend fun updateAll(entities: List<ReuseHistoryEntity>)

    /** The schedule of this medication with no tearTime, or null. */
    suspend fun findOpenByMedicationOfflineId(medicationOfflineId: String): ReuseHistoryEntity?

    /** Schedules overlapping start until end (dateText is compared with endDate). */
    suspend fun findInRange(start: Long, end: Long, dateText: String): List<ReuseHistoryEntity>

    /** Inserts and returns the new reuseHistoryId. */
    suspend fun insert(entity: ReuseHistoryEntity): Long
}
