// Stand-in for React Native's ReactApplication (host program not loadable on the JVM); Kotlin, as in React Native, so Kotlin properties can override its members.
package com.facebook.react

/** Implemented by the Application that hosts React Native. */
interface ReactApplication {
  val reactNativeHost: ReactNativeHost

  val reactHost: ReactHost?
    get() = null
}
