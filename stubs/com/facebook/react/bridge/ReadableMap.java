// Stand-in for React Native's ReadableMap (host program not loadable on the JVM).
package com.facebook.react.bridge;

/**
 * A map passed from JavaScript. getString, getMap and getArray give null for a missing key or a null
 * value; getBoolean, getDouble and getInt throw {@link NoSuchKeyException} for either; a value of
 * another type throws {@link UnexpectedNativeTypeException}.
 */
public interface ReadableMap {
    boolean hasKey(String name);

    /** True when the value is null or the key is missing. */
    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);
}
