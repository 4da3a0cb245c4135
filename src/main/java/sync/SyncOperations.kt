/*
 * Reads the pending sync rows of each source type through RemoteApi and splits them by action with
 * the two filters. It then hands the requests built from them to AppDatabase and finally removes
 * the sync rows by source identifier. The object holds no state, and the database and API are
 * passed into each call.
 */
package sync

import app.medication.entity.SourceType
import app.medication.entity.SyncAction
import app.payload.PassToken
import app.payload.SyncIdRequest
import app.payload.SyncRequest
import database.AppDatabase
import db.RemoteApi

/** One sync row: the offline id of the row it names (its source identifier) and what was done to it. */
data class SyncId(val id: String, val action: SyncAction)

/**
 * For sync rows [Add a, Update b, Delete c], filterInWeb gives [b, c] and filterNew gives [a, b].
 * An update appears in both lists, an add only in the second and a delete only in the first.
 */
object SyncOperations {
    /** The unsynced rows of medications, their schedules and the dose logs, in that order. */
    suspend fun fetchSyncIds(remoteApi: RemoteApi): Triple<List<SyncId>, List<SyncId>, List<SyncId>> = Triple(
        ids(remoteApi, SourceType.MedicationDetails),
        ids(remoteApi, SourceType.MedicationSchedule),
        ids(remoteApi, SourceType.Log)
    )

    /**
     * Keeps only each row's source identifier and action. The three reads in fetchSyncIds run one
     * after another, in argument order.
     */
    private suspend fun ids(remoteApi: RemoteApi, type: SourceType) =
        remoteApi.getUnsyncedBySourceType(type).map { SyncId(it.sourceIdentifier, it.actionType) }

    /** Rows the server already has (updated or deleted here): their ids go out for deletion there. */
    fun filterInWeb(ids: List<SyncId>) = ids.filter { it.action != SyncAction.Add }

    /**
     * Rows whose current record the server must get (added or updated here): their records go out,
     * after the ids of the updated ones have cleared the server's old copies.
     */
    fun filterNew(ids: List<SyncId>) = ids.filter { it.action != SyncAction.Delete }

    fun requestPassToken(database: AppDatabase): PassToken = database.requestPassToken()

    fun sendSyncIds(database: AppDatabase, request: SyncIdRequest) = database.sendSyncIds(request)

    fun sendSyncData(database: AppDatabase, request: SyncRequest) = database.sendSyncData(request)

    /** Drops the sync rows of these source identifiers. */
    suspend fun markSynced(remoteApi: RemoteApi, ids: Array<String>) = remoteApi.deleteBySourceIdentifiers(ids.toList())
}
