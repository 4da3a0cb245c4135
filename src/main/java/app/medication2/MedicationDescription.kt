/*
 * Turns a MedicationDescription into a WritableMap for the JavaScript side; no reverse mapper
 * exists here, so the conversion only goes outward. Each field is written under the same key as
 * its property name, and nullable strings are passed straight to putString.
 */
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
        fun toWritableMap(medicationDescription: MedicationDescription): WritableMap {
            val map = Arguments.createMap()
            map.putInt("id", medicationDescription.id)
            map.putString("realizedDrugName", medicationDescription.realizedDrugName)
            map.putString("realizedDrugCategory", medicationDescription.realizedDrugCategory)
            map.putString("notes", medicationDescription.notes)
            map.putString("title", medicationDescription.title)
            // createdAt is held as epoch milliseconds but sent as the ISO-8601 string form of
            // Instant, in UTC with a trailing Z.
            map.putString("createdAt", Instant.fromEpochMilliseconds(medicationDescription.createdAt).toString())
            map.putString("drugId", medicationDescription.drugId)
            map.putBoolean("isArchived", medicationDescription.isArchived)
            map.putString("offlineId", medicationDescription.offlineId)
            // A null reuseHistorySummary makes the let yield null, so putMap receives null rather
            // than a nested map.
            map.putMap("reuseHistorySummary", medicationDescription.reuseHistorySummary?.let { ReuseHistorySummary.toWritableMap(it) })
            return map
        }
    }
}
