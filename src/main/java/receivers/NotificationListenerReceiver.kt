/*
 * Once register is called, receives the tap broadcast on the app-local bus and passes its
 * notification.type and notification.value extras to the callback. A broadcast missing either
 * extra is ignored.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Hands each notification tap that reaches the running activity (the
 * "chack_notification_listener_intent" local broadcast) to the callback as its type and value.
 */
class NotificationListenerReceiver(private val callback: (type: String, value: String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val type = intent.getStringExtra("notification.type") ?: return
        val value = intent.getStringExtra("notification.value") ?: return
        callback(type, value)
    }

    /**
     * Registered on LocalBroadcastManager, so only broadcasts sent inside this app reach it.
     */
    fun register(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, IntentFilter("chack_notification_listener_intent"))
    }
}
