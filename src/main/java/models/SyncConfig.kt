/*
 * Mints offline ids for new rows from the device's sync prefix.
 */
package models

import java.util.UUID

/**
 * The device's sync prefix (stored at login as application.syncPrefix). Rows made on this device
 * take offline ids built from it, so they never clash with another device's.
 */
data class SyncConfig(val syncPrefix: String) {
    /**
     * Each call joins the prefix, a hyphen and a fresh random UUID.
     */
    fun newOfflineId(): String = "$syncPrefix-${UUID.randomUUID()}"
}
