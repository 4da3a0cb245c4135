package repository

import android.content.Context
import app.dao.MedicationDao
import app.medication.MedicationSummary
import com.renvarex.lemonapp.core.database.LemonDatabase

/**
 * Medication look-ups for the JavaScript screens. "Trashed" there is archived here.
 */
class MedicationRepository(context: Context) {

    private val dao: MedicationDao = LemonDatabase.getInstance(context).messageDao

    suspend fun countByRealizedDrugCategory(category: String, includeTrashed: Boolean): Int =
        dao.countByRealizedDrugCategory(category, includeTrashed)

    suspend fun countByRealizedDrugName(name: String, includeTrashed: Boolean): Int =
        dao.countByRealizedDrugName(name, includeTrashed)

    suspend fun fetchSummary(id: Int): MedicationSummary? = dao.findSummaryById(id)

    suspend fun summaryByDrugName(name: String): MedicationSummary? = dao.findSummaryByRealizedDrugName(name)

    /** How many medications are archived; it goes to JavaScript as is. */
    suspend fun fetchArchived(): Int = dao.countArchived()
}
