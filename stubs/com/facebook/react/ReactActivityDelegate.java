// Stand-in for React Native's ReactActivityDelegate (host program not loadable on the JVM).
package com.facebook.react;

import android.content.Intent;
import android.os.Bundle;

/** Would load the JavaScript app into its activity; here it only keeps the component name. */
public class ReactActivityDelegate {
    private final String mainComponentName;

    /**
     * Ignores the activity, which React Native's delegate keeps to load the app into.
     */
    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        this.mainComponentName = mainComponentName;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    /** No JavaScript app to load. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** False: the intent is not handled here. */
    public boolean onNewIntent(Intent intent) {
        return false;
    }
}
