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
     * Static accessor that lets Receiver reach the owner's context.
     */
    public static final Context getContext(TimeChangeReceiver timeChangeReceiver) {
        return timeChangeReceiver.context;
    }

    public final void register() {
        // Only TIME_SET is registered here, so Receiver's other branches run only if those actions
        // reach it some other way.
        this.context.registerReceiver(receiver, new IntentFilter("android.intent.action.TIME_SET"));
    }
}
