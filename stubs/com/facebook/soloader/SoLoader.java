// Stand-in for React Native's SoLoader (host program not loadable on the JVM).
package com.facebook.soloader;

import android.content.Context;

/** Loads native libraries on a phone; there are none here, so init does nothing. */
public final class SoLoader {
    private SoLoader() {
    }

    public static void init(Context context, boolean nativeExopackage) {
    }
}
