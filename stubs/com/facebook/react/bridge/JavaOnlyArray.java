// Stand-in for React Native's JavaOnlyArray (host program not loadable on the JVM).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** A {@link WritableArray} backed by an ArrayList. toString gives JSON text; equals compares the elements. */
public class JavaOnlyArray implements WritableArray {
    private final List<Object> backingList = new ArrayList<>();

    public JavaOnlyArray() {
    }

    /** An array of the given values; nested java.util Maps and Lists become JavaOnlyMaps and JavaOnlyArrays. */
    public static JavaOnlyArray of(Object... values) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object value : values) {
            array.backingList.add(JavaOnlyMap.convert(value));
        }
        return array;
    }

    /** Like {@link #of}, from a List. */
    public static JavaOnlyArray from(List<?> list) {
        return of(list.toArray());
    }

    @Override
    public int size() {
        return backingList.size();
    }

    @Override
    public boolean isNull(int index) {
        return backingList.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        // A null element throws NoSuchKeyException named by its index, and a mistyped one
        // UnexpectedNativeTypeException; React Native's JavaOnlyArray casts directly, giving
        // NullPointerException or ClassCastException.
        return JavaOnlyMap.checked(String.valueOf(index), backingList.get(index), Boolean.class, false);
    }

    @Override
    public double getDouble(int index) {
        return JavaOnlyMap.checked(String.valueOf(index), backingList.get(index), Number.class, false).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return JavaOnlyMap.checked(String.valueOf(index), backingList.get(index), Number.class, false).intValue();
    }

    @Override
    public String getString(int index) {
        return JavaOnlyMap.checked(String.valueOf(index), backingList.get(index), String.class, true);
    }

    @Override
    public ReadableArray getArray(int index) {
        return JavaOnlyMap.checked(String.valueOf(index), backingList.get(index), ReadableArray.class, true);
    }

    @Override
    public ReadableMap getMap(int index) {
        return JavaOnlyMap.checked(String.valueOf(index), backingList.get(index), ReadableMap.class, true);
    }

    @Override
    public void pushNull() {
        backingList.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        backingList.add(value);
    }

    @Override
    public void pushDouble(double value) {
        backingList.add(value);
    }

    @Override
    public void pushInt(int value) {
        backingList.add(value);
    }

    @Override
    public void pushString(String value) {
        backingList.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        backingList.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        backingList.add(map);
    }

    /** The elements themselves (not a copy). */
    List<Object> elements() {
        return backingList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JavaOnlyArray && backingList.equals(((JavaOnlyArray) o).backingList);
    }

    @Override
    public int hashCode() {
        return backingList.hashCode();
    }

    @Override
    public String toString() {
        // React Native's JavaOnlyArray returns its list's toString here, not JSON.
        return Arguments.toJson(this);
    }
}
