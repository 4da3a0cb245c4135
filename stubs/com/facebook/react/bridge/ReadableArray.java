// Stand-in for React Native's ReadableArray (host program not loadable on the JVM).
package com.facebook.react.bridge;

/** An array passed from JavaScript; element reads follow the same rules as {@link ReadableMap}. */
public interface ReadableArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);
}
