package app.connection;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import app.chat.listeners.OpalService;
import app.chat.listeners.ReminderManager;
import app.chat.listeners.ScheduleService;

import com.renvarex.lemonapp.sync.work.wokers.SyncWorker;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public abstract class ConnectionManager {
    /**
     * Gives the API client the access token, starts the chat connection (off the caller's thread, unless an
     * attempt is already under way: that one reads the new token on its next try) and enqueues a sync run
     * with it. The run is unique work: while one waits or runs, another request is dropped (the waiting run
     * sends every row anyway).
     */
    public static void connectWithToken(Context context, String token) {
        ChatClients.getConfig().setAccessToken(token);
        OpalService.Companion.getInstance().connectIfIdle(context);
        WorkManager.getInstance(context).enqueueUniqueWork("sync", ExistingWorkPolicy.KEEP, SyncWorker.Companion.buildRequest(token));
    }

    /**
     * Reloads today's reminders for the schedule service's next time, off the caller's thread (the
     * device's time or zone has changed).
     */
    public static void refreshSchedules(ReminderManager manager, ScheduleService scheduleService) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> manager.loadTodayReminders(scheduleService.getNextTime(), continuation));
    }
}
