/*
 * Once register is called, unpacks each appearance broadcast in two steps: appearance_type names
 * the kind, and that same string is the extra key that holds the value.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Hands each "appearance_intent" local broadcast (sent when the device's date, time or zone
 * changes) to the callback as its "appearance_type" and the value stored under that type's key.
 */
class AppearanceReceiver(private val callback: (type: String, value: String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val type = intent.getStringExtra("appearance_type") ?: return
        // A broadcast missing either extra is dropped without calling back.
        val value = intent.getStringExtra(type) ?: return
        callback(type, value)
    }

    fun register(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, IntentFilter("appearance_intent"))
    }
}
