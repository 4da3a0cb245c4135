// Stand-in for React Native's WritableArray (host program not loadable on the JVM).
package com.facebook.react.bridge;

/** An array built to be passed to JavaScript. */
public interface WritableArray extends ReadableArray {
    void pushNull();

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushInt(int value);

    void pushString(String value);

    void pushArray(ReadableArray array);

    void pushMap(ReadableMap map);
}
