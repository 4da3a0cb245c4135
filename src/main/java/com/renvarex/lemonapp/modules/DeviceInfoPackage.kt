/*
 * Exposes SimInterModule to React Native, building one module per createNativeModules call on the
 * supplied context; no view managers are registered.
 */
package com.renvarex.lemonapp.modules

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** Registers [SimInterModule], the device, storage, login and notification-tap calls. */
class DeviceInfoPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(SimInterModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
