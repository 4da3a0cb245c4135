// Stand-in for React Native's ReactActivity (host program not loadable on the JVM).
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity showing the JavaScript app. Its delegate is made in the constructor, as in React
 * Native. With no JavaScript to handle back presses, back goes straight to invokeDefaultOnBackPressed.
 */
public abstract class ReactActivity extends Activity {
    private final ReactActivityDelegate delegate;

    protected ReactActivity() {
        delegate = createReactActivityDelegate();
    }

    /** The name of the JavaScript component to show; null unless overridden. */
    protected String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    protected final ReactActivityDelegate getReactActivityDelegate() {
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!delegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        invokeDefaultOnBackPressed();
    }

    /** The platform's own back handling (finishes the activity). */
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
