// Stand-in for React Native's Promise (host program not loadable on the JVM).
package com.facebook.react.bridge;

/** The JavaScript promise handed to a module method; settled once by resolve or reject. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
