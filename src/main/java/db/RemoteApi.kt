/*
 * Reads pending sync records of one source type, and deletes records by their offline ids once
 * they have been sent, both through the database's syncDao.
 */
package db

import android.content.Context
import app.medication.entity.SourceType
import app.medication.entity.SyncRecord
import com.renvarex.lemonapp.core.database.LemonDatabase

/**
 * The local sync records: what the server has yet to hear of, kept until a sync run sends it.
 */
class RemoteApi(context: Context) {
    private val dao = LemonDatabase.getInstance(context).syncDao

    @Suppress("UNCHECKED_CAST")
    suspend fun getUnsyncedBySourceType(type: SourceType) = dao.getUnsyncedBySourceType(type) as List<SyncRecord>

    suspend fun deleteBySourceIdentifiers(ids: List<String>) {
        dao.deleteBySourceIdentifiers(ids)
    }
}
