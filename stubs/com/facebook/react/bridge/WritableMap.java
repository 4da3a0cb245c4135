// Stand-in for React Native's WritableMap (host program not loadable on the JVM).
package com.facebook.react.bridge;

/** A map built to be passed to JavaScript; every put accepts null where a reference is taken. */
public interface WritableMap extends ReadableMap {
    void putNull(String key);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putArray(String key, ReadableArray value);

    void putMap(String key, ReadableMap value);
}
