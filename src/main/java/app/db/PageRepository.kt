package app.db

import android.content.Context
import app.dao.DoseDao
import app.exception.MissingRecordException
import app.medication.DoseStatus
import app.medication.MealTiming
import app.medication.entity.ReminderLogEntity
import app.medication.entity.toReminderLogModel
import com.renvarex.lemonapp.core.database.LemonDatabase

class PageRepository(context: Context) {

    private val dao: DoseDao = LemonDatabase.getInstance(context).doseDao

    suspend fun insertItems(items: List<ReminderLogEntity>) {
        dao.insertAll(items)
    }

    suspend fun deleteByKey(key: String) {
        dao.deleteByOfflineId(key)
    }

    /**
     * Each fetch maps the rows the DAO returns to reminder log models, keeping their order.
     */
    suspend fun fetchItems(ids: List<String>) = dao.findByOfflineIds(ids).map { it.toReminderLogModel() }

    suspend fun fetchByReminderTime(reminderTime: Long) = dao.findByReminderTime(reminderTime).map { it.toReminderLogModel() }

    suspend fun fetchInRange(start: Long, end: Long) = dao.findBetween(start, end).map { it.toReminderLogModel() }

    suspend fun fetchRecent(limit: Long) = dao.findRecent(limit).map { it.toReminderLogModel() }

    suspend fun fetchTakenByMedication(medicationOfflineId: String) = dao.findTakenByMedicationOfflineId(medicationOfflineId).map { it.toReminderLogModel() }

    /**
     * A key with no stored row throws MissingRecordException. Otherwise the found row is written
     * back through updateAll with only dosage replaced and every other field copied unchanged.
     */
    suspend fun updateDosage(key: String, dosage: Double) {
        dao.findByOfflineId(key)?.let {
            dao.updateAll(it.copy(dosage = dosage))
        } ?: throw MissingRecordException()
    }

    /**
     * Same lookup and rewrite as updateDosage, changing only loggedAt.
     */
    suspend fun updateLoggedAt(key: String, loggedAt: Long) {
        dao.findByOfflineId(key)?.let {
            dao.updateAll(it.copy(loggedAt = loggedAt))
        } ?: throw MissingRecordException()
    }

    suspend fun updateMealTiming(key: String, mealTiming: MealTiming){
        dao.findByOfflineId(key)?.let{
            dao.updateAll(it.copy(mealTiming = mealTiming))
        } ?: throw MissingRecordException()
    }

    suspend fun updateStatus(key: String, status: DoseStatus) {
        dao.findByOfflineId(key)?.let {
            dao.updateAll(it.copy(status = status))
        } ?: throw MissingRecordException()
    }
}

/**
 * ReminderLogEntity is a Java class, so the named-argument copy the updates above use is written
 * out here for the fields they change.
 */
private fun ReminderLogEntity.copy(
    dosage: Double = this.dosage,
    loggedAt: Long = this.loggedAt,
    mealTiming: MealTiming = this.mealTiming,
    status: DoseStatus? = this.status,
) = copy(id, reminderTime, loggedAt, dosage, status, title, realizedDrugName, realizedDrugCategory, mealTiming, identifierContains, offlineId, medicationOfflineId, medicationCreatedAt)
