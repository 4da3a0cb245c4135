// Stand-in for React Native's JavaOnlyMap (host program not loadable on the JVM).
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link WritableMap} backed by a LinkedHashMap (keys keep their insertion order). Numbers may be
 * stored as any Number. toString gives JSON text; equals compares the entries.
 */
public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> backingMap = new LinkedHashMap<>();

    public JavaOnlyMap() {
    }

    /** A map of the given key, value, key, value, ... pairs. */
    public static JavaOnlyMap of(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("You must provide the same number of keys and values");
        }
        JavaOnlyMap map = new JavaOnlyMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.backingMap.put((String) keysAndValues[i], convert(keysAndValues[i + 1]));
        }
        return map;
    }

    /** A map of the given entries; nested java.util Maps and Lists become JavaOnlyMaps and JavaOnlyArrays. */
    public static JavaOnlyMap from(Map<String, ?> map) {
        JavaOnlyMap result = new JavaOnlyMap();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            result.backingMap.put(entry.getKey(), convert(entry.getValue()));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static Object convert(Object value) {
        if (value instanceof Map) {
            return from((Map<String, ?>) value);
        }
        if (value instanceof List) {
            return JavaOnlyArray.from((List<?>) value);
        }
        return value;
    }

    @Override
    public boolean hasKey(String name) {
        return backingMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return backingMap.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        // A missing key or null value throws NoSuchKeyException, and a mistyped one
        // UnexpectedNativeTypeException; React Native's JavaOnlyMap casts directly, giving
        // NullPointerException or ClassCastException.
        return checked(name, backingMap.get(name), Boolean.class, false);
    }

    @Override
    public double getDouble(String name) {
        return checked(name, backingMap.get(name), Number.class, false).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return checked(name, backingMap.get(name), Number.class, false).intValue();
    }

    @Override
    public String getString(String name) {
        return checked(name, backingMap.get(name), String.class, true);
    }

    @Override
    public ReadableArray getArray(String name) {
        return checked(name, backingMap.get(name), ReadableArray.class, true);
    }

    @Override
    public ReadableMap getMap(String name) {
        return checked(name, backingMap.get(name), ReadableMap.class, true);
    }

    /** The value as the type asked for: null allowed only where nullable, else NoSuchKeyException. */
    static <T> T checked(String name, Object value, Class<T> type, boolean nullable) {
        if (value == null) {
            if (nullable) {
                return null;
            }
            throw new NoSuchKeyException(name);
        }
        if (!type.isInstance(value)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
                    + value.getClass().getSimpleName() + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }

    @Override
    public void putNull(String key) {
        backingMap.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        backingMap.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        backingMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        backingMap.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        backingMap.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        backingMap.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        backingMap.put(key, value);
    }

    /** The entries themselves (not a copy), in insertion order. */
    Map<String, Object> entries() {
        return backingMap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JavaOnlyMap && backingMap.equals(((JavaOnlyMap) o).backingMap);
    }

    @Override
    public int hashCode() {
        return backingMap.hashCode();
    }

    @Override
    public String toString() {
        // React Native's JavaOnlyMap returns its backing map's toString here, not JSON.
        return Arguments.toJson(this);
    }
}
