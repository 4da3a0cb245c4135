/*
 * Represents one scheduled dose and moves it between three shapes: kotlinx JSON text, bridge maps
 * read from JavaScript, and bridge maps written back. Time is held as epoch milliseconds
 * internally but crosses the bridge as a timestamp string.
 */
package app.medication

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timestamp.TimestampParser

@Serializable
@SerialName("com.example.pillbox.core.model.data.Reminder")
data class Reminder(
  val time: Long,
  val dosage: Double
) {

  companion object {
    fun toWritableMap(reminder: Reminder): WritableMap = Arguments.createMap().apply {
      putString("time", Instant.fromEpochMilliseconds(reminder.time).toString())
      putDouble("dosage", reminder.dosage)
    }


    /**
     * Expects a JSON array of objects with time and dosage fields; malformed text makes the
     * decoder throw.
     */
    fun fromJsonString(reminders: String):List<Reminder> = Json.decodeFromString(reminders)

    fun toJsonString(reminders: List<Reminder>): String = Json.encodeToString(reminders)

    fun fromReadableMap(map: ReadableMap): Reminder {
      // Time is required and is converted to epoch milliseconds by TimestampParser.
      val time = map.getString("time") ?: throw IllegalArgumentException("Time is required")
      val dosage = map.getDouble("dosage")
      return Reminder(
        time = TimestampParser.parseMillis(time),
        dosage = dosage
      )
    }

    fun fromReadableArray(arrayMap: ReadableArray): List<Reminder> {
      return mutableListOf<Reminder>().apply {
        val size = arrayMap.size()
        // Elements are converted in index order, so the result matches the JavaScript array's
        // order.
        for (i in 0..<size) {
          add(fromReadableMap(arrayMap.getMap(i)))
        }
      }
    }
  }
}
