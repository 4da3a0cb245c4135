// Part of the React Native stand-in (host program not loadable on the JVM): a Promise that records how it settled.
package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Records the first resolve or reject (later ones are ignored, as React Native's PromiseImpl ignores
 * them), and lets the host wait for modules that settle on other threads.
 */
public final class RecordingPromise implements Promise {
    private final CountDownLatch settled = new CountDownLatch(1);
    private boolean resolved;
    private boolean rejected;
    private Object value;
    private String code;
    private String message;

    @Override
    public synchronized void resolve(Object value) {
        if (!isSettled()) {
            this.resolved = true;
            this.value = value;
            settled.countDown();
        }
    }

    @Override
    public synchronized void reject(String code, String message) {
        if (!isSettled()) {
            this.rejected = true;
            this.code = code;
            this.message = message;
            settled.countDown();
        }
    }

    /** Waits until the promise is settled; true if it was settled within the timeout. */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return settled.await(timeout, unit);
    }

    public synchronized boolean isSettled() {
        return resolved || rejected;
    }

    public synchronized boolean isResolved() {
        return resolved;
    }

    /** The resolved value (null when pending or rejected). */
    public synchronized Object getValue() {
        return value;
    }

    /** The reject code (null unless rejected). */
    public synchronized String getCode() {
        return code;
    }

    /** The reject message (null unless rejected, and possibly null then). */
    public synchronized String getMessage() {
        return message;
    }

    /** "pending", "resolve <json>" or "reject <code>: <message>". */
    @Override
    public synchronized String toString() {
        if (resolved) {
            return "resolve " + Arguments.toJson(value);
        }
        if (rejected) {
            return "reject " + code + ": " + message;
        }
        return "pending";
    }
}
