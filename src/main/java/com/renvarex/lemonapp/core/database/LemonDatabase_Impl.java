/*
 * Builds the Room-backed SQLite database behind LemonDatabase: it hands out one lazily created DAO
 * per interface, creates and checks a schema of four tables (medications, reminderLogs,
 * reuseHistories, sync), and wires the open helper whose callbacks Room drives. On a new file
 * createAllTables runs first, then onCreate; each open then runs onOpen, which stores the
 * connection, turns on foreign keys and starts the invalidation tracker before user callbacks run.
 * onValidateSchema compares the live tables with the expected layout, and the four DAO getters
 * share this object as their lock. clearAllTables empties the tables but keeps them.
 */
package com.renvarex.lemonapp.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

public final class LemonDatabase_Impl extends LemonDatabase {
    /**
     * Volatile so that a thread reading the field outside the lock sees either null or a fully
     * built DAO; the same holds for the three fields below.
     */
    private volatile MedicationDao medicationDao;

    private volatile ReminderDao reminderDao;

    private volatile DoseDao doseDao;

    private volatile SyncDao syncDao;

    /**
     * Double-checked lazy creation: the unlocked read serves the common case, and the second null
     * check inside synchronized(this) stops two threads that both saw null from building two
     * instances, so every caller gets the same MedicationDao_Impl. The lock is the database object
     * itself, shared by all four getters.
     */
    @Override
    public MedicationDao getMedicationDao() {
        if (this.medicationDao != null) {
            return this.medicationDao;
        } else {
            synchronized(this) {
                // Rechecked under the lock because another thread may have assigned the field
                // between the first check and entering the block.
                if(this.medicationDao == null) {
                    this.medicationDao = new MedicationDao_Impl(this);
                }
                return this.medicationDao;
            }
        }
    }

