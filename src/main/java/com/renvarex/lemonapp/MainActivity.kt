package com.renvarex.lemonapp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.listeners.ReminderManager
import app.connection.StyleIds
import app.notifications.NotificationData
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper

/**
 * Hosts the React Native "main" component and turns notification-tap extras into pending data or
 * local broadcasts.
 */
class MainActivity : ReactActivity() {

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    override fun getMainComponentName(): String = "main"

    /**
     * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
     * which allows you to enable New Architecture with a single boolean flag [fabricEnabled]
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate =
            ReactActivityDelegateWrapper(
                    this,
                    false,
                    object : DefaultReactActivityDelegate(
                            this,
                            mainComponentName,
                            // If you opted-in for the New Architecture, we enable the Fabric Renderer.
                            DefaultNewArchitectureEntryPoint.fabricEnabled) {})

    // Re-map default back-press so that on Android 11 and below pressing `back`
    // moves the app to the background instead of finishing the activity.
    override fun invokeDefaultOnBackPressed() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // moveTaskToBack(false) only moves the task when this activity is its root; if it
            // returns false, the default back handling finishes the activity.
            if (!moveTaskToBack(false)) {
                super.invokeDefaultOnBackPressed()
            }
        } else {
            super.invokeDefaultOnBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(StyleIds.defaultStyleId)
        // Passing null instead of savedInstanceState means no saved view or fragment state is
        // restored after process death.
        super.onCreate(null)
        val manager = ReminderManager.getInstance(applicationContext)
        val type = intent.getStringExtra("notification_moment_key")
        // Both the key and value extras must be present; an intent missing either is ignored.
        if (type != null) {
            val gid = intent.getStringExtra("notification_moment_value")

            if (gid != null) {
                // A launch intent is recorded with the manager rather than broadcast, unlike
                // onNewIntent.
                manager.setPending(NotificationData(type, gid));
                Log.d("MainActivity", "onCreate: Notification receive type $type")
                when (type) {
                    "reminder" -> {
                        // Only "reminder" taps dismiss their notification group; other types are
                        // recorded only.
                        manager.dismissGroup(gid)
                    }
                }
            }
        }
    }

    /**
     * Reads the new intent parameter; getIntent() still returns the original launch intent because
     * setIntent is never called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val manager = ReminderManager.getInstance(applicationContext)
        val type = intent.getStringExtra("notification_moment_key")

        if (type != null) {
            val gid = intent.getStringExtra("notification_moment_value")

            if (gid != null) {
                // Listeners must register for this exact action string and read the
                // "notification.type" and "notification.value" keys.
                val broadcastIntent = Intent("chack_notification_listener_intent")
                broadcastIntent.putExtra("notification.type", type)
                broadcastIntent.putExtra("notification.value", gid)
                Log.d("MainActivity", "onCreate: Notification receive type $type")
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                    broadcastIntent
                );
                when (type) {
                    "reminder" -> {
                        manager.dismissGroup(gid)
                    }
                }
            }
        }
    }
}
