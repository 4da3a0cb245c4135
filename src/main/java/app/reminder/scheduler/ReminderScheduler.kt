/*
 * Listens on the app-local broadcast bus and turns each day's-turn message into a parsed Instant
 * for the callback. Nothing is delivered until start has been called.
 */
package app.reminder.scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.datetime.Instant

/**
 * Hands ScheduleService's day's-turn broadcast ("schedule_intent", the new day's moment as ISO-8601
 * text in "next_time") to the callback.
 */
class ReminderScheduler(private val callback: (Instant) -> Unit) {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without next_time is dropped with no callback; text that is not ISO-8601
            // makes Instant.parse throw inside onReceive.
            intent.getStringExtra("next_time")?.let { callback(Instant.parse(it)) }
        }
    }

    /**
     * Registers against the application context's LocalBroadcastManager, so only broadcasts sent
     * within this app reach the receiver.
     */
    fun start(context: Context) {
        LocalBroadcastManager.getInstance(context.applicationContext)
            .registerReceiver(receiver, IntentFilter("schedule_intent"))
    }
}
