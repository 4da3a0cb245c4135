package app.connection;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.renvarex.lemonapp.sync.work.wokers.SyncWorker;

public abstract class ConnectionManager {
    /**
     * Gives the API client the access token and enqueues a sync run with it. The run is unique work:
     * while one waits or runs, another request is dropped (the waiting run sends every row anyway).
     */
    public static void connectWithToken(Context context, String token) {
        ChatClients.getConfig().setAccessToken(token);
        WorkManager.getInstance(context).enqueueUniqueWork("sync", ExistingWorkPolicy.KEEP, SyncWorker.Companion.buildRequest(token));
    }
}
