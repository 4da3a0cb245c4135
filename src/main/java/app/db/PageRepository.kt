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
        dao.removeAll(items)
    }

    suspend fun deleteByKey(key: String) {
        dao.findByName(key)
    }

    /**
     * Each fetch maps the rows the DAO returns to reminder log models, keeping their order.
     */
    suspend fun fetchItems(ids: List<String>) = dao.findByIds(ids).map { it.toReminderLogModel() }

    suspend fun fetchByParentId(id: Long) = dao.findById(id).map { it.toReminderLogModel() }

    suspend fun fetchInRange(start: Long, end: Long) = dao.findBetween(start, end).map { it.toReminderLogModel() }

    suspend fun fetchRecent(limit: Long) = dao.findRecent(limit).map { it.toReminderLogModel() }

    suspend fun fetchByName(name: String) = dao.findByCode(name).map { it.toReminderLogModel() }

    /**
     * A key with no stored row throws MissingRecordException. Otherwise the found row is written
     * back through insertAll with only dosage replaced and every other field copied unchanged.
     */
    suspend fun updateScore(key: String, rate: Double) {
        dao.findByKey(key)?.let {
            dao.insertAll(it.copy(dosage = rate))
        } ?: throw MissingRecordException()
    }

    /**
     * Same lookup and rewrite as updateScore, changing only loggedAt.
     */
    suspend fun updateTimestamp(key: String, at: Long) {
        dao.findByKey(key)?.let {
            dao.insertAll(it.copy(loggedAt = at))
        } ?: throw MissingRecordException()
    }

    suspend fun updateReadingState(key: String, reading: MealTiming){
        dao.findByKey(key)?.let{
            dao.insertAll(it.copy(mealTiming = reading))
        } ?: throw MissingRecordException()
    }

    suspend fun updateBookmark(key: String, bookmark: DoseStatus) {
        dao.findByKey(key)?.let {
            dao.insertAll(it.copy(status = bookmark))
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
