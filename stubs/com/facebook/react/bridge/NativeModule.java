// Stand-in for React Native's NativeModule (host program not loadable on the JVM).
package com.facebook.react.bridge;

/** A native module, reached from JavaScript under its name. */
public interface NativeModule {
    String getName();
}
