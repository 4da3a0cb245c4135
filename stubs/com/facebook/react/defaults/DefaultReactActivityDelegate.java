// Stand-in for React Native's DefaultReactActivityDelegate (host program not loadable on the JVM).
package com.facebook.react.defaults;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/** A ReactActivityDelegate that also keeps whether Fabric is on. */
public class DefaultReactActivityDelegate extends ReactActivityDelegate {
    private final boolean fabricEnabled;

    public DefaultReactActivityDelegate(ReactActivity activity, String mainComponentName, boolean fabricEnabled) {
        super(activity, mainComponentName);
        this.fabricEnabled = fabricEnabled;
    }

    protected boolean isFabricEnabled() {
        return fabricEnabled;
    }
}
