package com.renvarex.lemonapp.sync

import app.connection.ChatClients
import app.medication.DoseStatus
import app.medication.MealTiming
import app.reminder.service.ReminderService
import com.renvarex.lemonapp.core.database.LemonDatabase
import com.renvarex.lemonapp.modules.queryDatabase
import com.renvarex.lemonapp.modules.toMedicationDetails
import com.renvarex.lemonapp.modules.toReminderLogs
import com.renvarex.lemonapp.modules.toReuseHistories
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** Initial download against the server stand-in, seeded with one medication, its schedule and a log. */
@RunWith(RobolectricTestRunner::class)
class ServerSyncTest {
    private val context = RuntimeEnvironment.getApplication()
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
        server = StandInServer.start(0, data.toPath())
        System.setProperty("lemon.api.url", "http://127.0.0.1:" + server.port())
        ChatClients.getConfig().accessToken = TOKEN
        service = ReminderService(context)
    }

    @After
    fun stop() {
        server.stop()
        LemonDatabase.getInstance(context).close()
        LemonDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        TimeZone.setDefault(zone)
    }

    /** The initial download as SimInterModule.initialReminders runs it. */
    private fun download() = runBlocking {
        val sync = queryDatabase(ChatClients.getConfigStore())
        service.saveAll(sync.toMedicationDetails(), sync.toReuseHistories(), sync.toReminderLogs())
    }

    @Test
    fun initialDownloadStoresWhatTheServerHoldsAndTheMedicationJobsSeeIt() {
        download()

        val item = runBlocking { service.getAllMedications(false) }.single()
        assertEquals("med-1" to "sched-1", item.medicationSummary.offlineId to item.reuseHistorySummary!!.offlineId)
        val day = runBlocking { service.getDailySchedule(Instant.parse("2025-01-01T12:00:00Z")) }
        assertEquals(listOf(listOf("log-1", DoseStatus.Skipped, MealTiming.Before)), day.map { listOf(it.offlineId, it.status, it.mealTiming) })
    }

    @Test
    fun initialDownloadWithAnUnknownTokenFailsWithTheServersMessage() {
        ChatClients.getConfig().accessToken = "unknown"

        val error = assertThrows(Exception::class.java) { download() }
        assertEquals("Missing or unknown access token", error.message)
    }

    private companion object {
        const val TOKEN = "token-1"
    }
}