    /**
     * Same pattern as getMedicationDao; the DoseDao handed out is a ReminderLogDaoImpl bound to
     * this database.
     */
    @Override
    public DoseDao getDoseDao() {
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

    /**
     * Same pattern; the ReminderDao handed out is a ReuseHistoryDaoImpl bound to this database.
     */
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

    /**
     * Same pattern, creating a SyncDaoImpl on the first call.
     */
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

    /**
     * The tracker watches the four listed table names so observers learn when writes touch them;
     * there are no shadow tables or views, hence the two empty maps.
     */
    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "medications","reminderLogs","reuseHistories","sync");
    }

    /**
     * Wraps Room's open helper around the delegate below and returns the SQLite helper that the
     * configured factory builds from config's context and file name.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version; the two strings after the delegate
        // are the identity hash also written in createAllTables and a legacy hash, which Room
        // compares with room_master_table to notice a schema that no longer matches.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase connection) {
                // Rows of the other tables point at a medication through its text offlineId rather
                // than the integer key, which is why offlineId gets a unique index on the next
                // line: SQLite requires the parent columns of a foreign key to be unique.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `medications` (`medicationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `realizedDrugName` TEXT NOT NULL, `realizedDrugCategory` TEXT NOT NULL, `notes` TEXT, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `drugId` TEXT, `isArchived` INTEGER NOT NULL, `offlineId` TEXT NOT NULL)");
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_medications_offlineId` ON `medications` (`offlineId`)");
                // With foreign keys enabled in onOpen, deleting a medications row also deletes its
                // reminderLogs rows through ON DELETE CASCADE; identifierContains is covered by a
                // unique index, so a second row with an existing value violates it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `reminderLogs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminderTime` INTEGER NOT NULL, `loggedAt` INTEGER NOT NULL, `dosage` REAL NOT NULL, `status` TEXT, `title` TEXT NOT NULL, `realizedDrugName` TEXT NOT NULL, `realizedDrugCategory` TEXT NOT NULL, `mealTiming` TEXT NOT NULL, `identifierContains` TEXT NOT NULL, `offlineId` TEXT NOT NULL, `medicationOfflineId` TEXT NOT NULL, `medicationCreatedAt` INTEGER NOT NULL, FOREIGN KEY(`medicationOfflineId`) REFERENCES `medications`(`offlineId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminderLogs_identifierContains` ON `reminderLogs` (`identifierContains`)");
                // Indexing the child column keeps cascades and lookups by medication from scanning
                // the whole table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_reminderLogs_medicationOfflineId` ON `reminderLogs` (`medicationOfflineId`)");
                // reuseHistories rows are removed with their medication the same way; tearTime and
                // endDate are its only nullable columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `reuseHistories` (`reuseHistoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reuseDate` INTEGER NOT NULL, `tearTime` INTEGER, `mealTiming` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `medicationOfflineId` TEXT NOT NULL, `endDate` TEXT, `reminders` TEXT NOT NULL, `offlineId` TEXT NOT NULL, FOREIGN KEY(`medicationOfflineId`) REFERENCES `medications`(`offlineId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_reuseHistories_medicationOfflineId` ON `reuseHistories` (`medicationOfflineId`)");
                // sync has no foreign key; syncId may be null and its index is not unique, so
                // several rows may share one syncId or have none.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceType` TEXT NOT NULL, `actionType` TEXT NOT NULL, `syncId` TEXT, `sourceIdentifier` TEXT NOT NULL, `completed` INTEGER NOT NULL)");
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_syncId` ON `sync` (`syncId`)");
                // Room keeps the schema identity hash in a single row of room_master_table; INSERT
                // OR REPLACE keeps it at one row however often this runs.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f7232b71861d1904d2a2a3b766bd595')");
            }

            // Used by Room for a destructive migration: it drops the four tables and then tells
            // each registered callback, so their onDestructiveMigration runs after the tables are
            // gone. mCallbacks may be null when none were added, hence the check.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase connection) {
                connection.execSQL("DROP TABLE IF EXISTS `medications`");
                connection.execSQL("DROP TABLE IF EXISTS `reminderLogs`");
                connection.execSQL("DROP TABLE IF EXISTS `reuseHistories`");
                connection.execSQL("DROP TABLE IF EXISTS `sync`");
                final List<? extends RoomDatabase.Callback> _callbacks = LemonDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (final RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(connection);
                    }
                }
            }

            // Runs after createAllTables on a new database file and only forwards to the callbacks
            // registered with the builder.
            @Override
            public void onCreate(final SupportSQLiteDatabase connection) {
                final List<? extends RoomDatabase.Callback> _callbacks = LemonDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (final RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(connection);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase connection) {
                // Stored first so the database is usable by the later steps and by the callbacks
                // invoked below.
                LemonDatabase_Impl.this.mDatabase = connection;
                connection.execSQL("PRAGMA foreign_keys = ON");
                LemonDatabase_Impl.this.internalInitInvalidationTracker(connection);
                final List<? extends RoomDatabase.Callback> _callbacks = LemonDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (final RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(connection);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase connection) {
            }

            // Runs before any migration step; DBUtil removes Room's FTS sync triggers so they
            // cannot fire while tables are being changed.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Checks each table in turn against the layout Room expects and returns a failure for
            // the first mismatch, so later tables are not compared; the message names the table
            // and entity class and prints both the expected and the found TableInfo.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase connection) {
                final HashMap<String, TableInfo.Column> _columnsMedications = new HashMap<String, TableInfo.Column>(9);
                // Column arguments are name, SQL type, not-null flag, primary key position (1 for
                // the key column, 0 otherwise), default value and origin; medicationId is the
                // not-null key column 1, while notes below is nullable.
                _columnsMedications.put("medicationId", new TableInfo.Column("medicationId", "INTEGER", true, 1, null, 1));
                _columnsMedications.put("realizedDrugName", new TableInfo.Column("realizedDrugName", "TEXT", true, 0, null, 1));
                _columnsMedications.put("realizedDrugCategory", new TableInfo.Column("realizedDrugCategory", "TEXT", true, 0, null, 1));
                _columnsMedications.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsMedications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsMedications.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsMedications.put("drugId", new TableInfo.Column("drugId", "TEXT", false, 0, null, 1));
                _columnsMedications.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
                _columnsMedications.put("offlineId", new TableInfo.Column("offlineId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMedications = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMedications = new HashSet<TableInfo.Index>(1);
                _indicesMedications.add(new TableInfo.Index("index_medications_offlineId", true, Arrays.asList("offlineId"), Arrays.asList("ASC")));
                final TableInfo _infoMedications = new TableInfo("medications", _columnsMedications, _foreignKeysMedications, _indicesMedications);
                // Reads the live columns, foreign keys and indices from SQLite; TableInfo.equals
                // compares them with the expected set, so a missing index or changed nullability
                // fails validation just as a missing column does.
                final TableInfo _existingMedications = TableInfo.read(connection, "medications");
                if (!_infoMedications.equals(_existingMedications)) {
                    return new RoomOpenHelper.ValidationResult(false, "medications(com.renvarex.lemonapp.core.database.model.MedicationEntity).\n Expected:\n" + _infoMedications + "\n Found:\n" + _existingMedications);
                }
                final HashMap<String, TableInfo.Column> _columnsReminderLogs = new HashMap<String, TableInfo.Column>(13);
                _columnsReminderLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReminderLogs.put("reminderTime", new TableInfo.Column("reminderTime", "INTEGER", true, 0, null, 1));
                _columnsReminderLogs.put("loggedAt", new TableInfo.Column("loggedAt", "INTEGER", true, 0, null, 1));
                _columnsReminderLogs.put("dosage", new TableInfo.Column("dosage", "REAL", true, 0, null, 1));
                _columnsReminderLogs.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsReminderLogs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("realizedDrugName", new TableInfo.Column("realizedDrugName", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("realizedDrugCategory", new TableInfo.Column("realizedDrugCategory", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("mealTiming", new TableInfo.Column("mealTiming", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("identifierContains", new TableInfo.Column("identifierContains", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("offlineId", new TableInfo.Column("offlineId", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("medicationOfflineId", new TableInfo.Column("medicationOfflineId", "TEXT", true, 0, null, 1));
                _columnsReminderLogs.put("medicationCreatedAt", new TableInfo.Column("medicationCreatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminderLogs = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments are parent table, ON DELETE action, ON UPDATE action, child columns
                // and parent columns, matching the FOREIGN KEY clause in createAllTables:
                // medicationOfflineId refers to medications.offlineId with CASCADE on delete.
                _foreignKeysReminderLogs.add(new TableInfo.ForeignKey("medications", "CASCADE", "NO ACTION", Arrays.asList("medicationOfflineId"), Arrays.asList("offlineId")));
                final HashSet<TableInfo.Index> _indicesReminderLogs = new HashSet<TableInfo.Index>(2);
                _indicesReminderLogs.add(new TableInfo.Index("index_reminderLogs_identifierContains", true, Arrays.asList("identifierContains"), Arrays.asList("ASC")));
                // The unique flag is true for identifierContains and false for
                // medicationOfflineId, mirroring the UNIQUE INDEX and plain INDEX created earlier.
                _indicesReminderLogs.add(new TableInfo.Index("index_reminderLogs_medicationOfflineId", false, Arrays.asList("medicationOfflineId"), Arrays.asList("ASC")));
                final TableInfo _infoReminderLogs = new TableInfo("reminderLogs", _columnsReminderLogs, _foreignKeysReminderLogs, _indicesReminderLogs);
                final TableInfo _existingReminderLogs = TableInfo.read(connection, "reminderLogs");
                if (!_infoReminderLogs.equals(_existingReminderLogs)) {
                    return new RoomOpenHelper.ValidationResult(false, "reminderLogs(com.renvarex.lemonapp.core.database.model.ReminderLogEntity).\n Expected:\n" + _infoReminderLogs + "\n Found:\n" + _existingReminderLogs);
                }
                final HashMap<String, TableInfo.Column> _columnsReuseHistories = new HashMap<String, TableInfo.Column>(9);
                _columnsReuseHistories.put("reuseHistoryId", new TableInfo.Column("reuseHistoryId", "INTEGER", true, 1, null, 1));
                _columnsReuseHistories.put("reuseDate", new TableInfo.Column("reuseDate", "INTEGER", true, 0, null, 1));
                _columnsReuseHistories.put("tearTime", new TableInfo.Column("tearTime", "INTEGER", false, 0, null, 1));
                _columnsReuseHistories.put("mealTiming", new TableInfo.Column("mealTiming", "TEXT", true, 0, null, 1));
                _columnsReuseHistories.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, 1));
                _columnsReuseHistories.put("medicationOfflineId", new TableInfo.Column("medicationOfflineId", "TEXT", true, 0, null, 1));
                _columnsReuseHistories.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
                _columnsReuseHistories.put("reminders", new TableInfo.Column("reminders", "TEXT", true, 0, null, 1));
                _columnsReuseHistories.put("offlineId", new TableInfo.Column("offlineId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReuseHistories = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysReuseHistories.add(new TableInfo.ForeignKey("medications", "CASCADE", "NO ACTION", Arrays.asList("medicationOfflineId"), Arrays.asList("offlineId")));
                final HashSet<TableInfo.Index> _indicesReuseHistories = new HashSet<TableInfo.Index>(1);
                _indicesReuseHistories.add(new TableInfo.Index("index_reuseHistories_medicationOfflineId", false, Arrays.asList("medicationOfflineId"), Arrays.asList("ASC")));
                final TableInfo _infoReuseHistories = new TableInfo("reuseHistories", _columnsReuseHistories, _foreignKeysReuseHistories, _indicesReuseHistories);
                final TableInfo _existingReuseHistories = TableInfo.read(connection, "reuseHistories");
                if (!_infoReuseHistories.equals(_existingReuseHistories)) {
                    return new RoomOpenHelper.ValidationResult(false, "reuseHistories(com.renvarex.lemonapp.core.database.model.ReuseHistoryEntity).\n Expected:\n" + _infoReuseHistories + "\n Found:\n" + _existingReuseHistories);
                }
                final HashMap<String, TableInfo.Column> _columnsSync = new HashMap<String, TableInfo.Column>(6);
                _columnsSync.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSync.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, 1));
                _columnsSync.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, 1));
                _columnsSync.put("syncId", new TableInfo.Column("syncId", "TEXT", false, 0, null, 1));
                _columnsSync.put("sourceIdentifier", new TableInfo.Column("sourceIdentifier", "TEXT", true, 0, null, 1));
                _columnsSync.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSync = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSync = new HashSet<TableInfo.Index>(1);
                _indicesSync.add(new TableInfo.Index("index_sync_syncId", false, Arrays.asList("syncId"), Arrays.asList("ASC")));
                final TableInfo _infoSync = new TableInfo("sync", _columnsSync, _foreignKeysSync, _indicesSync);
                final TableInfo _existingSync = TableInfo.read(connection, "sync");
                if (!_infoSync.equals(_existingSync)) {
                    return new RoomOpenHelper.ValidationResult(false, "sync(com.renvarex.lemonapp.core.database.model.Sync).\n Expected:\n" + _infoSync + "\n Found:\n" + _existingSync);
                }
                // Reached only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8f7232b71861d1904d2a2a3b766bd595", "1e322305a7ae4de3f6de0976b1b3e816");
        // The Room helper becomes the SQLite callback, so SQLite's create, open and upgrade events
        // reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Room's generated form: empties every table in one transaction, deferring the foreign keys
    // so the order of the deletes does not matter.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries, since clearing and vacuuming can take long.
        super.assertNotMainThread();
        // Getting the writable database opens it if needed, which runs onOpen, so foreign keys are
        // on before the deletes.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // SQLite resets this deferral when the transaction ends, so it does not leak into
            // later work.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `medications`");
            _db.execSQL("DELETE FROM `reminderLogs`");
            _db.execSQL("DELETE FROM `reuseHistories`");
            _db.execSQL("DELETE FROM `sync`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs whether or not the deletes succeeded; the full checkpoint moves write-ahead log
            // content into the main file, and the cursor is closed at once because only the side
            // effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction in SQLite, so it is skipped while an outer
            // transaction is still open; otherwise it rebuilds the file to release the freed
            // pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No auto migrations are declared, so an empty list is returned whatever specs are passed;
     * getRequiredAutoMigrationSpecs likewise returns an empty set.
     */
    @Override
    public List getAutoMigrations(final Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports, which Room
     * checks against the converters supplied to the builder; the ReminderDao and DoseDao entries
     * use the same implementation classes as their getters above.
     */
    @Override
    protected Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MedicationDao.class, MedicationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ReminderDao.class, ReuseHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DoseDao.class, ReminderLogDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SyncDao.class, SyncDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
