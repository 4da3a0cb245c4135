// Stand-in for Expo's ApplicationLifecycleDispatcher (host program not loadable on the JVM).
package expo.modules;

import android.app.Application;
import android.content.res.Configuration;

/** Hands application events on to Expo modules; this project links none, so both do nothing. */
public final class ApplicationLifecycleDispatcher {
    private ApplicationLifecycleDispatcher() {
    }

    public static void onApplicationCreate(Application application) {
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
    }
}
