/*
 * Exposes medication and reminder-log storage to React Native JavaScript as a native module. Each
 * bridge method launches a coroutine on Dispatchers.IO, calls ReminderService or one of two
 * repositories, converts the result into bridge maps or arrays, and settles the JS promise. It
 * resolves with data or null, or rejects with SAVE_FAILED or FAILED plus the exception message.
 * Several writes call reminderManager.loadTodayReminders with the current instant once the write
 * returns. When shouldNotify is true, a write emits one of the companion event names. The calls
 * that save or reschedule medications, or save logs, first read the sync prefix from
 * PreferencesStore and reject if it is absent.
 */
package com.renvarex.lemonapp.modules

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import app.bridge.ChatBridgeMapper
import app.bridge.PreferencesStore
import app.chat.listeners.ReminderManager
import repository.MedicationRepository
import app.db.PageRepository
import app.medication.DoseStatus
import app.medication.MealTiming
import app.medication.MedicationSummary
import app.medication2.AddMedication
import app.medication2.MedicationDescription
import app.medication2.MedicationItem
import app.medication2.ReminderLogDetails
import models.ReminderLogMapper
import models.SyncConfig
import app.medication2.UpdateMedicationDetails
import models.UpdateMedicationSchedule
import app.reminder.service.ReminderService
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The four collaborators below are obtained once, when the module is constructed, and every
 * coroutine launched by the methods shares them.
 */
class DataTartModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  /**
   * Holds the context given to the constructor, which the base class also exposes as
   * reactApplicationContext; sendEvent calls pass this copy.
   */
  private val reactContext: ReactApplicationContext = reactContext
  private val reminderManager = ReminderManager.getInstance(reactApplicationContext)
  private val reminderService = ReminderService(reactApplicationContext)
  private val offlineFirstMedicationRepository = MedicationRepository(reactApplicationContext)
  private val offlineFirstReminderLogRepository = PageRepository(reactApplicationContext)

  /**
   * JavaScript finds the module under this string, so changing it breaks every JS lookup of
   * DataTartModule.
   */
  override fun getName(): String {
    return "DataTartModule"
  }

  /**
   * Emits through RCTDeviceEventEmitter; params defaults to null and no call in this class passes
   * one, so JS listeners receive only the event name, with no payload.
   */
  private fun sendEvent(reactContext: ReactContext,
                        eventName: String,
                        params: WritableMap? = null) {
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }

  @ReactMethod
  fun addListener(eventName: String) {
    // Keep: Required for RN built in Event Emitter Calls.
  }

  @ReactMethod
  fun removeListeners(count: Int) {
    // Keep: Required for RN built in Event Emitter Calls.
  }

  /**
   * Runs its steps in order: prefix check, parse, save, reload of today's reminders, optional
   * MEDICATION_ADD_EVENT, then resolve with the saved item mapped by MedicationItem.toWritableMap.
   * A throw at any step skips the rest and rejects with SAVE_FAILED.
   */
  @ReactMethod
  fun addMedication(addMedication: ReadableMap, shouldNotify: Boolean, promise: Promise) {
    // The bridge call returns immediately; JS learns the outcome only through the promise settled
    // inside this coroutine.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val syncPrefix = PreferencesStore.getValue(reactApplicationContext, "application.syncPrefix");

        // Throwing here sends control to the catch before AddMedication.fromMap or any write runs,
        // so a missing prefix saves nothing.
        if(syncPrefix === null) {
          throw IllegalArgumentException("SyncPredixId value must be non-null")
        }

        val medicationData = AddMedication.fromMap(addMedication)
        val result = reminderService.addMedication(medicationData, SyncConfig(syncPrefix))
        // Called only after reminderService.addMedication has returned, so the reload reads state
        // that already includes the new medication.
        reminderManager.loadTodayReminders(
          Clock.System.now())

        if(shouldNotify) {
          sendEvent(reactContext, MEDICATION_ADD_EVENT)
        }

        // The add event is emitted before this resolve, so a JS listener may run before the
        // caller's await continues.
        promise.resolve(MedicationItem.toWritableMap(result))
        Log.i("DataTartModule", "addMedication: ")
      } catch (e: Exception) {
        promise.reject(SAVE_FAILED, e.message)
      }
    }
  }

  /**
   * Converts every map in logArray and saves them together under the current sync prefix, then
   * resolves null. Unlike the other log writes that change status, date or deletion, it does not
   * reload today's reminders.
   */
  @ReactMethod
  fun addReminderLogs(logArray: ReadableArray, shouldNotify: Boolean, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "addReminderLogs: ")

        val syncPrefix = PreferencesStore.getValue(reactApplicationContext, "application.syncPrefix");

        if(syncPrefix === null) {
          throw IllegalArgumentException("SyncPredixId value must be non-null")
        }

        var data = mutableListOf<ReminderLogDetails>()
        // Walks indices 0 to size minus 1; for three maps that is 0, 1 and 2. An empty array
        // leaves data empty, and the empty list still goes to saveLogs.
        for (i in 0 until logArray.size()) {
          val log = logArray.getMap(i);
          data.add(ReminderLogDetails.fromMap(log))
        }

        // One saveLogs call takes the whole list, so a fromMap failure on any element rejects
        // before anything from this batch is saved.
        reminderService.saveLogs(data, SyncConfig(syncPrefix))

        if(shouldNotify) {
          sendEvent(reactContext, LOG_ADD_EVENT)
        }
        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(SAVE_FAILED, e.message)
      }
    }
  }

  /**
   * Archives the medication by its Int offlineId and reloads today's reminders. There is no
   * separate archive event, so it emits MEDICATION_UPDATE_EVENT. Failures reject with FAILED
   * rather than SAVE_FAILED.
   */
  @ReactMethod
  fun archiveMedication(offlineId: Int, shouldNotify: Boolean, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "archiveMedication: ")

        reminderService.archiveMedication(offlineId)

        reminderManager.loadTodayReminders(
          Clock.System.now())

        if(shouldNotify) {
          sendEvent(reactContext, MEDICATION_UPDATE_EVENT)
        }

        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  @ReactMethod
  fun calculationCurrentReminderLogs(currentTime: String, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        // If Instant.parse throws on currentTime, the call rejects with FAILED. calculationReminderLogs
        // parses the same way but reads through getScheduleForDate rather than getDailySchedule.
        val date = Instant.parse(currentTime)
        Log.d("DataTartModule", "calculationCurrentReminderLogs: " + date);
        val reminderLogs = reminderService.getDailySchedule(date);
        val reminderLogsMapped = reminderLogs.map { ReminderLogDetails.toWritableMap(it) };
        promise.resolve(ChatBridgeMapper.toWritableArray(reminderLogsMapped))
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Uses the same mapping as calculationCurrentReminderLogs; an empty schedule resolves as an
   * empty array rather than null.
   */
  @ReactMethod
  fun calculationReminderLogs(date: String, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val parsedDate = Instant.parse(date)
        val reminderLogs = reminderService.getScheduleForDate(parsedDate);
        val reminderLogsMapped = reminderLogs.map { ReminderLogDetails.toWritableMap(it) };
        promise.resolve(ChatBridgeMapper.toWritableArray(reminderLogsMapped))
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Resolves the repository's count unchanged; includeTrashed is passed straight through to the
   * query.
   */
  @ReactMethod
  fun countMedicationByRealizedDrugCategory(realizedDrugCategory: String, includeTrashed: Boolean, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val result = offlineFirstMedicationRepository.countByRealizedDrugCategory(realizedDrugCategory, includeTrashed)
        promise.resolve(result)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Removes the medication together with its schedules through deleteMedicationAndSchedules,
   * reloads today's reminders, and emits MEDICATION_DELETE_EVENT when asked.
   */
  @ReactMethod
  fun deleteMedication(offlineId: Int, shouldNotify: Boolean, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "deleteMedication: ")

        reminderService.deleteMedicationAndSchedules(offlineId)

        reminderManager.loadTodayReminders(
          Clock.System.now())

        if(shouldNotify) {
          sendEvent(reactContext, MEDICATION_DELETE_EVENT)
        }

        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * A medication that is not found resolves null instead of rejecting, so JS has to check for null
   * to tell a missing id from a failure.
   */
  @ReactMethod
  fun getMedication(offlineId: Int, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val medication = reminderService.getMedicationWithDetails(offlineId)
        if (medication != null) {
            promise.resolve(MedicationItem.toWritableMap(medication))
          } else {
            promise.resolve(null)
          }
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  @ReactMethod
  fun getMedicationDescription(offlineId: Int, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val medicationDescription = reminderService.getMedicationDetails(offlineId)
          promise.resolve(MedicationDescription.toWritableMap(medicationDescription))
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Pushes each medication, in the order the service returns them, into a new bridge array; no
   * medications resolves as an empty array.
   */
  @ReactMethod
  fun getMedicationItems(includeTrashed: Boolean, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val medicationsWithSchedules = reminderService.getAllMedications(includeTrashed)
        val writableArray = Arguments.createArray()
        for (medication in medicationsWithSchedules) {
          writableArray.pushMap(MedicationItem.toWritableMap(medication))
        }
        promise.resolve(writableArray)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * The medication id arrives here as a String and is passed as-is to fetchTakenByMedication, while
   * the other lookups take an Int offlineId.
   */
  @ReactMethod
  fun getMedicationReminderLogs(medicationOfflineId: String, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val writableArray = Arguments.createArray()
        // Each page is converted with ReminderLogMapper.toDetails and then
        // ReminderLogDetails.toWritableMap, and the repository's order is kept.
        val pages = offlineFirstReminderLogRepository.fetchTakenByMedication(medicationOfflineId)
        for (page in pages) {
          val mappedItem = ReminderLogMapper.toDetails(page)
          writableArray.pushMap(ReminderLogDetails.toWritableMap(mappedItem))
        }
        promise.resolve(writableArray)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * A missing summary resolves null, just as in getMedication.
   */
  @ReactMethod
  fun getMedicationSummary(offlineId: Int, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val data = offlineFirstMedicationRepository.fetchSummary(offlineId)
          if (data != null) {
            promise.resolve(MedicationSummary.toWritableMap(data))
          } else {
            promise.resolve(null)
          }
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Reduces the count to a boolean: a count of 0 resolves false, and 1 or 2 resolve true.
   */
  @ReactMethod
  fun hasMedicationByRealizedDrugName(realizedDrugName: String, includeTrashed: Boolean, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val count = offlineFirstMedicationRepository.countByRealizedDrugName(realizedDrugName, includeTrashed)
        promise.resolve(count > 0)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Takes no includeTrashed flag, unlike the count lookups by drug name or category; a drug with
   * no summary resolves null.
   */
  @ReactMethod
  fun getMedicationSummaryByRealizedDrugName(realizedDrugName: String, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val data = offlineFirstMedicationRepository.summaryByDrugName(realizedDrugName)
          if (data != null) {
            promise.resolve(MedicationSummary.toWritableMap(data))
          } else {
            promise.resolve(null)
          }
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  @ReactMethod
  fun manyArchivedMedications(promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val data = offlineFirstMedicationRepository.fetchArchived()
        promise.resolve(data)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Only unarchives and resolves. It takes no shouldNotify, emits no event, and does not reload
   * today's reminders.
   */
  @ReactMethod
  fun unarchiveMedication(id: Int, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "unarchiveMedication: ")
        reminderService.unarchiveMedication(id)

        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Deletes the log whose id is the String offlineId, reloads today's reminders, and emits
   * LOG_DELETE_EVENT when shouldNotify is true.
   */
  @ReactMethod
  fun undoReminderLog(
    offlineId: String,
    shouldNotify: Boolean,
    promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "undoReminderLog: ")

        reminderService.deleteLog(offlineId)

        reminderManager.loadTodayReminders(
          Clock.System.now())

        if(shouldNotify) {
          sendEvent(reactContext, LOG_DELETE_EVENT)
        }
        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * Parses the map and updates the medication, rejecting with SAVE_FAILED on any throw. It neither
   * reloads today's reminders nor emits an event.
   */
  @ReactMethod
  fun updateMedicationDetails(medicationDetails: ReadableMap, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val data = UpdateMedicationDetails.fromMap(medicationDetails)

        reminderService.updateMedication(data);

        promise.resolve(null)
        Log.d("DataTartModule", "updateMedicationDetails: ")
      } catch (e: Exception) {
        promise.reject(SAVE_FAILED, e.message)
      }
    }
  }

  /**
   * Runs in this order: parse, prefix check, update under the sync prefix, reload, optional
   * MEDICATION_UPDATE_EVENT, then resolve null.
   */
  @ReactMethod
  fun updateMedicationSchedule(
    updateReuseHistoryMap: ReadableMap,
    shouldNotify: Boolean,
    promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        // Parsing comes before the prefix read, so a malformed map rejects even when the prefix
        // exists; both failures carry SAVE_FAILED.
        val medicationSchedule = UpdateMedicationSchedule.fromReadableMap(updateReuseHistoryMap)
        val syncPrefix = PreferencesStore.getValue(reactApplicationContext, "application.syncPrefix");

        if(syncPrefix === null) {
          throw IllegalArgumentException("SyncPredixId value must be non-null")
        }

        reminderService.updateMedicationSchedule(medicationSchedule, SyncConfig(syncPrefix))

        reminderManager.loadTodayReminders(
          Clock.System.now())

        if(shouldNotify) {
          sendEvent(reactContext, MEDICATION_UPDATE_EVENT)
        }

        promise.resolve(null)
        Log.d("DataTartModule", "updateMedicationSchedule: ")
      } catch (e: Exception) {
        promise.reject(SAVE_FAILED, e.message)
      }
    }
  }

  /**
   * Passes identifierContains and dosage through to updateLogDosage. It emits LOG_UPDATE_EVENT
   * when asked but does not reload today's reminders.
   */
  @ReactMethod
  fun updateReminderLogDosage(
    identifierContains: String,
    dosage: Double,
    shouldNotify: Boolean,
    promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "updateReminderLogDosage: ")

        reminderService.updateLogDosage(identifierContains, dosage)

        if(shouldNotify) {
          sendEvent(reactContext, LOG_UPDATE_EVENT)
        }

        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  @ReactMethod
  fun updateReminderLogLoggedAt(
    identifierContains: String,
    loggedAt: String,
    shouldNotify: Boolean,
    promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "updateReminderLogLoggedAt: ")

        // loggedAt goes through Instant.parse as well, so a string it cannot parse rejects with FAILED
        // before any update.
        reminderService.updateLogDate(identifierContains, Instant.parse(loggedAt))

        // The reload follows the date change, since moving loggedAt can change which logs fall on
        // today.
        reminderManager.loadTodayReminders(Clock.System.now())

        if(shouldNotify) {
          sendEvent(reactContext, LOG_UPDATE_EVENT)
        }
        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * MealTiming.fromValue turns the string into the enum; if it throws, nothing is updated and the
   * call rejects with FAILED. There is no reload here.
   */
  @ReactMethod
  fun updateReminderLogMealTiming(identifierContains: String, mealTiming: String, shouldNotify: Boolean, promise: Promise) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "updateReminderLogMealTiming: ")

        reminderService.updateLogMealTiming(identifierContains, MealTiming.fromValue(mealTiming))
        if(shouldNotify) {
          sendEvent(reactContext, LOG_UPDATE_EVENT)
        }

        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  @ReactMethod
  fun updateReminderLogStatus(
    identifierContains: String,
    status: String,
    shouldNotify: Boolean,
    promise: Promise
  ) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        Log.i("DataTartModule", "updateReminderLogStatus: ")

        // fromName returns null for a name it does not know, so the elvis throws, the catch
        // rejects with FAILED and the message "Status is required", and no update runs.
        val data = DoseStatus.fromName(status) ?: throw IllegalArgumentException("Status is required")
        reminderService.updateLogStatus(identifierContains, data)

        reminderManager.loadTodayReminders(
          Clock.System.now())

        if(shouldNotify) {
          sendEvent(reactContext, LOG_UPDATE_EVENT)
        }

        promise.resolve(null)
      } catch (e: Exception) {
        promise.reject(FAILED, e.message)
      }
    }
  }

  /**
   * SAVE_FAILED and FAILED reach JS as the rejection code of the promise. The event strings are
   * the names JS listeners subscribe to, so changing any of them needs a matching change on the JS
   * side.
   */
  companion object {
      const val SAVE_FAILED = "SaveFailed"
      const val FAILED = "Failed"
      const val MEDICATION_ADD_EVENT = "DataTartModuleEvent.MedicationAddEvent"
      const val MEDICATION_DELETE_EVENT = "DataTartModuleEvent.MedicationDeleteEvent"
      const val MEDICATION_UPDATE_EVENT = "DataTartModuleEvent.MedicationUpdateEvent"

      const val LOG_ADD_EVENT = "DataTartModuleEvent.LogAddEvent"
      const val LOG_DELETE_EVENT = "DataTartModuleEvent.LogDeleteEvent"
      const val LOG_UPDATE_EVENT = "DataTartModuleEvent.LogUpdateEvent"
  }
}
