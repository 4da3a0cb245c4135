// Stand-in for React Native's ReactNativeHost (host program not loadable on the JVM).
package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Says which packages the app's React instance is built from. The members are public here (some are
 * protected in React Native) so the host part can read the packages.
 */
public abstract class ReactNativeHost {
    private final Application application;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected final Application getApplication() {
        return application;
    }

    public abstract boolean getUseDeveloperSupport();

    public String getJSMainModuleName() {
        return "index.android";
    }

    public abstract List<ReactPackage> getPackages();
}
