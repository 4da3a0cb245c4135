// Stand-in for Expo's ReactActivityDelegateWrapper (host program not loadable on the JVM).
package expo.modules;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/** Hands every call on to the wrapped delegate (Expo would also tell its modules). */
public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
    private final ReactActivityDelegate delegate;

    /**
     * Ignores isNewArchitectureEnabled; unlike Expo's wrapper, onResume, onPause and other calls
     * not overridden here never reach the wrapped delegate.
     */
    public ReactActivityDelegateWrapper(ReactActivity activity, boolean isNewArchitectureEnabled,
                                        ReactActivityDelegate delegate) {
        super(activity, delegate.getMainComponentName());
        this.delegate = delegate;
    }

    @Override
    public String getMainComponentName() {
        return delegate.getMainComponentName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        return delegate.onNewIntent(intent);
    }
}
