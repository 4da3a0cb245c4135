package com.renvarex.lemonapp.core.database;

import g2.s_2;
import g2.v_2;

import i2.e_2;

import app.dao.DoseDao;
import app.dao.MedicationDao;
import app.dao.MedicationDao_Impl;
import app.dao.ReminderDao;
import app.dao.ReminderLogDaoImpl;
import app.dao.ReuseHistoryDaoImpl;
import app.dao.SyncDao;
import app.dao.SyncDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO is created lazily once per database instance and then reused.
 */
public final class LemonDatabase_Impl extends LemonDatabase {
    private volatile MedicationDao medicationDao;

    private volatile ReminderDao reminderDao;

    private volatile DoseDao doseDao;

    private volatile SyncDao syncDao;

    @Override
    public MedicationDao getMessageDao() {
        if (this.medicationDao != null) {
            return this.medicationDao;
        } else {
            synchronized(this) {
                if(this.medicationDao == null) {
                    this.medicationDao = new MedicationDao_Impl(this);
                }
                return this.medicationDao;
            }
        }
    }

    @Override
    public DoseDao getNotificationDao() {
        if (this.doseDao != null) {
            return this.doseDao;
        } else {
            synchronized(this) {
                if(this.doseDao == null) {
                    this.doseDao = new ReminderLogDaoImpl(this);
                }
                return this.doseDao;
            }
        }
    }

    @Override
    public ReminderDao getReminderDao() {
        if (this.reminderDao != null) {
            return this.reminderDao;
        } else {
            synchronized(this) {
                if(this.reminderDao == null) {
                    this.reminderDao = new ReuseHistoryDaoImpl(this);
                }
                return this.reminderDao;
            }
        }
    }

    @Override
    public SyncDao getSyncDao() {
        if (this.syncDao != null) {
            return this.syncDao;
        } else {
            synchronized(this) {
                if(this.syncDao == null) {
                    this.syncDao = new SyncDaoImpl(this);
                }
                return this.syncDao;
            }
        }
    }

    @Override
    protected androidx.room.InvalidationTracker g() {
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These four names must match the created tables exactly, or writes to a missing name go
        // unnoticed by observers. There are no shadow tables or views.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "medications","reminderLogs","reuseHistories","sync");
    }

