/*
 * Each public method maps one list of local rows to payload objects, one payload per row and in
 * the same order, so an empty list gives an empty list. Most fields are copied unchanged. The
 * methods share only the private toInt, and the object holds no state.
 */
package sync

import app.medication.MealTiming
import app.medication.Reminder
import app.medication.ReminderLog
import app.medication.ReuseHistory
import app.medication.entity.MedicationEntity
import app.payload.DrugNote
import app.payload.MedicationDetail
import app.payload.MedicationLog

/**
 * Local rows as the upload sends them: each row's offline id is its clientId, and meal timing and
 * dose status go as the numbers MealTiming.fromInt and DoseStatus.fromInt read back.
 */
object SyncMapper {
    /**
     * Medication rows become DrugNote payloads; nothing is converted, only copied field by field.
     */
    fun toMedicationDetailPayloads(medications: List<MedicationEntity>): List<DrugNote> = medications.map {
        DrugNote().apply {
            clientId = it.offlineId
            createdAt = it.createdAt
            drugId = it.drugId
            notes = it.notes
            realizedDrugCategory = it.realizedDrugCategory
            realizedDrugName = it.realizedDrugName
            title = it.title
        }
    }

    /**
     * Schedule rows become MedicationDetail payloads. medicationOfflineId ties each one to its
     * medication's clientId, and the reminders go as the single string that Reminder.toJsonString
     * builds.
     */
    fun toReuseHistoryPayloads(schedules: List<ReuseHistory>): List<MedicationDetail> = schedules.map {
        MedicationDetail().apply {
            clientId = it.offlineId
            endDate = it.endDate
            frequency = it.frequency
            mealTiming = toInt(it.mealTiming)
            medicationOfflineId = it.medicationOfflineId
            reminders = Reminder.toJsonString(it.reminders)
            reuseDate = it.reuseDate
            tearTime = it.tearTime
        }
    }

    /**
     * Dose logs become MedicationLog payloads that also carry their medication's name, category
     * and createdAt. A log with no status sends a null reminderLogState.
     */
    fun toReminderLogPayloads(logs: List<ReminderLog>): List<MedicationLog> = logs.map {
        MedicationLog().apply {
            clientId = it.offlineId
            dosage = it.dosage
            identifierContains = it.identifierContains
            loggedAt = it.loggedAt
            mealTiming = toInt(it.mealTiming)
            medicationCreatedAt = it.medicationCreatedAt
            medicationOfflineId = it.medicationOfflineId
            realizedDrugCategory = it.realizedDrugCategory
            realizedDrugName = it.realizedDrugName
            // DoseStatus.fromInt reads Take, Skipped, Delayed as 0, 1, 2: their declaration order.
            reminderLogState = it.status?.ordinal
            reminderTime = it.reminderTime
            title = it.title
        }
    }

    /**
     * These are fixed numbers rather than ordinals, so reordering MealTiming's cases leaves the
     * sent values alone. With no else branch, a new case won't compile until it gets a number
     * here.
     */
    private fun toInt(mealTiming: MealTiming) = when (mealTiming) {
        MealTiming.Before -> 0
        MealTiming.After -> 1
        MealTiming.None -> 2
    }
}
