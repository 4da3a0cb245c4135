/*
 * Turns the login map from JavaScript into three required strings, failing with
 * IllegalArgumentException on the first one that is null.
 */
package models

import com.facebook.react.bridge.ReadableMap

/** What JavaScript hands over at login: the API access token, the storage id and the sync prefix. */
data class AuthOptions(
    val accessToken: String,
    val storageId: String,
    val syncPrefix: String
) {
    companion object {
        fun fromMap(map: ReadableMap): AuthOptions {
            // Keys are checked in order (accessToken, storageId, syncPrefix), so the message names
            // only the first that failed.
            val accessToken = map.getString("accessToken") ?: throw IllegalArgumentException("AccessToken is required")
            val storageId = map.getString("storageId") ?: throw IllegalArgumentException("StorageId is required")
            val syncPrefix = map.getString("syncPrefix") ?: throw IllegalArgumentException("SyncPrefix is required")
            return AuthOptions(accessToken, storageId, syncPrefix)
        }
    }
}
