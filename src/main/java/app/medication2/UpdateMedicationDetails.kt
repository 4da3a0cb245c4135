/*
 * Reads the id and optional notes of a medication update from a ReadableMap; notes may be null,
 * and id is read as an Int.
 */
package app.medication2

import com.facebook.react.bridge.ReadableMap

data class UpdateMedicationDetails(
    val id: Int,
    val notes: String?
) {
    companion object UpdateMedicationDetailsMapper {
        fun fromMap(map: ReadableMap): UpdateMedicationDetails {
            val id = map.getInt("id")
            val notes = map.getString("notes")
            return UpdateMedicationDetails(id, notes)
        }
    }
}
