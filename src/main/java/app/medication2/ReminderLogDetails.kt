/*
 * Carries one reminder log entry between the JavaScript side and Kotlin in both directions.
 * fromMap first reads all raw values, throwing IllegalArgumentException for any required key that
 * comes back null. Only then does it parse timestamps with TimestampParser and enums with
 * DoseStatus.fromName and MealTiming.fromValue. toWritableMap reverses this, writing timestamps as
 * ISO-8601 UTC strings from Instant and enums through toString.
 */
package app.medication2

import app.medication.DoseStatus
import app.medication.MealTiming
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import kotlinx.datetime.Instant
import timestamp.TimestampParser

data class ReminderLogDetails(
    val reminderTime: Long,
    val realizedDrugName: String,
    val realizedDrugCategory: String,
    val status: DoseStatus?,
    val loggedAt: Long?,
    val dosage: Double,
    val title: String,
    val mealTiming: MealTiming,
    val offlineId: String,
    val medicationOfflineId: String,
    val medicationCreatedAt: Long
) {
    companion object ReminderLogDetailsMapper {
        fun fromMap(map: ReadableMap): ReminderLogDetails {
            val reminderTimeValue = map.getString("reminderTime") ?: throw IllegalArgumentException("ReminderTime is required")
            val realizedDrugName = map.getString("realizedDrugName") ?: throw IllegalArgumentException("RealizedDrugName is required")
            val realizedDrugCategory = map.getString("realizedDrugCategory") ?: throw IllegalArgumentException("RealizedDrugCategory is required")
            // status is the only string here read without a null check; a null status stays null
            // rather than reaching DoseStatus.fromName.
            val statusValue = map.getString("status")
            // loggedAt must be present when reading, so objects built by fromMap always have a
            // non-null loggedAt even though the property allows null.
            val loggedAtValue = map.getString("loggedAt") ?: throw IllegalArgumentException("LoggedAt is required")
            val dosage = map.getDouble("dosage")
            val title = map.getString("title") ?: throw IllegalArgumentException("Title is required")
            val mealTimingValue = map.getString("mealTiming") ?: throw IllegalArgumentException("MealTiming is required")
            val medicationOfflineId = map.getString("medicationOfflineId") ?: throw IllegalArgumentException("MedicationOfflineId is required")
            val medicationCreatedAtValue = map.getString("medicationCreatedAt") ?: throw IllegalArgumentException("medicationCreatedAt is required")
            val reminderTime = TimestampParser.parseMillis(reminderTimeValue)
            val status = statusValue?.let { DoseStatus.fromName(it) }
            val loggedAt = TimestampParser.parseMillis(loggedAtValue)
            val mealTiming = MealTiming.fromValue(mealTimingValue)
            // offlineId is read after the parsing calls above, so a failure in any of those calls
            // surfaces before a missing offlineId would.
            val offlineId = map.getString("offlineId") ?: throw IllegalArgumentException("OfflineId is required")
            val medicationCreatedAt = TimestampParser.parseMillis(medicationCreatedAtValue)
            return ReminderLogDetails(reminderTime, realizedDrugName, realizedDrugCategory, status, loggedAt, dosage, title, mealTiming, offlineId, medicationOfflineId, medicationCreatedAt)
        }

        fun toWritableMap(reminderLogDetails: ReminderLogDetails): WritableMap {
            val map = Arguments.createMap()
            map.putString("reminderTime", Instant.fromEpochMilliseconds(reminderLogDetails.reminderTime).toString())
            map.putString("realizedDrugName", reminderLogDetails.realizedDrugName)
            map.putString("realizedDrugCategory", reminderLogDetails.realizedDrugCategory)
            // A null status is written as a null string; otherwise the enum's toString is sent,
            // which fromMap hands back to DoseStatus.fromName.
            map.putString("status", reminderLogDetails.status?.toString())
            // loggedAt may be null here, and then null is written instead of a timestamp string.
            map.putString("loggedAt", reminderLogDetails.loggedAt?.let { Instant.fromEpochMilliseconds(it).toString() })
            map.putDouble("dosage", reminderLogDetails.dosage)
            map.putString("title", reminderLogDetails.title)
            map.putString("mealTiming", reminderLogDetails.mealTiming.toString())
            map.putString("offlineId", reminderLogDetails.offlineId)
            map.putString("medicationOfflineId", reminderLogDetails.medicationOfflineId)
            map.putString("medicationCreatedAt", Instant.fromEpochMilliseconds(reminderLogDetails.medicationCreatedAt).toString())
            return map
        }
    }
}
