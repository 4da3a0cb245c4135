/*
 * Sets the token in memory on the config ChatClients hands out; nothing is written to storage.
 */
package app.storage

import android.content.Context
import app.connection.ChatClients

/** Where the stored access token goes at start: the API client's config, so its requests carry it. */
object TokenStore {
    fun saveToken(context: Context, token: String) {
        ChatClients.getConfig().accessToken = token
    }
}
