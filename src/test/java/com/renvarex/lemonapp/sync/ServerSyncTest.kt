/*
 * Tests the initial medication download and SyncWorker against a local StandInServer seeded with
 * one medication, its schedule and one log. download repeats initialReminders' steps through
 * queryDatabase and ReminderService.saveAll. held reads the server's records back through a fresh
 * API client, and unsynced counts the local rows still waiting to be sent. The default time zone
 * is switched to UTC for each test, so the daily schedule's day is fixed, and it is restored
 * afterwards together with the app singletons.
 */
package com.renvarex.lemonapp.sync

import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.connection.ChatClients
import app.connection.ConnectionManager
import app.medication.DoseStatus
import app.medication.MealTiming
import app.medication.Reminder
import app.medication.entity.SourceType
import app.medication2.AddMedication
import app.medication2.ReminderLogDetails
import app.medication2.UpdateMedicationDetails
import app.payload.DrugNote
import app.payload.MedicationSchedule
import app.payload.ReminderLogEntry
import app.reminder.service.ReminderService
import com.renvarex.lemonapp.modules.queryDatabase
import com.renvarex.lemonapp.modules.toMedicationDetails
import com.renvarex.lemonapp.modules.toReminderLogs
import com.renvarex.lemonapp.modules.toReuseHistories
import com.renvarex.lemonapp.sync.work.wokers.SyncWorker
import db.RemoteApi
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import models.SyncConfig
import network.ApiClientFactory
import network.AuthToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testing.endAppSingletons
import testing.holdChatConnection

