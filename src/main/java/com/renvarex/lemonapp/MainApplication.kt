/*
 * Sets up the React Native host with three local packages and, when the process starts, wires the
 * native chat, reminder and connection pieces together. onCreate first builds a schedule service
 * and gets the reminder manager and OpalService singletons. It then defines three callbacks: a
 * token listener that connects with each token it receives, a connection monitor callback, and a
 * time-change receiver that refreshes schedules. After registering them, it starts a coroutine
 * that turns hub notifications into system notifications, saves the session token, and loads
 * today's reminders before starting the schedule service. Configuration changes are passed on to
 * Expo's lifecycle dispatcher.
 */
package com.renvarex.lemonapp

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import app.auth.TokenListener
import app.bridge.DeviceRegistration
import app.bridge.SessionHelper
import app.chat.listeners.ChatEventHub
import app.chat.listeners.OpalService
import app.chat.listeners.OpalState
import app.chat.listeners.ReminderManager
import app.chat.listeners.ScheduleService
import app.connection.ChatClients
import app.connection.ConnectionManager
import app.connection.ConnectionState
import app.connection.ConnectionStateMonitor
import app.connection.TimeChangeReceiver
import app.notifications.NotificationData
import app.notifications.Notifier
import app.storage.TokenStore
import com.renvarex.lemonapp.modules.ChatPackage
import com.renvarex.lemonapp.modules.DeviceInfoPackage
import com.renvarex.lemonapp.modules.NotificationPackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      ReactNativeHostWrapper(
          this,
          object : DefaultReactNativeHost(this) {
            // The list starts with the autolinked packages from PackageList, and the three local
            // packages are added after them.
            override fun getPackages(): MutableList<ReactPackage> {
              val reactPackages = PackageList(this).packages
              reactPackages.add(DeviceInfoPackage())
              reactPackages.add(NotificationPackage())
              reactPackages.add(ChatPackage())
              return reactPackages
            }

            override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"

            // Developer support is turned on only in debug builds.
            override fun getUseDeveloperSupport(): Boolean = BuildConfig.DEBUG

            override val isNewArchEnabled: Boolean = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED

            override val isHermesEnabled: Boolean = BuildConfig.IS_HERMES_ENABLED
          })

  override val reactHost: ReactHost?
    get() = ReactNativeHostWrapper.getReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // SoLoader must be initialized before React Native loads its native libraries.
    SoLoader.init(this, false)
    val scheduleService = ScheduleService(
            applicationContext,
    )
    val manager = ReminderManager.getInstance(applicationContext)
    val opalService = OpalService.getInstance()

    val tokenListener: TokenListener = TokenListener { token ->
        ConnectionManager.connectWithToken(
            this,
            token
        )
    }

    // This runs on every state change reported by the monitor, but only Connected does anything.
    val connectionListener = { state: ConnectionState ->
      if (state == ConnectionState.Connected) {
          SessionHelper.withSession(applicationContext) { accessToken, deviceId ->
            Log.d("MainApplication", "onCreate: auth works")
              // It reconnects only when the service state is Idle, so other states are left alone.
              if (opalService.state == OpalState.Idle) {
                  ConnectionManager.connectWithToken(
                      this,
                      accessToken
                  )
              }

            // Device registration runs on the Default dispatcher, so the session callback does not
            // wait for it.
            CoroutineScope(Dispatchers.Default).launch {
                DeviceRegistration.register(
                    ChatClients.getConfigStore(),
                    deviceId
                )
            }

          }
      }
    };
    val connectionMonitor =  ConnectionStateMonitor(
      applicationContext,
        connectionListener
    );


    val timeChangeReceiver = TimeChangeReceiver(applicationContext) {
        ConnectionManager.refreshSchedules(
            manager,
            scheduleService
        )
        Log.d("MainApplication", "onCreate: time* changed")
    }

    ApplicationLifecycleDispatcher.onApplicationCreate(this)
    // The receiver, monitor and listener are started only after all their callbacks have been
    // built above.
    timeChangeReceiver.register();
    connectionMonitor.start()
    tokenListener.start(applicationContext);

    // collectNotifications is a suspending collection, so it gets its own coroutine. Each item
    // becomes a notification with type "channel.notification" and the item's reserved field as its
    // value.
    CoroutineScope(Dispatchers.Default).launch {
        val bus = ChatEventHub.getInstance()

        bus.collectNotifications {
            Notifier.getInstance().showNotification(
                applicationContext,
                it.title,
                it.content,
                NotificationData("channel.notification", it.reserved)
            )
        }
    }

    SessionHelper.withSession(applicationContext) { token, _ ->
        TokenStore.saveToken(applicationContext, token)
    }

    // On the IO dispatcher, today's reminder times are loaded into the manager before the schedule
    // service starts, so the service starts after the manager already holds them.
    CoroutineScope(Dispatchers.IO).launch {
        val reminders = scheduleService.getNextTime()
        manager.loadTodayReminders(reminders);
        ScheduleService.startService(applicationContext);
    }

  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Configuration changes are forwarded so Expo modules see them too.
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
