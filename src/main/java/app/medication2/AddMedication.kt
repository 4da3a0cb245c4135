/*
 * Builds an AddMedication value from a React Native ReadableMap sent by the JavaScript side.
 * fromMap reads each key and throws IllegalArgumentException when a required string or the
 * reminders array comes back null. It converts timestamp strings to epoch milliseconds through
 * TimestampParser and hands reminder parsing to Reminder.fromReadableArray.
 */
package app.medication2

import app.medication.MealTiming
import app.medication.Reminder
import com.facebook.react.bridge.ReadableMap
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime
import timestamp.TimestampParser

data class AddMedication(
    val realizedDrugName: String,
    val realizedDrugCategory: String,
    var notes: String?,
    val title: String,
    var mealTiming: MealTiming,
    val drugId: String?,
    val reuseTime: Long,
    val createdAt: Long,
    val endDate: String?,
    var frequency: Int,
    val reminders: List<Reminder>
) {
    companion object AddMedicationMapper {
        fun fromMap(map: ReadableMap): AddMedication {
            val realizedDrugName = map.getString("realizedDrugName") ?: throw IllegalArgumentException("RealizedDrugName is required")
            val realizedDrugCategory = map.getString("realizedDrugCategory") ?: throw IllegalArgumentException("RealizedDrugCategory is required")
            val notes = map.getString("notes")
            val title = map.getString("title") ?: throw IllegalArgumentException("Title is required")
            // A missing mealTiming falls back to the string "None" before MealTiming.fromValue
            // maps it, so unlike the other required strings this field is optional.
            val mealTiming = MealTiming.fromValue(map.getString("mealTiming") ?: "None")
            val drugId = map.getString("drugId")
            // Keep only the calendar date of the end date, as seen in the device's time zone
            val endDate = map.getString("endDate")?.let {
                // Instant.parse expects an ISO-8601 instant. For example, 23:30 UTC on one day
                // becomes the following day's date when the device zone is two hours ahead, so the
                // stored endDate can differ from the UTC date.
                val dateTime = Instant.parse(it)
                val systemTz = TimeZone.currentSystemDefault()
                val converted = dateTime.toLocalDateTime(systemTz)
                converted.date.format(LocalDate.Formats.ISO)
            }
            val frequency = map.getInt("frequency")
            val createdAt = TimestampParser.parseMillis(map.getString("createdAt") ?: throw IllegalArgumentException("CreatedAt is required"))
            val reuseTime = TimestampParser.parseMillis(map.getString("reuseTime") ?: throw IllegalArgumentException("ReuseTime is required"))
            // The ?: applies to the whole let, so only a null reminders array throws; an empty
            // array is passed on to Reminder.fromReadableArray.
            val reminders = map.getArray("reminders")?.let { Reminder.fromReadableArray(it) } ?: throw IllegalArgumentException("Reminders is required")
            return AddMedication(realizedDrugName, realizedDrugCategory, notes, title, mealTiming, drugId, reuseTime, createdAt, endDate, frequency, reminders)
        }
    }
}
