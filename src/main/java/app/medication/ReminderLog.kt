/*
 * Holds one logged dose event, with its timestamps in epoch milliseconds and a status that may be
 * null.
 */
package app.medication

data class ReminderLog(
  val id: Int,
  // couldn't be null
  var reminderTime: Long,
  var loggedAt: Long,
  var dosage: Double,
  var status: DoseStatus?,
  val title: String,
  val realizedDrugName: String,
  val realizedDrugCategory: String,
  var mealTiming: MealTiming,
  val identifierContains: String,
  val offlineId: String,
  val medicationOfflineId: String,
  val medicationCreatedAt: Long,
) {
  companion object {
    /**
     * Joins the reminder time and medication offline id with @, so "08:00" and "m1" give
     * "08:00@m1".
     */
    fun composeKey(reminderTime: String, medicationOfflineId: String): String {
      return reminderTime + "@" + medicationOfflineId
    }
  }
}
