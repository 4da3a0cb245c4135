// Stand-in for React Native's UnexpectedNativeTypeException (host program not loadable on the JVM).
package com.facebook.react.bridge;

/** Thrown when a value is read as a type it does not have. */
public class UnexpectedNativeTypeException extends RuntimeException {
    public UnexpectedNativeTypeException(String msg) {
        super(msg);
    }
}
