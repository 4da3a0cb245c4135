// Stand-in for React Native's JavaScriptModule (host program not loadable on the JVM).
package com.facebook.react.bridge;

/** Marker for the JavaScript-side modules that {@link ReactContext#getJSModule} hands out. */
public interface JavaScriptModule {
}
