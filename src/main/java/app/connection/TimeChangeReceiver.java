/*
 * Wraps a context and a Receiver built around the caller's handler. register() subscribes that
 * receiver on the context, and Receiver reads the context back through the static getContext when
 * it sends its local broadcast.
 */
package app.connection;

import android.content.Context;
import android.content.IntentFilter;

import kotlin.jvm.functions.Function0;

public final class TimeChangeReceiver {
    private final Context context;
    private final Receiver receiver;

    public TimeChangeReceiver(Context context, final Function0 handlerBlock) {
        super();
        this.context = context;
        receiver = new Receiver(handlerBlock, this);
    }

    /**
     * This is a static accessor so that Receiver, in the same package, can reach the private
     * context field of the instance that owns it.
     */
    public static final Context getContext(TimeChangeReceiver timeChangeReceiver) {
        return timeChangeReceiver.context;
    }

    public final void register() {
        // The three actions that Receiver handles: time set, date change and time-zone change.
        IntentFilter filter = new IntentFilter("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.DATE_CHANGED");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        this.context.registerReceiver(receiver, filter);
    }
}
