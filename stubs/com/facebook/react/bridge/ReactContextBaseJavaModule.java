// Stand-in for React Native's ReactContextBaseJavaModule (host program not loadable on the JVM).
package com.facebook.react.bridge;

import android.app.Activity;

/** Base class of native modules that keep their {@link ReactApplicationContext}. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    @Override
    public abstract String getName();

    public final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    /** The context's current activity, or null. */
    protected final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }
}
