/*
 * Keeps one process-wide ReminderManager that groups the day's medication reminders by formatted
 * time and holds a single pending notification. getInstance builds the manager and starts its
 * scheduler. Each scheduler callback launches a coroutine on the default dispatcher that reruns
 * loadTodayReminders, which rebuilds the in-memory map from the reminder service. Callers then
 * read groups by key or mark them dismissed. They can also hand a notification over through
 * setPending and takePending, which empties the slot as it returns it.
 */
package app.chat.listeners

import android.content.Context
import android.util.Log
import app.bridge.DateTimeMerger
import app.bridge.ReminderTimeFormatter
import app.notifications.NotificationData
import app.reminder.model.MedicationItem
import app.reminder.model.MedicationResult
import app.reminder.scheduler.ReminderScheduler
import app.reminder.service.ReminderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class ReminderManager(context: Context) {

    companion object {
        @Volatile
        private var instance: ReminderManager? = null

        /**
         * Double-checked locking: the unsynchronized read serves the common case. The repeat check
         * inside the lock keeps two racing threads from each building a manager and starting a
         * second scheduler.
         */
        fun getInstance(context: Context): ReminderManager {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val manager = ReminderManager(context)
                instance = manager
                manager.scheduler.start(context)
                return manager
            }
        }
    }

    suspend fun loadTodayReminders(nextTime: Instant) {
        // Clearing first drops every group along with its dismissed flag, so after a reload every
        // group starts out undismissed.
        reminderCache.clear()
        Log.i(ReminderManager::class.java.name, "calculationTodayReminder: ")

        val timeZone = TimeZone.currentSystemDefault()
        val today = nextTime.toLocalDateTime(timeZone)

        val reminders = reminderService.getScheduleForDate(nextTime, false)

        for (reminder in reminders.iterator()) {
            val reminderTime = Instant.fromEpochMilliseconds(reminder.reminderTime).toLocalDateTime(timeZone)
            // Reminders are grouped by their formatted time key
            val formatted = ReminderTimeFormatter.formatReminderTime(
                DateTimeMerger.combine(today, reminderTime)
            )

            // Reminders whose merged times format to the same key share one group; for example,
            // three reminders that produce one key yield one MedicationResult holding three items.
            val group = reminderCache[formatted]
            if (group == null) {
                val newGroup = MedicationResult(
                    false,
                    mutableListOf(
                        MedicationItem(
                            reminder.realizedDrugName,
                            reminder.realizedDrugCategory,
                            false,
                            reminder.medicationOfflineId
                        )
                    )
                )
                reminderCache[formatted] = newGroup
            } else {
                group.setDismissed(false)
                group.items.add(
                    MedicationItem(
                        reminder.realizedDrugName,
                        reminder.realizedDrugCategory,
                        false,
                        reminder.medicationOfflineId
                    )
                )
            }
        }

    }

    fun clearCache() {
        reminderCache.clear()
    }

    /**
     * One-shot hand-off: the first call after setPending returns the value, and later calls return
     * null until setPending runs again.
     */
    fun takePending(): NotificationData? {
        val result = pending
        pending = null
        return result
    }

    fun getReminderGroup(rtKey: String) = reminderCache[rtKey]

    /**
     * Does nothing when no group has this key.
     */
    fun dismissGroup(rtKey: String) {
        reminderCache[rtKey]?.setDismissed(true)
    }

    fun setPending(value: NotificationData) {
        pending = value
    }

    private val reminderService = ReminderService(context)
    // Recomputes the reminder groups whenever the scheduler fires
    private var scheduler = ReminderScheduler { nextTime ->
        CoroutineScope(Dispatchers.Default).launch {
            loadTodayReminders(nextTime)
        }
    }

    private var pending: NotificationData? = null
    private val reminderCache = mutableMapOf<String, MedicationResult>()
}
