/*
 * Copies a stored dose log field by field into the details shape getScheduleForDate returns,
 * keeping its status, loggedAt and offlineId.
 */
package models

import app.medication.ReminderLog
import app.medication2.ReminderLogDetails

object ReminderLogMapper {
    fun toDetails(log: ReminderLog): ReminderLogDetails = ReminderLogDetails(
        log.reminderTime, log.realizedDrugName, log.realizedDrugCategory, log.status, log.loggedAt, log.dosage,
        log.title, log.mealTiming, log.offlineId, log.medicationOfflineId, log.medicationCreatedAt
    )
}
