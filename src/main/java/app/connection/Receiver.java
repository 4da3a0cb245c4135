/*
 * Reacts to system time broadcasts. For a date change, a clock set or a time-zone change, it runs
 * the caller's handler and then sends an app-local "appearance_intent" broadcast with the kind of
 * change and its new value. That broadcast goes through the context of the owning
 * TimeChangeReceiver.
 */
package app.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.functions.Function0;
import kotlinx.datetime.Clock;
import kotlinx.datetime.TimeZone;

public final class Receiver extends BroadcastReceiver {
    final Function0 handlerBlock;
    final TimeChangeReceiver timeChangeReceiver;

    Receiver(Function0 handlerBlock, TimeChangeReceiver owner) {
        this.handlerBlock = handlerBlock;
        this.timeChangeReceiver = owner;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null intent, or one without an action, leads to nothing being done; actions other than
        // the three below are ignored too.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) switch (action) {
            case "android.intent.action.DATE_CHANGED": {
                Intent serviceIntent = (new Intent("appearance_intent"))
                        .putExtra("appearance_type", "date")
                        .putExtra("date", Clock.System.INSTANCE.now().toString());
                // The handler runs before the local broadcast is sent, so listeners of
                // appearance_intent hear of the change only after the handler has returned.
                this.handlerBlock.invoke();
                LocalBroadcastManager.getInstance(TimeChangeReceiver.getContext(this.timeChangeReceiver)).sendBroadcast(serviceIntent);
                break;
            }
            case "android.intent.action.TIME_SET": {
                Intent serviceIntent = (new Intent("appearance_intent"))
                        .putExtra("appearance_type", "time")
                        .putExtra("time", Clock.System.INSTANCE.now().toString());
                this.handlerBlock.invoke();
                LocalBroadcastManager.getInstance(TimeChangeReceiver.getContext(this.timeChangeReceiver)).sendBroadcast(serviceIntent);
                break;
            }
            // Unlike the two cases above, the extra holds the id of the system default zone rather
            // than the current instant's string form.
            case "android.intent.action.TIMEZONE_CHANGED": {
                Intent serviceIntent = (new Intent("appearance_intent"))
                        .putExtra("appearance_type", "timeZone")
                        .putExtra("timeZone", TimeZone.Companion.currentSystemDefault().getId());
                this.handlerBlock.invoke();
                LocalBroadcastManager.getInstance(TimeChangeReceiver.getContext(this.timeChangeReceiver)).sendBroadcast(serviceIntent);
            }
        }
    }
}
