// Stand-in for React Native's DefaultReactActivityDelegate (host program not loadable on the JVM).
package com.facebook.react.defaults;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/** A ReactActivityDelegate told whether Fabric is on; with no renderer here, that changes nothing. */
public class DefaultReactActivityDelegate extends ReactActivityDelegate {
    public DefaultReactActivityDelegate(ReactActivity activity, String mainComponentName, boolean fabricEnabled) {
        super(activity, mainComponentName);
    }
}
