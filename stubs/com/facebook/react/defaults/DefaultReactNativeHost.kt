// Stand-in for React Native's DefaultReactNativeHost (host program not loadable on the JVM); Kotlin, as in React Native, so Kotlin properties can override its members.
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactNativeHost

/** A ReactNativeHost saying whether the new architecture and Hermes are on (public here, protected in React Native). */
abstract class DefaultReactNativeHost protected constructor(application: Application) :
    ReactNativeHost(application) {
  open val isNewArchEnabled: Boolean
    get() = false

  open val isHermesEnabled: Boolean?
    get() = null
}
