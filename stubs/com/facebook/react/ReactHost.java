// Stand-in for React Native's ReactHost (host program not loadable on the JVM).
package com.facebook.react;

/** The new-architecture host; none exists here (the app runs on the old architecture). */
public interface ReactHost {
}
