/*
 * Reads a schedule change from a JavaScript map into the typed value
 * ReminderService.updateMedicationSchedule takes, normalizing endDate to a local calendar date and
 * reuseTime to epoch milliseconds.
 */
package models

import app.medication.MealTiming
import app.medication.Reminder
import com.facebook.react.bridge.ReadableMap
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime
import timestamp.TimestampParser

/**
 * A medication's new schedule: the medication's id and the schedule fields, read under the names
 * and rules AddMedication reads them with.
 */
data class UpdateMedicationSchedule(
    val id: Int,
    val mealTiming: MealTiming,
    val reuseTime: Long,
    val endDate: String?,
    val frequency: Int,
    val reminders: List<Reminder>
) {
    companion object {
        fun fromReadableMap(map: ReadableMap): UpdateMedicationSchedule {
            val id = map.getInt("id")
            // A missing mealTiming is read as "None" before MealTiming.fromValue.
            val mealTiming = MealTiming.fromValue(map.getString("mealTiming") ?: "None")
            // The calendar date of the end date in the device's time zone, as AddMedication keeps it.
            val endDate = map.getString("endDate")?.let {
                // The instant is cut to its date in the device's zone. An instant at 23:30 UTC
                // read in a zone two hours ahead lands on the next day's date.
                Instant.parse(it).toLocalDateTime(TimeZone.currentSystemDefault()).date.format(LocalDate.Formats.ISO)
            }
            // Taken as given; ReminderService treats 0 like 1, meaning every day.
            val frequency = map.getInt("frequency")
            // reuseTime and reminders are required and throw IllegalArgumentException when absent,
            // while endDate may stay null.
            val reuseTime = TimestampParser.parseMillis(map.getString("reuseTime") ?: throw IllegalArgumentException("ReuseTime is required"))
            val reminders = map.getArray("reminders")?.let { Reminder.fromReadableArray(it) } ?: throw IllegalArgumentException("Reminders is required")
            return UpdateMedicationSchedule(id, mealTiming, reuseTime, endDate, frequency, reminders)
        }
    }
}
