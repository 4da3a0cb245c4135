package app.reminder.model

/**
 * One medication due in a reminder group. The groups hold only reminders not yet logged, so taken
 * starts false.
 */
data class MedicationItem(
    val realizedDrugName: String,
    val realizedDrugCategory: String,
    var taken: Boolean,
    val medicationOfflineId: String
)
