/*
 * Describes one reuse of a medication schedule and flattens it, nested reminders included, into a
 * React Native bridge map.
 */
package app.medication

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import kotlinx.datetime.Instant

data class ReuseHistorySummary(
  val id: Int,
  val reuseDate: Long,
  var tearTime: Long?,
  var mealTiming: MealTiming,
  var frequency: Int,
  var endDate: String?,
  val reminders: List<Reminder>,
  val offlineId: String,
) {
  companion object {
    fun toWritableMap(reuseHistorySummary: ReuseHistorySummary): WritableMap {
      val map = Arguments.createMap().apply {
        putInt("id", reuseHistorySummary.id)
        putString("reuseDate", Instant.fromEpochMilliseconds(reuseHistorySummary.reuseDate).toString())
        // A null tearTime stays null in the map; otherwise its milliseconds become an ISO-8601
        // string.
        putString("tearTime", reuseHistorySummary.tearTime?.let{ Instant.fromEpochMilliseconds(it).toString() })
        // The enum name is sent, which MealTiming.fromValue can read back.
        putString("mealTiming", reuseHistorySummary.mealTiming.toString())
        putInt("frequency", reuseHistorySummary.frequency)
        // endDate is already a string and is passed through unchanged, null included.
        putString("endDate", reuseHistorySummary.endDate)
        // Reminders keep their list order, and each goes through Reminder.toWritableMap, so their
        // times arrive as ISO-8601 strings.
        putArray("reminders", Arguments.createArray().apply {
          reuseHistorySummary.reminders.forEach {
            reminder -> pushMap(Reminder.toWritableMap(reminder))
          }
        })
        putString("offlineId", reuseHistorySummary.offlineId)
      }
      return map
    }
  }
}
