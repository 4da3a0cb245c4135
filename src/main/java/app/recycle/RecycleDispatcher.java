package app.recycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Routes recycle calls either straight through or onto the main looper, so that a recycle started
 * from inside another recycle is queued instead of nested.
 */
class RecycleDispatcher {
    private final Handler handler;
    private boolean recycling;

    RecycleDispatcher() {
        this.handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    }

    // Recycles right away unless a recycle is already running or the caller asks to defer;
    // otherwise the recycle is posted to the main looper.
    synchronized void release(final Recyclable recyclable, final boolean isMainThread) {
        if (!this.recycling && !isMainThread) {
            // The flag is set before recycle() runs, so a release() made from inside recycle() on
            // this thread sees it set and posts instead of recursing.
            this.recycling = true;
            recyclable.recycle();
            this.recycling = false;
        } else {
            // The what code 1 must match the check in handleMessage.
            this.handler.obtainMessage(1, recyclable).sendToTarget();
        }

    }

    private static final class RecycleCallback implements Handler.Callback {
        RecycleCallback() {
        }

        @Override
        public boolean handleMessage(final Message msg) {
            // Any other code returns false, which leaves the message to the Handler's own
            // handling.
            if (msg.what == 1) {
                Recyclable recyclable = (Recyclable) msg.obj;
                recyclable.recycle();
                return true;
            } else {
                return false;
            }
        }
    }
}
