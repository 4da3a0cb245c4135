// Stand-in for React Native's NoSuchKeyException (host program not loadable on the JVM).
package com.facebook.react.bridge;

/** Thrown when a number or boolean is read from a key (or index) that is missing or null; the message is the key. */
public class NoSuchKeyException extends RuntimeException {
    public NoSuchKeyException(String msg) {
        super(msg);
    }
}
