// Stand-in for React Native's ReactApplicationContext (host program not loadable on the JVM).
package com.facebook.react.bridge;

import android.content.Context;

/** A {@link ReactContext} wrapping the application context of the context given. */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        // Unlike React Native, falls back to the context itself when getApplicationContext() is
        // null.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
