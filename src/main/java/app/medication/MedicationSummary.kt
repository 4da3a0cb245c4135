/*
 * Holds a medication's summary fields and converts them into a React Native bridge map for the
 * JavaScript side.
 */
package app.medication

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import kotlinx.datetime.Instant

data class MedicationSummary(
  val id: Int,
  val title: String,
  val createdAt: Long,
  var isArchived: Boolean,
  val offlineId: String,
) {
  companion object {
    fun toWritableMap(medicationSummary: MedicationSummary): WritableMap {
      val map = Arguments.createMap().apply {
        putInt("id", medicationSummary.id)
        putString("title", medicationSummary.title)
        // createdAt is stored as epoch milliseconds and sent as an ISO-8601 string through
        // Instant, so 0 becomes 1970-01-01T00:00:00Z.
        putString("createdAt", Instant.fromEpochMilliseconds(medicationSummary.createdAt).toString())
        putBoolean("isArchived", medicationSummary.isArchived)
        putString("offlineId", medicationSummary.offlineId)
      }
      return map
    }
  }
}
