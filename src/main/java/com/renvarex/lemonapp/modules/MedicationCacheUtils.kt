package com.renvarex.lemonapp.modules

import database.AppDatabase
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import app.medication.entity.MedicationEntity
import app.medication.entity.ReminderLogEntity
import app.medication.entity.ReuseHistoryEntity
import kotlinx.coroutines.coroutineScope
import app.medication.MealTiming
import app.medication.DoseStatus
import app.payload.MedicationSync
import app.payload.ProblemDetails

suspend fun queryDatabase(db: AppDatabase) = coroutineScope {
    try { db.fetchMedicationSync() } catch (e: ProblemDetails) { throw IllegalStateException(e.detail ?: e.title, e) }
}

/**
 * Builds a new map holding a single string entry under keyName.
 */
private fun createStringMap(keyName: String, value: String) : WritableMap {
    return Arguments.createMap().apply {
        putString(keyName, value)
    }
}

fun String.asReactStringMap(value: String): WritableMap = createStringMap(this, value)

/**
 * Each !! field throws NullPointerException at the first record missing it, so one incomplete row
 * fails the whole conversion. An empty list gives an empty result. Rows always start with id 0 and
 * not archived.
 */
private fun toMedicationDetails(medicationSync: MedicationSync): List<MedicationEntity> {
    return medicationSync.medicationDetails.map { details ->
        MedicationEntity(
            0, details.realizedDrugName!!, details.realizedDrugCategory!!, details.notes, details.title!!,
            details.createdAt!!, details.drugId, false, details.clientId!!
        )
    }
}

/**
 * Every field of a log is asserted non-null. A log missing one throws NullPointerException, and the
 * whole list fails.
 */
private fun toReminderLogs(medicationSync: MedicationSync): List<ReminderLogEntity> {
    return medicationSync.reminderLogs.map { details ->
        ReminderLogEntity(
            0, details.reminderTime!!, details.loggedAt!!, details.dosage!!,
            DoseStatus.fromInt(details.reminderLogState!!), details.title!!, details.realizedDrugName!!,
            details.realizedDrugCategory!!, MealTiming.fromInt(details.mealTiming!!), details.identifierContains!!,
            details.clientId!!, details.medicationOfflineId!!, details.medicationCreatedAt!!
        )
    }
}

/**
 * Only tearTime and endDate may be null; any other missing field throws.
 */
private fun toReuseHistories(medicationSync: MedicationSync): List<ReuseHistoryEntity> {
    return medicationSync.reuseHistories.map { details ->
        ReuseHistoryEntity(
            0, details.reuseDate!!, details.tearTime, MealTiming.fromInt(details.mealTiming!!),
            details.frequency!!, details.medicationOfflineId!!, details.endDate, details.reminders!!, details.clientId!!
        )
    }
}

@JvmName("toMedicationDetailsOf")
fun MedicationSync.toMedicationDetails(): List<MedicationEntity> = toMedicationDetails(this)

@JvmName("toReminderLogsOf")
fun MedicationSync.toReminderLogs(): List<ReminderLogEntity> = toReminderLogs(this)

@JvmName("toReuseHistoriesOf")
fun MedicationSync.toReuseHistories(): List<ReuseHistoryEntity> = toReuseHistories(this)
