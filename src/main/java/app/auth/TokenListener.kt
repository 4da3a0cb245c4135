package app.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Hands on each access token that a login broadcasts locally ("authentication_intent" with the
 * "access_token" extra), once [start] has registered for them.
 */
fun interface TokenListener {
    fun onToken(token: String)

    fun start(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra("access_token")?.let { onToken(it) }
            }
        }, IntentFilter("authentication_intent"))
    }
}
