// Stand-in for React Native's DeviceEventManagerModule (host program not loadable on the JVM).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Only its emitter interface is used: what ReactContext.getJSModule hands out to send events to JavaScript. */
public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /** Sends an event with its payload (null, or a map, array, string, number or boolean) to JavaScript. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
