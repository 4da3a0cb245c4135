/*
 * Pairs a MedicationSummary with an optional ReuseHistorySummary and serialises both into one
 * WritableMap, delegating each nested map to that type's own toWritableMap.
 */
package app.medication2

import app.medication.MedicationSummary
import app.medication.ReuseHistorySummary
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

data class MedicationItem(
    val medicationSummary: MedicationSummary,
    val reuseHistorySummary: ReuseHistorySummary?
) {
    companion object MedicationItemMapper {
        fun toWritableMap(medicationItem: MedicationItem): WritableMap {
            val map = Arguments.createMap()
            map.putMap("medicationSummary", MedicationSummary.toWritableMap(medicationItem.medicationSummary))
            // When no reuse history exists the key is still written, with null passed to putMap.
            map.putMap("reuseHistorySummary", medicationItem.reuseHistorySummary?.let { ReuseHistorySummary.toWritableMap(it) })
            return map
        }
    }
}
