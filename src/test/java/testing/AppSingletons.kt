/*
 * Test helpers that clear the app's process-wide instances by reflection and that mark the chat
 * connection as already under way.
 */
package testing

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.listeners.ChatEventHub
import app.chat.listeners.OpalService
import app.chat.listeners.OpalState
import app.chat.listeners.OpalStateManager
import app.chat.listeners.ReminderManager
import com.renvarex.lemonapp.core.database.LemonDatabase

/**
 * The app keeps one database, reminder manager, broadcast manager, chat service and chat buses per
 * process, and Robolectric runs every test in one process: a test that used them ends them here, so
 * the next one starts afresh.
 */
fun endAppSingletons(context: Context) {
    // The open database is closed before its field is cleared, so the next getInstance opens a new
    // one instead of leaving the old one unclosed.
    LemonDatabase.getInstance(context).close()
    for ((type, field) in listOf(LemonDatabase::class.java to "INSTANCE", ReminderManager::class.java to "instance",
            LocalBroadcastManager::class.java to "mInstance", OpalService::class.java to "instance",
            ChatEventHub::class.java to "instance", OpalStateManager::class.java to "instance")) {
        // Each named field is static, so setting it on a null receiver resets it for the whole
        // process.
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}

/** Marks a chat connection as under way: nothing then starts another, and a closed one does not reconnect. */
fun holdChatConnection() {
    // Setting the private state field to Pending makes the service treat a connection as under
    // way.
    OpalService::class.java.getDeclaredField("state").apply { isAccessible = true }.set(OpalService.getInstance(), OpalState.Pending)
}
