// Stand-in for React Native's ReactContext (host program not loadable on the JVM).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.RecordingDeviceEventEmitter;

import java.util.List;

/**
 * The context the native modules run in. Its only JavaScript module is the device event emitter,
 * which records what is emitted (see {@link #getEmittedEvents()}).
 */
public class ReactContext extends ContextWrapper {
    private final RecordingDeviceEventEmitter eventEmitter = new RecordingDeviceEventEmitter();
    private volatile Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** The device event emitter for {@code DeviceEventManagerModule.RCTDeviceEventEmitter.class}; no other module exists. */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Every call returns the same recording emitter, not a proxy into JavaScript.
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast(eventEmitter);
        }
        throw new IllegalArgumentException("No JavaScript module " + jsInterface.getName());
    }

    /** The activity in the foreground, as last given to {@link #onHostResume}; null when none. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Records the activity now in the foreground. */
    public void onHostResume(Activity activity) {
        // Only stores it; React Native's onHostResume also notifies lifecycle event listeners.
        currentActivity = activity;
    }

    /** The emitter getJSModule hands out (stand-in only). */
    public RecordingDeviceEventEmitter getEventEmitter() {
        return eventEmitter;
    }

    /** A copy of the events emitted so far, oldest first (stand-in only). */
    public List<RecordingDeviceEventEmitter.Event> getEmittedEvents() {
        return eventEmitter.getEvents();
    }
}
