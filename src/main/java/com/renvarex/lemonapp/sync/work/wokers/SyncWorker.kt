/*
 * Runs a one-shot background sync on the IO dispatcher. The companion builds the request with the
 * access token as input. doWork turns that token into a client and fetches three id lists. It
 * reports the ids already on the web, uploads the local records behind the new ids, and then marks
 * every fetched id as synced. Each upload gets its own freshly requested pass token.
 */
package com.renvarex.lemonapp.sync.work.wokers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import db.LocalCache
import app.db.PageRepository
import db.RemoteApi
import app.db.ReminderStore
import network.ApiClientFactory
import network.AuthToken
import app.payload.SyncIdRequest
import app.payload.SyncRequest
import sync.SyncMapper
import sync.SyncOperations
import work.WorkSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * remoteApi both supplies the id lists and records the synced marks.
     */
    private val remoteApi = RemoteApi(appContext)
    private val localCache = LocalCache(appContext)
    private val reminderStore = ReminderStore(appContext)
    private val logRepository = PageRepository(appContext)

    companion object{
        // The input key "accessToken" must match the key doWork reads. If expedited quota is
        // exhausted, the request runs as ordinary work instead of being dropped.
        fun buildRequest(accessToken:String) : OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SyncWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(WorkSetup.createConstraints())
                .setInputData(workDataOf("accessToken" to accessToken))
                .build()
        }
    }

    /**
     * Any exception ends in failure, which WorkManager does not retry. A missing token ends in
     * success without any network call.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            Log.d("SyncWorker", "doWork: Start sync work")
            inputData.getString("accessToken")?.let { accessToken ->
                val accessPair = AuthToken(accessToken)
                val database = ApiClientFactory.create(accessPair)
                // Each list is used twice: filterInWeb picks the ids to report back, and filterNew
                // picks the ids whose local records are uploaded.
                val (medicationIds, scheduleIds, logIds) = SyncOperations.fetchSyncIds(remoteApi)
                val idData = SyncIdRequest()
                idData.setPassToken(SyncOperations.requestPassToken(database).getPassToken())
                val inWebDetailIds= SyncOperations.filterInWeb(medicationIds)
                idData.setMedicationDetailIds(inWebDetailIds.map { it.id })
                val inWebReuseIds= SyncOperations.filterInWeb(scheduleIds)
                idData.setReuseHistoryIds(inWebReuseIds.map { it.id })
                val inWebReminderIds= SyncOperations.filterInWeb(logIds)
                idData.setReminderLogIds(inWebReminderIds.map { it.id })
                SyncOperations.sendSyncIds(database,idData)
                val data = SyncRequest()
                data.setPassToken(SyncOperations.requestPassToken(database).getPassToken())
                // Medication ids are resolved through localCache, schedule ids through
                // reminderStore, and log ids through logRepository, before being mapped to
                // payloads.
                val newMedicationDetail = localCache.findMedicationDetails(SyncOperations.filterNew(medicationIds).map { it.id })
                data.setMedicationDetails(SyncMapper.toMedicationDetailPayloads(newMedicationDetail))
                val newRemindersRecord = reminderStore.loadReminders(SyncOperations.filterNew(scheduleIds).map { it.id })
                data.setReuseHistories(SyncMapper.toReuseHistoryPayloads(newRemindersRecord))
                val newReminderLogs = logRepository.fetchItems(SyncOperations.filterNew(logIds).map { it.id })
                data.setReminderLogs(SyncMapper.toReminderLogPayloads(newReminderLogs))
                SyncOperations.sendSyncData(database,data)
                // All ids handled in this run, in fetch order
                val syncedIds = arrayOf(
                    *medicationIds.map { it.id }.toTypedArray(),
                    *scheduleIds.map { it.id }.toTypedArray(),
                    *logIds.map { it.id }.toTypedArray()
                )
                // Every fetched id is marked, not only the filtered ones. This happens only after
                // both sends complete without throwing.
                SyncOperations.markSynced(remoteApi, syncedIds)
                return@withContext Result.success()
            }
            // Reached only when the input data has no token.
            return@withContext Result.success()
        }catch (e:Exception){
            return@withContext Result.failure()
        }
    }

    /**
     * WorkManager asks for this when expedited work must run as a foreground service, for example
     * on older Android versions.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return WorkSetup.createForegroundInfo(appContext)
    }
}
