/*
 * Declares a Room database exposing four DAOs and gives out a single shared instance through
 * getInstance, which builds it on the first call.
 */
package com.renvarex.lemonapp.core.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.DoseDao
import app.dao.MedicationDao
import app.dao.ReminderDao
import app.dao.SyncDao

abstract class LemonDatabase : RoomDatabase() {
    abstract val medicationDao: MedicationDao
    abstract val doseDao: DoseDao
    abstract val reminderDao: ReminderDao
    abstract val syncDao: SyncDao

    companion object {
        /**
         * Makes an instance written by one thread visible to threads reading it outside the lock.
         */
        @Volatile
        private var INSTANCE: LemonDatabase? = null
        fun getInstance(context: Context): LemonDatabase {
            // Once set, reads skip the lock; building runs under the companion object's lock, once.
            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock so a thread that waited does not build a second
                // database.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    LemonDatabase::class.java,
                    "reminding"
                ).build().also {
                    INSTANCE = it
                }
            }
        }
    }
}
