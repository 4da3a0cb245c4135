package com.renvarex.lemonapp.modules

import database.AppDatabase
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import entity.MedicationEntity
import app.medication.entity.ReminderLogEntity
import app.medication.entity.ReuseHistoryEntity
import kotlinx.coroutines.coroutineScope
import app.medication.MealTiming
import model.ReminderLogState
import app.payload.MedicationSync

private suspend fun queryDatabase(db: AppDatabase) = coroutineScope {
    db.medicationDao().syncQuery().builder().build().execute().result().payload()
}

/**
 * Builds a new map holding a single string entry under keyName.
 */
private fun createStringMap(keyName: String, value: String) : WritableMap {
    return Arguments.createMap().apply {
        putString(keyName, value)
    }
}

/**
 * Each !! field throws NullPointerException at the first record missing it, so one incomplete row
 * fails the whole conversion. An empty list gives an empty result. Rows always start with id 0 and
 * isSynced false.
 */
private fun toMedicationDetails(medicationSync: MedicationSync): List<MedicationEntity> {
    return medicationSync.medicationDetails.map { details ->
        MedicationEntity(
            id = 0,
            createdAt = details.createdAt!!,
            medicationId = details.medicationId!!,
            description = details.description,
            unit = details.unit!!,
            note = details.note,
            name = details.name!!,
            dosage = details.dosage!!,
            isSynced = false
        )
    }
}

/**
 * Unlike the other mappers, note is asserted non-null here. A log without a note throws
 * NullPointerException, and the whole list fails.
 */
private fun toReminderLogs(medicationSync: MedicationSync): List<ReminderLogEntity> {
    return medicationSync.reminderLogs.map { details ->
        ReminderLogEntity(
            id = 0,
            reminderLogId = details.reminderLogId!!,
            mealTiming = MealTiming.fromValue(details.mealTiming),
            medicationId = details.medicationId!!,
            medicationName = details.medicationName!!,
            dosageUnit = details.dosageUnit!!,
            dosageForm = details.dosageForm!!,
            scheduledAt = details.scheduledAt!!,
            updatedAt = details.updatedAt!!,
            note = details.note!!,
            dosageAmount = details.dosageAmount!!,
            reminderLogState = ReminderLogState.fromValue(details.reminderLogState),
            takenAt = details.takenAt!!
        )
    }
}

/**
 * Only note and expiresAt may be null; any other missing field throws.
 */
private fun toReuseHistories(medicationSync: MedicationSync): List<ReuseHistoryEntity> {
    return medicationSync.reuseHistories.map { details ->
        ReuseHistoryEntity(
            id = 0,
            reuseHistoryId = details.reuseHistoryId!!,
            medicationId = details.medicationId!!,
            reuseCount = details.reuseCount!!,
            reusedAt = details.reusedAt!!,
            mealTiming = MealTiming.fromValue(details.mealTiming),
            medicationName = details.medicationName!!,
            note = details.note,
            expiresAt = details.expiresAt
        )
    }
}
