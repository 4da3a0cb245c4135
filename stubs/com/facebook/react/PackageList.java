// Stand-in for React Native's PackageList (host program not loadable on the JVM).
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;

/** What autolinking would generate: this project links no library packages, so the list starts empty. */
public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public PackageList(Application application) {
    }

    /** A new mutable list, for the caller to add its own packages to. */
    public ArrayList<ReactPackage> getPackages() {
        // Always empty; React Native's generated list includes MainReactPackage.
        return new ArrayList<>();
    }
}
