/*
 * Posts reminder notifications from a once-a-minute check on a single-thread scheduled executor,
 * when ReminderManager holds an active group keyed by a five-minute mark. Each tick either checks
 * the current minute, looks ahead to the next mark, or, when isSame fails, sends a local
 * "schedule_intent" broadcast. startScheduler begins ticking and cancelSchedule stops it.
 */
package app.chat.listeners

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bridge.ReminderTimeFormatter
import app.notifications.NotificationData
import app.notifications.Notifier
import app.time.isSame
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class ScheduleService(private val context: Context) {
    private val reminderManager: ReminderManager = ReminderManager.getInstance(context)
    private var started = false
    private var executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    private var scheduledTask: ScheduledFuture<*>? = null
    private val notifier: Notifier = Notifier.getInstance()
    /**
     * Computed once at construction, so getNextTime returns that same value however long the
     * scheduler runs.
     */
    private val nextTimeStore: Instant = computeNextTime()

    /**
     * At 10:07 the loop tries 10:08, 10:09, then 10:10, whose minute is a multiple of 5, so the
     * reminder for 10:10 is checked three minutes ahead.
     */
    private fun notifyNextFiveMinuteMark(time: LocalDateTime) {
        val timeZone = TimeZone.currentSystemDefault()
        var candidate: LocalDateTime? = null
        var updatedTime = time
        // Steps forward a minute at a time until a five-minute mark is reached
        for (i in 1..<5) {
            // Offsets count from time: 1, 2, 3, then 4 minutes past it, so from any minute between
            // marks the step that lands on the next five-minute mark is among them.
            updatedTime = time.toInstant(timeZone).plus(i, DateTimeUnit.MINUTE).toLocalDateTime(timeZone)
            if (updatedTime.minute % 5 == 0) {
                candidate = updatedTime
                break
            }
        }
        // If no step hits a mark, nothing is notified.
        val target = candidate ?: return
        val key = ReminderTimeFormatter.formatReminderTime(target)
        Log.i("ScheduleService", "notifyNextFiveMinuteMark: $key")
        notifyIfDue(target)
    }

    /**
     * 0:07 gives 12 with the before-noon prefix and "12:07"; 13:05 gives 1 with the after-noon
     * prefix and a zero-padded "05".
     */
    private fun formatTime(time: LocalDateTime): String {
        val hour: Int = time.hour
        val minute: Int = time.minute
        val period = if (hour < 12) "上午" else "下午"
        val displayHour = if (hour % 12 == 0) 12 else hour % 12
        return "$period$displayHour:${String.format("%02d", minute)}"
    }

    private fun markStarted() {
        started = true
    }

    /**
     * When isSame holds for now and one minute later in the system zone, the minute is checked.
     * Otherwise the broadcast carries that later instant as the "next_time" extra. The returned
     * value is unused by the task.
     */
    private fun checkSchedule(): Any {
        val applicationContext = context
        val timeZone = TimeZone.currentSystemDefault()
        val now = Clock.System.now()
        val nextTime = now.plus(1, DateTimeUnit.MINUTE)
        return if (now.isSame(nextTime, timeZone)) {
            val currentTime = now.toLocalDateTime(timeZone)
            // Only five-minute marks are reminder keys. Other minutes go through the look-ahead in
            // notifyNextFiveMinuteMark.
            if (currentTime.minute % 5 == 0) {
                notifyIfDue(currentTime)
            } else {
                notifyNextFiveMinuteMark(currentTime)
            }
        } else {
            LocalBroadcastManager.getInstance(applicationContext.applicationContext)
                .sendBroadcast(Intent("schedule_intent").apply { putExtra("next_time", "$nextTime") })
        }
    }

    /**
     * A missing, empty or dismissed group posts nothing. Otherwise one text notification is
     * posted, whose data carries the key.
     */
    private fun notifyIfDue(currentTime: LocalDateTime) {
        val key = ReminderTimeFormatter.formatReminderTime(currentTime)
        val group = reminderManager.getReminderGroup(key)
        if (group != null && group.items.isNotEmpty() && !group.isDismissed) {
            val message = "该服用 ${formatTime(currentTime)} 的药物了"
            notifier.showTextNotification(
                context,
                message,
                NotificationData("reminder", key)
            )
            Log.i("ScheduleService", "notifyIfDue: $message with notificationKey: $key")
        }
    }

    /**
     * cancel(true) may interrupt a running check. Clearing the field lets startScheduler schedule
     * again on the same executor.
     */
    fun cancelSchedule(onCancel: (() -> Unit)?) {
        scheduledTask?.cancel(true)
        scheduledTask = null
        if (onCancel != null) {
            onCancel()
        }
    }

    fun getNextTime(): Instant {
        return nextTimeStore
    }

    fun startScheduler() {
        if (!started) {
            markStarted()
        }
        if (scheduledTask == null) {
            // Runs the first check at once, then 60 000 ms after each check ends, so ticks drift
            // by the check's run time.
            scheduledTask = executor.scheduleWithFixedDelay(
                { checkSchedule() },
                0L, 60000L, TimeUnit.MILLISECONDS
            )
        }
    }

    companion object {

        /**
         * At 23:59:30 one minute later is a new date, so this returns next midnight in the system
         * zone; at 14:20 it returns now.
         */
        fun computeNextTime(): Instant {
            val timeZone = TimeZone.currentSystemDefault()
            val time = Clock.System.now()
            val nextTime = time.plus(1, DateTimeUnit.MINUTE)
            val currentTime = time.toLocalDateTime(timeZone)
            val scheduledTime = nextTime.toLocalDateTime(timeZone)
            return if (scheduledTime.date != currentTime.date) {
                scheduledTime.date.atStartOfDayIn(timeZone)
            } else {
                time
            }
        }

        fun startService(context: Context) {
            // Each call builds a new instance with its own executor, so startScheduler's guard
            // applies only within one instance.
            ScheduleService(context).startScheduler()
        }
    }
}