    @Override
    protected k2.h_2 h(final g2.h_2 config) {
        final v_2 _openCallback = new v_2(config, new v_2.b_2(1) {
            @Override
            public void a(final k2.g_2 connection) {
                connection.y("CREATE TABLE IF NOT EXISTS `medications` (`medicationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `realizedDrugName` TEXT NOT NULL, `realizedDrugCategory` TEXT NOT NULL, `notes` TEXT, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `drugId` TEXT, `isArchived` INTEGER NOT NULL, `offlineId` TEXT NOT NULL)");
                // Both child tables reference medications.offlineId, and SQLite accepts a foreign
                // key only when the parent column is a primary key or has a unique index. Dropping
                // this index breaks every insert into those tables with a foreign key mismatch
                // error.
                connection.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_medications_offlineId` ON `medications` (`offlineId`)");
                // AUTOINCREMENT keeps row ids from being reused after deletes. medicationCreatedAt
                // is stored on the log row, apart from the medication row.
                connection.y("CREATE TABLE IF NOT EXISTS `reminderLogs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminderTime` INTEGER NOT NULL, `loggedAt` INTEGER NOT NULL, `dosage` REAL NOT NULL, `status` TEXT, `title` TEXT NOT NULL, `realizedDrugName` TEXT NOT NULL, `realizedDrugCategory` TEXT NOT NULL, `mealTiming` TEXT NOT NULL, `identifierContains` TEXT NOT NULL, `offlineId` TEXT NOT NULL, `medicationOfflineId` TEXT NOT NULL, `medicationCreatedAt` INTEGER NOT NULL, FOREIGN KEY(`medicationOfflineId`) REFERENCES `medications`(`offlineId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Only one log row may carry a given identifierContains value. A second insert
                // with the same value is rejected unless the insert itself resolves the conflict.
                connection.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminderLogs_identifierContains` ON `reminderLogs` (`identifierContains`)");
                connection.y("CREATE INDEX IF NOT EXISTS `index_reminderLogs_medicationOfflineId` ON `reminderLogs` (`medicationOfflineId`)");
                connection.y("CREATE TABLE IF NOT EXISTS `reuseHistories` (`reuseHistoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reuseDate` INTEGER NOT NULL, `tearTime` INTEGER, `mealTiming` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `medicationOfflineId` TEXT NOT NULL, `endDate` TEXT, `reminders` TEXT NOT NULL, `offlineId` TEXT NOT NULL, FOREIGN KEY(`medicationOfflineId`) REFERENCES `medications`(`offlineId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                connection.y("CREATE INDEX IF NOT EXISTS `index_reuseHistories_medicationOfflineId` ON `reuseHistories` (`medicationOfflineId`)");
                connection.y("CREATE TABLE IF NOT EXISTS `sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceType` TEXT NOT NULL, `actionType` TEXT NOT NULL, `syncId` TEXT, `sourceIdentifier` TEXT NOT NULL, `completed` INTEGER NOT NULL)");
                // syncId is nullable and this index is not unique, so any number of rows may share
                // a value or leave it null.
                connection.y("CREATE INDEX IF NOT EXISTS `index_sync_syncId` ON `sync` (`syncId`)");
                connection.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to the open callback below. If the
                // two differ, the stored schema identity no longer matches what the code expects.
                connection.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f7232b71861d1904d2a2a3b766bd595')");
            }

            @Override
            public void b(final k2.g_2 connection) {
                // Drops every table that this schema creates, then lets registered callbacks react
                // on the same connection.
                connection.y("DROP TABLE IF EXISTS `medications`");
                connection.y("DROP TABLE IF EXISTS `reminderLogs`");
                connection.y("DROP TABLE IF EXISTS `reuseHistories`");
                connection.y("DROP TABLE IF EXISTS `sync`");
                // A null list means no callbacks are registered, and the loop is skipped.
                final List<? extends s_2.b_2> _callbacks = LemonDatabase_Impl.this.h_4;
                if (_callbacks != null) {
                    for (final s_2.b_2 _callback : _callbacks) {
                        _callback.b(connection);
                    }
                }
            }

            @Override
            public void c(final k2.g_2 connection) {
                final List<? extends s_2.b_2> _callbacks = LemonDatabase_Impl.this.h_4;
                if (_callbacks != null) {
                    for (final s_2.b_2 _callback : _callbacks) {
                        _callback.a(connection);
                    }
                }
            }

            @Override
            public void d(final k2.g_2 connection) {
                LemonDatabase_Impl.this.a_5 = connection;
                // SQLite leaves foreign keys unenforced on each new connection unless this is set.
                // Without it, the CASCADE rules on reminderLogs and reuseHistories would never
                // delete child rows when their medication is removed.
                connection.y("PRAGMA foreign_keys = ON");
                LemonDatabase_Impl.this.x(connection);
                final List<? extends s_2.b_2> _callbacks = LemonDatabase_Impl.this.h_4;
                if (_callbacks != null) {
                    for (final s_2.b_2 _callback : _callbacks) {
                        _callback.c(connection);
                    }
                }
            }

            @Override
            public void e(final k2.g_2 connection) {
            }

            @Override
            public void f(final k2.g_2 connection) {
                i2.b_2.b(connection);
            }

            // Rebuilds the expected shape of each table and compares it to what is actually on
            // disk. It stops at the first mismatch and reports both forms, naming the entity
            // class.
            @Override
            public v_2.c_2 g(final k2.g_2 connection) {
                final HashMap<String, e_2.a_2> _columnsMedications = new HashMap<String, e_2.a_2>(9);
                // The boolean mirrors NOT NULL in the CREATE statement, and 1 marks the
                // primary-key column. A change to the DDL must be repeated here, or validation
                // fails.
                _columnsMedications.put("medicationId", new e_2.a_2("medicationId", "INTEGER", true, 1, null, 1));
                _columnsMedications.put("realizedDrugName", new e_2.a_2("realizedDrugName", "TEXT", true, 0, null, 1));
                _columnsMedications.put("realizedDrugCategory", new e_2.a_2("realizedDrugCategory", "TEXT", true, 0, null, 1));
                _columnsMedications.put("notes", new e_2.a_2("notes", "TEXT", false, 0, null, 1));
                _columnsMedications.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsMedications.put("createdAt", new e_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsMedications.put("drugId", new e_2.a_2("drugId", "TEXT", false, 0, null, 1));
                _columnsMedications.put("isArchived", new e_2.a_2("isArchived", "INTEGER", true, 0, null, 1));
                _columnsMedications.put("offlineId", new e_2.a_2("offlineId", "TEXT", true, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysMedications = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.e_3> _indicesMedications = new HashSet<e_2.e_3>(1);
                _indicesMedications.add(new e_2.e_3("index_medications_offlineId", true, Arrays.asList("offlineId"), Arrays.asList("ASC")));
                final e_2 _infoMedications = new e_2("medications", _columnsMedications, _foreignKeysMedications, _indicesMedications);
                final e_2 _existingMedications = e_2.a(connection, "medications");
                // Any difference in columns, foreign keys or indices counts as a mismatch, so each
                // of these sets must track the CREATE statements exactly.
                if (!_infoMedications.equals(_existingMedications)) {
                    return new v_2.c_2(false, "medications(com.renvarex.lemonapp.core.database.model.MedicationEntity).\n Expected:\n" + _infoMedications + "\n Found:\n" + _existingMedications);
                }
                final HashMap<String, e_2.a_2> _columnsReminderLogs = new HashMap<String, e_2.a_2>(13);
                _columnsReminderLogs.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsReminderLogs.put("reminderTime", new e_2.a_2("reminderTime", "INTEGER", true, 0, null, 1));
                _columnsReminderLogs.put("loggedAt", new e_2.a_2("loggedAt", "INTEGER", true, 0, null, 1));
                _columnsReminderLogs.put("dosage", new e_2.a_2("dosage", "REAL", true, 0, null, 1));
                _columnsReminderLogs.put("status", new e_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsReminderLogs.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("realizedDrugName", new e_2.a_2("realizedDrugName", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("realizedDrugCategory", new e_2.a_2("realizedDrugCategory", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("mealTiming", new e_2.a_2("mealTiming", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("identifierContains", new e_2.a_2("identifierContains", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("offlineId", new e_2.a_2("offlineId", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("medicationOfflineId", new e_2.a_2("medicationOfflineId", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("medicationCreatedAt", new e_2.a_2("medicationCreatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysReminderLogs = new HashSet<e_2.c_2>(1);
                // The rule order is delete then update, matching ON DELETE CASCADE ON UPDATE NO
                // ACTION in the DDL.
                _foreignKeysReminderLogs.add(new e_2.c_2("medications", "CASCADE", "NO ACTION", Arrays.asList("medicationOfflineId"), Arrays.asList("offlineId")));
                final HashSet<e_2.e_3> _indicesReminderLogs = new HashSet<e_2.e_3>(2);
                _indicesReminderLogs.add(new e_2.e_3("index_reminderLogs_identifierContains", true, Arrays.asList("identifierContains"), Arrays.asList("ASC")));
                _indicesReminderLogs.add(new e_2.e_3("index_reminderLogs_medicationOfflineId", false, Arrays.asList("medicationOfflineId"), Arrays.asList("ASC")));
                final e_2 _infoReminderLogs = new e_2("reminderLogs", _columnsReminderLogs, _foreignKeysReminderLogs, _indicesReminderLogs);
                final e_2 _existingReminderLogs = e_2.a(connection, "reminderLogs");
                if (!_infoReminderLogs.equals(_existingReminderLogs)) {
                    return new v_2.c_2(false, "reminderLogs(com.renvarex.lemonapp.core.database.model.ReminderLogEntity).\n Expected:\n" + _infoReminderLogs + "\n Found:\n" + _existingReminderLogs);
                }
                final HashMap<String, e_2.a_2> _columnsReuseHistories = new HashMap<String, e_2.a_2>(9);
                _columnsReuseHistories.put("reuseHistoryId", new e_2.a_2("reuseHistoryId", "INTEGER", true, 1, null, 1));
                _columnsReuseHistories.put("reuseDate", new e_2.a_2("reuseDate", "INTEGER", true, 0, null, 1));
                _columnsReuseHistories.put("tearTime", new e_2.a_2("tearTime", "INTEGER", false, 0, null, 1));
                _columnsReuseHistories.put("mealTiming", new e_2.a_2("mealTiming", "TEXT", true, 0, null, 1));
                _columnsReuseHistories.put("frequency", new e_2.a_2("frequency", "INTEGER", true, 0, null, 1));
                _columnsReuseHistories.put("medicationOfflineId", new e_2.a_2("medicationOfflineId", "TEXT", true, 0, null, 1));
                _columnsReuseHistories.put("endDate", new e_2.a_2("endDate", "TEXT", false, 0, null, 1));
                _columnsReuseHistories.put("reminders", new e_2.a_2("reminders", "TEXT", true, 0, null, 1));
                _columnsReuseHistories.put("offlineId", new e_2.a_2("offlineId", "TEXT", true, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysReuseHistories = new HashSet<e_2.c_2>(1);
                _foreignKeysReuseHistories.add(new e_2.c_2("medications", "CASCADE", "NO ACTION", Arrays.asList("medicationOfflineId"), Arrays.asList("offlineId")));
                final HashSet<e_2.e_3> _indicesReuseHistories = new HashSet<e_2.e_3>(1);
                _indicesReuseHistories.add(new e_2.e_3("index_reuseHistories_medicationOfflineId", false, Arrays.asList("medicationOfflineId"), Arrays.asList("ASC")));
                final e_2 _infoReuseHistories = new e_2("reuseHistories", _columnsReuseHistories, _foreignKeysReuseHistories, _indicesReuseHistories);
                final e_2 _existingReuseHistories = e_2.a(connection, "reuseHistories");
                if (!_infoReuseHistories.equals(_existingReuseHistories)) {
                    return new v_2.c_2(false, "reuseHistories(com.renvarex.lemonapp.core.database.model.ReuseHistoryEntity).\n Expected:\n" + _infoReuseHistories + "\n Found:\n" + _existingReuseHistories);
                }
                final HashMap<String, e_2.a_2> _columnsSync = new HashMap<String, e_2.a_2>(6);
                _columnsSync.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsSync.put("sourceType", new e_2.a_2("sourceType", "TEXT", true, 0, null, 1));
                _columnsSync.put("actionType", new e_2.a_2("actionType", "TEXT", true, 0, null, 1));
                _columnsSync.put("syncId", new e_2.a_2("syncId", "TEXT", false, 0, null, 1));
                _columnsSync.put("sourceIdentifier", new e_2.a_2("sourceIdentifier", "TEXT", true, 0, null, 1));
                _columnsSync.put("completed", new e_2.a_2("completed", "INTEGER", true, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysSync = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.e_3> _indicesSync = new HashSet<e_2.e_3>(1);
                _indicesSync.add(new e_2.e_3("index_sync_syncId", false, Arrays.asList("syncId"), Arrays.asList("ASC")));
                final e_2 _infoSync = new e_2("sync", _columnsSync, _foreignKeysSync, _indicesSync);
                final e_2 _existingSync = e_2.a(connection, "sync");
                if (!_infoSync.equals(_existingSync)) {
                    return new v_2.c_2(false, "sync(com.renvarex.lemonapp.core.database.model.Sync).\n Expected:\n" + _infoSync + "\n Found:\n" + _existingSync);
                }
                // Reached only when all four tables match.
                return new v_2.c_2(true, null);
            }
        }, "8f7232b71861d1904d2a2a3b766bd595", "1e322305a7ae4de3f6de0976b1b3e816");
        // Wraps the open callback in the SQLite configuration, using the name and context from the
        // given config.
        final k2.h_2.b_2 _sqliteConfig = k2.h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
        return config.c.a(_sqliteConfig);
    }

    @Override
    public List j(final Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set p() {
        return new HashSet<>();
    }

    @Override
    protected Map q() {
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MedicationDao.class, MedicationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ReminderDao.class, ReuseHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DoseDao.class, ReminderLogDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SyncDao.class, SyncDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
