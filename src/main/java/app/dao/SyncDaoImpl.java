package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.medication.entity.SourceType;
import app.medication.entity.SyncAction;
import app.medication.entity.SyncRecord;

import g2.f_2;
import g2.k_2;
import g2.w_2;
import g2.z_2;

import i2.a_2;
import i2.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes the sync table. Enum columns are stored as their exact constant names.
 */
@SuppressWarnings("unchecked")
public final class SyncDaoImpl implements SyncDao {
  private final RoomDatabase __db;

  private final k_2 __insertAdapterOfSyncRecord;

  private final z_2 __preparedStmtOfDeleteAll;

  public SyncDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSyncRecord = new k_2(__db) {
      @Override
      protected String e() {
        // An id of 0 is bound as NULL through nullif, so 0 never gets stored as an id. OR ABORT
        // makes a conflict fail the statement.
        return "INSERT OR ABORT INTO `sync` (`id`,`sourceType`,`actionType`,`syncId`,`sourceIdentifier`,`completed`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Untyped entry point of the adapter; delegates to the typed binding below.
      @Override
      protected void i(final k2.k_2 statement, final Object entity) {
        bind(statement, (SyncRecord) entity);
      }

      protected void bind(final k2.k_2 statement, final SyncRecord entity) {
        statement.b0(1, entity.getRecordId());
        final String _tmp = sourceTypeToString(entity.getSourceType());
        statement.A(2, _tmp);
        final String _tmp_1 = syncActionToString(entity.getActionType());
        statement.A(3, _tmp_1);
        if (entity.getSyncId() == null) {
          statement.L0(4);
        } else {
          statement.A(4, entity.getSyncId());
        }
        if (entity.getSourceIdentifier() == null) {
          statement.L0(5);
        } else {
          statement.A(5, entity.getSourceIdentifier());
        }
        // completed is stored as 1 or 0. It is read back as true for any nonzero value.
        final int _tmp_2 = entity.isCompleted() ? 1 : 0;
        statement.b0(6, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM sync";
        return _query;
      }
    };
  }

  /**
   * These spellings must match stringToSyncAction exactly. A null action fails in the switch with
   * a NullPointerException.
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

  /**
   * A null sourceType throws a NullPointerException here, including when it is passed as the query
   * argument in getUnsyncedBySourceType.
   */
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
   * Matching is by exact text, so the case order does not matter. Unknown or NULL text aborts the
   * read.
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
  public Object insertAll(final List records, final Continuation arg1) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfSyncRecord.j(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getUnsyncedBySourceType(final SourceType sourceType, final Continuation arg1) {
    // Selects rows of the given sourceType whose syncId is NULL. SQL keywords ignore letter case,
    // so NULl acts as NULL.
    final String _sql = "SELECT * FROM sync WHERE syncId IS NULl AND sourceType = ?";
    final w_2 _statement = w_2.f(_sql, 1);
    int _argIndex = 1;
    final String _tmp = sourceTypeToString(sourceType);
    _statement.A(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<SyncRecord>>() {
      @Override
      public List<SyncRecord> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfSourceType = a_2.e(_cursor, "sourceType");
          final int _cursorIndexOfActionType = a_2.e(_cursor, "actionType");
          final int _cursorIndexOfSyncId = a_2.e(_cursor, "syncId");
          final int _cursorIndexOfSourceIdentifier = a_2.e(_cursor, "sourceIdentifier");
          final int _cursorIndexOfCompleted = a_2.e(_cursor, "completed");
          final List<SyncRecord> _result = new ArrayList<SyncRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final SourceType _tmpSourceType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSourceType);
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
            // Any nonzero completed value maps to true. For example, both 1 and 2 become true.
            _tmpCompleted = _tmp_2 != 0;
            _item = new SyncRecord(_tmpId,_tmpSourceType,_tmpActionType,_tmpSyncId,_tmpSourceIdentifier,_tmpCompleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.o();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteBySourceIdentifiers(final List ids, final Continuation arg1) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The placeholder count follows the list size, so the SQL is built and compiled inside the
        // callable on each call. It is never cached. A null identifier binds NULL and matches no
        // row.
        final StringBuilder _stringBuilder = i2.d_2.b();
        _stringBuilder.append("DELETE FROM sync WHERE sourceIdentifier in (");
        final int _inputSize = ids.size();
        i2.d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final k2.k_2 _stmt = new k2.k_2(__db.compileStatement(_sql));
        int _argIndex = 1;
        for (String _item : (List<String>) ids) {
          if (_item == null) {
            _stmt.L0(_argIndex);
          } else {
            _stmt.A(_argIndex, _item);
          }
          _argIndex++;
        }
        // The arguments are bound before e(). E() is reached only if F() did not throw, and i()
        // runs in finally either way.
        __db.beginTransaction();
        try {
          _stmt.F();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation arg0) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final k2.k_2 _stmt = __preparedStmtOfDeleteAll.b();
        try {
          __db.beginTransaction();
          try {
            _stmt.F();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement is handed back in the outer finally, even when the delete or the calls
          // around it throw.
          __preparedStmtOfDeleteAll.h(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object insert(final SyncRecord record, final Continuation arg1) {
    return f_2.b(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertAdapterOfSyncRecord.l(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
