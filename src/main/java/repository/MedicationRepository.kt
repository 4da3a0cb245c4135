/*
 * Every call is a one-line pass-through to the MedicationDao of LemonDatabase's shared instance,
 * so all querying, writing and suspending happens in that DAO. The repository keeps no state
 * beyond the DAO reference, and its methods need no call order.
 */
package repository

import android.content.Context
import app.dao.MedicationDao
import app.medication.MedicationSummary
import app.medication.entity.MedicationEntity
import com.renvarex.lemonapp.core.database.LemonDatabase

/**
 * Medication look-ups for the JavaScript screens. "Trashed" there is archived here.
 */
class MedicationRepository(context: Context) {

    /**
     * Fetched once at construction; the Context is used only here and is not kept.
     */
    private val dao: MedicationDao = LemonDatabase.getInstance(context).medicationDao

    /**
     * The includeTrashed flag reaches the DAO unchanged, and the counting is done there.
     */
    suspend fun countByRealizedDrugCategory(category: String, includeTrashed: Boolean): Int =
        dao.countByRealizedDrugCategory(category, includeTrashed)

    suspend fun countByRealizedDrugName(name: String, includeTrashed: Boolean): Int =
        dao.countByRealizedDrugName(name, includeTrashed)

    /**
     * Null when the DAO finds no summary for this id.
     */
    suspend fun fetchSummary(id: Int): MedicationSummary? = dao.findSummaryById(id)

    suspend fun summaryByDrugName(name: String): MedicationSummary? = dao.findSummaryByRealizedDrugName(name)

    /** How many medications are archived; it goes to JavaScript as is. */
    suspend fun fetchArchived(): Int = dao.countArchived()

    /** Inserts and returns the new medicationId. */
    suspend fun insert(medication: MedicationEntity): Int = dao.insert(medication).toInt()

    suspend fun findById(id: Int): MedicationEntity? = dao.findById(id)

    suspend fun findByOfflineIds(offlineIds: List<String>): List<MedicationEntity> = dao.findByOfflineIds(offlineIds)

    suspend fun findAll(includeTrashed: Boolean): List<MedicationEntity> = dao.findAll(includeTrashed)

    suspend fun update(medication: MedicationEntity) = dao.update(medication)

    /** Its schedules and logs go with it. */
    suspend fun deleteById(id: Int) = dao.deleteById(id)
}