/** Initial download and the sync worker against the server stand-in, seeded with one medication, its schedule and a log. */
@RunWith(RobolectricTestRunner::class)
class ServerSyncTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The host's zone is kept here so stop can restore it after setUp switches to UTC.
     */
    private val zone = TimeZone.getDefault()
    private lateinit var server: StandInServer
    private lateinit var service: ReminderService

    @Before
    fun start() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val data = File.createTempFile("standin-data", ".json").apply { deleteOnExit() }
        data.writeText("""{"accounts": {"$TOKEN": {"userId": "u",
            "medicationDetails": [{"clientId": "med-1", "createdAt": 1735689600000, "drugId": "d", "notes": "With water",
              "realizedDrugCategory": "Tablet", "realizedDrugName": "Vitamin D", "title": "Vitamin D daily"}],
            "reuseHistories": [{"clientId": "sched-1", "frequency": 1, "mealTiming": 0, "medicationOfflineId": "med-1",
              "reminders": "[{\"time\":1735718400000,\"dosage\":1.0}]", "reuseDate": 1735689600000}],
            "reminderLogs": [{"clientId": "log-1", "dosage": 1.0, "identifierContains": "1735718400000@med-1",
              "loggedAt": 1735718400000, "mealTiming": 0, "medicationCreatedAt": 1735689600000, "medicationOfflineId": "med-1",
              "realizedDrugCategory": "Tablet", "realizedDrugName": "Vitamin D", "reminderLogState": 1,
              "reminderTime": 1735718400000, "title": "Vitamin D daily"}]}}}""")
        // Port 0 lets the server choose a free port, and port() reports the one it picked.
        server = StandInServer.start(0, data.toPath())
        System.setProperty("lemon.api.url", "http://127.0.0.1:" + server.port())
        // Both download and the sync worker read this token from the shared chat config.
        ChatClients.getConfig().accessToken = TOKEN
        service = ReminderService(context)
    }

    @After
    fun stop() {
        server.stop()
        endAppSingletons(context)
        TimeZone.setDefault(zone)
    }

    /** The initial download as SimInterModule.initialReminders runs it. */
    private fun download() = runBlocking {
        val sync = queryDatabase(ChatClients.getConfigStore())
        // The three record lists from one server response are saved together, converted by the
        // modules' mapping helpers.
        service.saveAll(sync.toMedicationDetails(), sync.toReuseHistories(), sync.toReminderLogs())
    }

    /** What the server holds, by clientId. */
    private fun held() = ApiClientFactory.create(AuthToken(TOKEN)).fetchMedicationSync().let { sync ->
        Triple(sync.medicationDetails.associateBy({ it.clientId }, DrugNote::getNotes),
            sync.reuseHistories.map(MedicationSchedule::getClientId).toSet(),
            sync.reminderLogs.map(ReminderLogEntry::getClientId).toSet())
    }

    /**
     * Every SourceType is counted, so a leftover sync row of any kind keeps the total above zero.
     */
    private fun unsynced() = runBlocking { SourceType.values().sumOf { RemoteApi(context).getUnsyncedBySourceType(it).size } }

    /**
     * The worker is built and run directly, without WorkManager. A null token leaves the input
     * data empty, so there is no accessToken key at all.
     */
    private fun runWorker(token: String?) = runBlocking {
        TestListenableWorkerBuilder<SyncWorker>(context)
            .setInputData(token?.let { workDataOf("accessToken" to it) } ?: Data.EMPTY).build().doWork()
    }

    @Test
    fun initialDownloadStoresWhatTheServerHoldsAndTheMedicationJobsSeeIt() {
        download()

        val item = runBlocking { service.getAllMedications(false) }.single()
        assertEquals("med-1" to "sched-1", item.medicationSummary.offlineId to item.reuseHistorySummary!!.offlineId)
        val day = runBlocking { service.getDailySchedule(Instant.parse("2025-01-01T12:00:00Z")) }
        // The seeded log's state 1 comes back as Skipped and its meal timing 0 as Before.
        assertEquals(listOf(listOf("log-1", DoseStatus.Skipped, MealTiming.Before)), day.map { listOf(it.offlineId, it.status, it.mealTiming) })
    }

    @Test
    fun syncRunSendsTheDeletedIdsAndTheNewAndUpdatedRecordsThenDropsTheSyncRows() {
        download()
        val config = SyncConfig("dev")
        val added = runBlocking {
            val item = service.addMedication(AddMedication("Aspirin", "Painkiller", null, "Aspirin daily", MealTiming.After, null,
                1735689600000, 1735689600000, null, 1, listOf(Reminder(1735722000000, 0.5))), config)
            service.updateMedication(UpdateMedicationDetails(item.medicationSummary.id, "After meals"))
            service.saveLogs(listOf(ReminderLogDetails(1735722000000, "Aspirin", "Painkiller", DoseStatus.Take, null, 0.5,
                "Aspirin daily", MealTiming.After, "", item.medicationSummary.offlineId, 1735689600000)), config)
            // Deleting the downloaded log-1 has to reach the server as a deleted id, which is why
            // it is missing from the expected log set below.
            service.deleteLog("log-1")
            val downloaded = service.getAllMedications(false).single { it.medicationSummary.offlineId == "med-1" }
            service.updateMedication(UpdateMedicationDetails(downloaded.medicationSummary.id, "With food"))
            item
        }
        val schedule = added.reuseHistorySummary!!.offlineId
        // The only log with status Take is the one just saved for Aspirin, so its offlineId is the
        // single log the server should hold afterwards.
        val log = runBlocking { service.getDailySchedule(Instant.parse("2025-01-01T12:00:00Z")) }.single { it.status == DoseStatus.Take }.offlineId

        // The synchronous executor runs enqueued work on the thread that starts it, so the loop
        // below only has to wait for the state to change.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The chat connection is ChatTest's: while one counts as under way, connectWithToken starts none.
        holdChatConnection()
        ConnectionManager.connectWithToken(context, TOKEN)
        val manager = WorkManager.getInstance(context)
        // connectWithToken queues exactly one unique work item named sync. Its constraints are
        // marked met so it can run under the test driver.
        val work = manager.getWorkInfosForUniqueWork("sync").get().single().id
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work)
        val deadline = System.currentTimeMillis() + 10_000
        // This loop stops at the deadline without failing; the SUCCEEDED assertion below reports a
        // timeout.
        while (!manager.getWorkInfoById(work).get()!!.state.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, manager.getWorkInfoById(work).get()!!.state)
        // The server should now hold both medications with their updated notes, both schedules,
        // and only the new log.
        assertEquals(Triple(mapOf("med-1" to "With food", added.medicationSummary.offlineId to "After meals"),
            setOf("sched-1", schedule), setOf(log)), held())
        // A successful run removes every sync row, of every source type.
        assertEquals(0, unsynced())
    }

    @Test
    fun withoutTokenNothingIsSentAndWithAnUnknownTokenTheRowsStay() {
        // Deleting the log leaves one unsynced row, and both runs below must keep it.
        runBlocking { service.deleteLog("log-1") }

        // Without a token, the worker succeeds without sending anything. With a token the server
        // rejects, it fails and the row is not removed.
        assertEquals(Result.success(), runWorker(null))
        assertEquals(Result.failure(), runWorker("unknown"))
        assertEquals(setOf("log-1"), held().third)
        assertEquals(1, unsynced())
    }

    private companion object {
        const val TOKEN = "token-1"
    }
}
