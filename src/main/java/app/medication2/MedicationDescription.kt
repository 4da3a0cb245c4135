package app.medication2

import app.medication.ReuseHistorySummary
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import kotlinx.datetime.Instant

data class MedicationDescription(
    val id: Int,
    val realizedDrugName: String,
    val realizedDrugCategory: String,
    var notes: String?,
    val title: String,
    val createdAt: Long,
    val drugId: String?,
    var isArchived: Boolean,
    val offlineId: String,
    val reuseHistorySummary: ReuseHistorySummary?
) {
    companion object MedicationDescriptionMapper {
        /**
         * Nullable fields are written as explicit null entries, so the key is always present.
         */
        fun toWritableMap(medicationItem: MedicationDescription): WritableMap {
            val map = Arguments.createMap()
            map.putInt("id", medicationItem.id)
            map.putString("realizedDrugName", medicationItem.realizedDrugName)
            map.putString("realizedDrugCategory", medicationItem.realizedDrugCategory)
            map.putString("notes", medicationItem.notes)
            map.putString("title", medicationItem.title)
            // Stored milliseconds go back out as an ISO-8601 UTC string, the string form
            // AddMedication reads.
            map.putString("createdAt", Instant.fromEpochMilliseconds(medicationItem.createdAt).toString())
            map.putString("drugId", medicationItem.drugId)
            map.putBoolean("isArchived", medicationItem.isArchived)
            map.putString("offlineId", medicationItem.offlineId)
            // A null summary becomes a null entry instead of an empty map.
            map.putMap("reuseHistorySummary", medicationItem.reuseHistorySummary?.let { ReuseHistorySummary.toWritableMap(it) })
            return map
        }
    }
}
