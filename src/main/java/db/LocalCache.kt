/*
 * Looks up stored medication rows for a batch of offline ids through MedicationRepository in a
 * single call.
 */
package db

import android.content.Context
import app.medication.entity.MedicationEntity
import repository.MedicationRepository

/**
 * The stored medications the sync worker uploads.
 */
class LocalCache(context: Context) {
    private val medications = MedicationRepository(context)

    suspend fun findMedicationDetails(offlineIds: List<String>): List<MedicationEntity> =
        medications.findByOfflineIds(offlineIds)
}
