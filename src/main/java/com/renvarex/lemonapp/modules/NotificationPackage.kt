/*
 * Exposes DataTartModule to React Native as this package's only native module, built on the
 * supplied context, with an empty view-manager list.
 */
package com.renvarex.lemonapp.modules

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** Registers [DataTartModule], the medication, schedule and reminder calls. */
class NotificationPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(DataTartModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
