/*
 * Holds two independent factories, neither of which keeps state. createForegroundInfo can be
 * called on every run because it creates the channel again each time before building the
 * notification.
 */
package work

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import com.renvarex.lemonapp.R

/**
 * What the sync worker runs under: a connected network, and (where it runs as a foreground
 * service) a quiet notification on a channel of its own.
 */
object WorkSetup {
    private const val CHANNEL_ID = "sync"
    /**
     * Fixed, so each run's foreground notification replaces the previous one instead of adding
     * another.
     */
    private const val NOTIFICATION_ID = 1001

    fun createConstraints(): Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun createForegroundInfo(context: Context): ForegroundInfo {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists with this id does nothing, so repeated calls are
        // harmless. The channel must exist before a notification on it is posted.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.sync_channel_name), NotificationManager.IMPORTANCE_LOW)
        )
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.sync_channel_name))
            .setOngoing(true)
            .build()
        return ForegroundInfo(NOTIFICATION_ID, notification)
    }
}
