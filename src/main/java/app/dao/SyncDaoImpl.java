/*
 * Stores SyncRecord rows in the sync table and reads them back. Records are inserted one at a time
 * or in bulk, read by source type while their syncId is still NULL, and deleted either by source
 * identifier or all at once. Each method runs through CoroutinesRoom.execute on the shared
 * RoomDatabase, with writes inside explicit transactions and reads outside one. SourceType and
 * SyncAction are stored under their constant names and the completed flag as 0 or 1, and private
 * switch methods convert each of them in both directions.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.medication.entity.SourceType;
import app.medication.entity.SyncAction;
import app.medication.entity.SyncRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class SyncDaoImpl implements SyncDao {
  private final RoomDatabase __db;

  /**
   * Reused by insertAll and insert; it binds six columns for each record.
   */
  private final EntityInsertionAdapter __insertAdapterOfSyncRecord;

  /**
   * Shared by every deleteAll call, so each use must go through acquire() and release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SyncDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSyncRecord = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) maps a recordId of 0 to NULL so that SQLite assigns the id: recordId 0 gets
        // a fresh id, while 12 is stored as 12.
        return "INSERT OR ABORT INTO `sync` (`id`,`sourceType`,`actionType`,`syncId`,`sourceIdentifier`,`completed`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Untyped entry point of the adapter; delegates to the typed binding below.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (SyncRecord) entity);
      }

      // Positions follow the column list: 1 id, 2 sourceType, 3 actionType, 4 syncId, 5
      // sourceIdentifier, 6 completed.
      protected void bind(final SupportSQLiteStatement statement, final SyncRecord entity) {
        statement.bindLong(1, entity.getRecordId());
        // Both enums are bound without a null check, so a null sourceType or actionType makes the
        // converter's switch throw NullPointerException.
        final String _tmp = sourceTypeToString(entity.getSourceType());
        statement.bindString(2, _tmp);
        final String _tmp_1 = syncActionToString(entity.getActionType());
        statement.bindString(3, _tmp_1);
        if (entity.getSyncId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSyncId());
        }
        if (entity.getSourceIdentifier() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSourceIdentifier());
        }
        // completed is stored as an integer, true as 1 and false as 0. Reading it back treats any
        // nonzero value as true.
        final int _tmp_2 = entity.isCompleted() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in sync is removed.
        return "DELETE FROM sync";
      }
    };
  }

  /**
   * Each pair of converters must spell names identically. A name written by one method but unknown
   * to its inverse throws IllegalArgumentException when the row is read.
   */
  private String syncActionToString(final SyncAction action) {
    switch (action) {
      case Update:
        return "Update";
      case Add:
        return "Add";
      case Delete:
        return "Delete";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + action);
    }
  }

  private SyncAction stringToSyncAction(final String value) {
    switch (value) {
      case "Update":
        return SyncAction.Update;
      case "Add":
        return SyncAction.Add;
      case "Delete":
        return SyncAction.Delete;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  private String sourceTypeToString(final SourceType sourceType) {
    switch (sourceType) {
      case Log:
        return "Log";
      case MedicationDetails:
        return "MedicationDetails";
      case MedicationSchedule:
        return "MedicationSchedule";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + sourceType);
    }
  }

  /**
   * The cases are in a different order from sourceTypeToString, but each name maps back to the
   * same constant, so every value round-trips.
   */
  private SourceType stringToSourceType(final String value) {
    switch (value) {
      case "MedicationSchedule":
        return SourceType.MedicationSchedule;
      case "Log":
        return SourceType.Log;
      case "MedicationDetails":
        return SourceType.MedicationDetails;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List records, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfSyncRecord.insert(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnsyncedBySourceType(final SourceType sourceType, final Continuation $completion) {
    final String _sql = "SELECT * FROM sync WHERE syncId IS NULl AND sourceType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is converted on the calling thread with the same switch used for writing, so it
    // matches the stored text exactly. A null sourceType throws here, before any query is queued.
    final String _tmp = sourceTypeToString(sourceType);
    _statement.bindString(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncRecord>>() {
      @Override
      public List<SyncRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
          final int _cursorIndexOfSourceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceIdentifier");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          // An empty result yields an empty list, never null.
          final List<SyncRecord> _result = new ArrayList<SyncRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final SourceType _tmpSourceType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSourceType);
            // An unknown stored name throws here and ends the whole read.
            _tmpSourceType = stringToSourceType(_tmp);
            final SyncAction _tmpActionType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfActionType);
            _tmpActionType = stringToSyncAction(_tmp_1);
            final String _tmpSyncId;
            if (_cursor.isNull(_cursorIndexOfSyncId)) {
              _tmpSyncId = null;
            } else {
              _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
            }
            final String _tmpSourceIdentifier;
            if (_cursor.isNull(_cursorIndexOfSourceIdentifier)) {
              _tmpSourceIdentifier = null;
            } else {
              _tmpSourceIdentifier = _cursor.getString(_cursorIndexOfSourceIdentifier);
            }
            final boolean _tmpCompleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_2 != 0;
            _item = new SyncRecord(_tmpId,_tmpSourceType,_tmpActionType,_tmpSyncId,_tmpSourceIdentifier,_tmpCompleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySourceIdentifiers(final List ids, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM sync WHERE sourceIdentifier in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null identifier binds NULL, which IN never matches, so that entry deletes nothing.
        for (String _item : (List<String>) ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The arguments are bound before beginTransaction(). setTransactionSuccessful() is reached
        // only if executeUpdateDelete() did not throw, and endTransaction() runs in finally either
        // way.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the outer try, so release() is only ever handed a statement that was
        // actually acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final SyncRecord record, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertAdapterOfSyncRecord.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
