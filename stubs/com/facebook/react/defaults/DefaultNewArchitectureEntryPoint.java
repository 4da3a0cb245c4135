// Stand-in for React Native's DefaultNewArchitectureEntryPoint (host program not loadable on the JVM).
package com.facebook.react.defaults;

/** The new architecture is never loaded here, so Fabric stays off. */
public final class DefaultNewArchitectureEntryPoint {
    /**
     * Constant false; in React Native it turns true once load() enables Fabric.
     */
    public static final boolean fabricEnabled = false;

    private DefaultNewArchitectureEntryPoint() {
    }
}
