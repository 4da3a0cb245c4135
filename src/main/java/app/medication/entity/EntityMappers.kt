package app.medication.entity

import app.medication.ReminderLog
import app.medication.ReuseHistory
import app.medication.ReuseHistorySummary

// The mappers live in the Java classes ReminderLogEntityKt and ReuseHistoryEntityKt. Kotlin callers
// use them as extension functions, which Java static methods are not to Kotlin; these hand on.

fun ReminderLogEntity.toReminderLogModel(): ReminderLog = ReminderLogEntityKt.toReminderLogModel(this)

fun ReuseHistoryEntity.toReuseHistoryModel(): ReuseHistory = ReuseHistoryEntityKt.toReuseHistoryModel(this)

fun ReuseHistoryEntity.toReuseHistorySummary(): ReuseHistorySummary =
    ReuseHistoryEntityKt.toReuseHistorySummary(this)
