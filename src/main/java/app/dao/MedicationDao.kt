package app.dao

import app.medication.MedicationSummary
import app.medication.entity.MedicationEntity

/**
 * The medications table, implemented by MedicationDao_Impl. "Archived" is what the screens call
 * trashed; includeArchived = false leaves archived rows out.
 */
interface MedicationDao {
    /** Inserts and returns the new medicationId. */
    suspend fun insert(medication: MedicationEntity): Long

    suspend fun findById(medicationId: Int): MedicationEntity?

    suspend fun findByOfflineIds(offlineIds: List<String>): List<MedicationEntity>

    suspend fun findAll(includeArchived: Boolean): List<MedicationEntity>

    suspend fun countByRealizedDrugCategory(realizedDrugCategory: String, includeArchived: Boolean): Int

    suspend fun countByRealizedDrugName(realizedDrugName: String, includeArchived: Boolean): Int

    suspend fun countArchived(): Int

    suspend fun findSummaryById(medicationId: Int): MedicationSummary?

    suspend fun findSummaryByRealizedDrugName(realizedDrugName: String): MedicationSummary?

    /** Rewrites the row with the same medicationId. */
    suspend fun update(medication: MedicationEntity)

    /** Deletes the row; its logs and schedules go with it (ON DELETE CASCADE). */
    suspend fun deleteById(medicationId: Int)
}
