package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.medication.MedicationSummary;
import app.medication.entity.MedicationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes rows of the medications table. isArchived is stored as 1 or 0; the queries that
 * take includeArchived bind it as 1 or 0 too, so "isArchived = 0 OR ?" keeps archived rows only
 * when it is 1.
 */
@SuppressWarnings("unchecked")
public final class MedicationDao_Impl implements MedicationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MedicationEntity> __insertAdapterOfMedicationEntity;

  private final EntityDeletionOrUpdateAdapter<MedicationEntity> __updateAdapterOfMedicationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MedicationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMedicationEntity = new EntityInsertionAdapter<MedicationEntity>(__db) {
      @Override
      protected String createQuery() {
        // A medicationId of 0 is bound as NULL through nullif, so the row gets a new id.
        return "INSERT OR ABORT INTO `medications` (`medicationId`,`realizedDrugName`,`realizedDrugCategory`,`notes`,`title`,`createdAt`,`drugId`,`isArchived`,`offlineId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MedicationEntity entity) {
        bindMedication(statement, entity, false);
      }
    };
    this.__updateAdapterOfMedicationEntity = new EntityDeletionOrUpdateAdapter<MedicationEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `medications` SET `medicationId` = ?,`realizedDrugName` = ?,`realizedDrugCategory` = ?,`notes` = ?,`title` = ?,`createdAt` = ?,`drugId` = ?,`isArchived` = ?,`offlineId` = ? WHERE `medicationId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MedicationEntity entity) {
        bindMedication(statement, entity, true);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM medications WHERE medicationId = ?";
      }
    };
  }

  /**
   * Positions 1 to 9 follow the column order of both adapters' SQL; the update binds the WHERE
   * key at 10.
   */
  private static void bindMedication(final SupportSQLiteStatement statement, final MedicationEntity entity,
      final boolean withKey) {
    statement.bindLong(1, entity.getMedicationId());
    statement.bindString(2, entity.getRealizedDrugName());
    statement.bindString(3, entity.getRealizedDrugCategory());
    if (entity.getNotes() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getNotes());
    }
    statement.bindString(5, entity.getTitle());
    statement.bindLong(6, entity.getCreatedAt());
    if (entity.getDrugId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getDrugId());
    }
    statement.bindLong(8, entity.isArchived() ? 1 : 0);
    statement.bindString(9, entity.getOfflineId());
    if (withKey) {
      statement.bindLong(10, entity.getMedicationId());
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final MedicationEntity medication,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertAdapterOfMedicationEntity.insertAndReturnId(medication);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final MedicationEntity medication,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMedicationEntity.handleMultiple(new MedicationEntity[] {medication});
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final int medicationId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, medicationId);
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findById(final int medicationId,
      final Continuation<? super MedicationEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medications WHERE medicationId = ?", 1);
    _statement.bindLong(1, medicationId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<MedicationEntity>() {
      @Override
      public MedicationEntity call() throws Exception {
        final List<MedicationEntity> _rows = readEntities(_statement);
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, $completion);
  }

  @Override
  public Object findByOfflineIds(final List<String> offlineIds,
      final Continuation<? super List<MedicationEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM medications WHERE offlineId IN (");
    final int _inputSize = offlineIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : offlineIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<MedicationEntity>>() {
      @Override
      public List<MedicationEntity> call() throws Exception {
        return readEntities(_statement);
      }
    }, $completion);
  }

  @Override
  public Object findAll(final boolean includeArchived,
      final Continuation<? super List<MedicationEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medications WHERE isArchived = 0 OR ?", 1);
    _statement.bindLong(1, includeArchived ? 1 : 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<MedicationEntity>>() {
      @Override
      public List<MedicationEntity> call() throws Exception {
        return readEntities(_statement);
      }
    }, $completion);
  }

  @Override
  public Object countByRealizedDrugCategory(final String realizedDrugCategory,
      final boolean includeArchived, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM medications WHERE realizedDrugCategory = ? AND (isArchived = 0 OR ?)", 2);
    _statement.bindString(1, realizedDrugCategory);
    _statement.bindLong(2, includeArchived ? 1 : 0);
    return count(_statement, $completion);
  }

  @Override
  public Object countByRealizedDrugName(final String realizedDrugName,
      final boolean includeArchived, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM medications WHERE realizedDrugName = ? AND (isArchived = 0 OR ?)", 2);
    _statement.bindString(1, realizedDrugName);
    _statement.bindLong(2, includeArchived ? 1 : 0);
    return count(_statement, $completion);
  }

  @Override
  public Object countArchived(final Continuation<? super Integer> $completion) {
    return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM medications WHERE isArchived = 1", 0), $completion);
  }

  @Override
  public Object findSummaryById(final int medicationId,
      final Continuation<? super MedicationSummary> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT medicationId, title, createdAt, isArchived, offlineId FROM medications WHERE medicationId = ?", 1);
    _statement.bindLong(1, medicationId);
    return summary(_statement, $completion);
  }

  @Override
  public Object findSummaryByRealizedDrugName(final String realizedDrugName,
      final Continuation<? super MedicationSummary> $completion) {
    // Only the first matching row is mapped; there is no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT medicationId, title, createdAt, isArchived, offlineId FROM medications WHERE realizedDrugName = ?", 1);
    _statement.bindString(1, realizedDrugName);
    return summary(_statement, $completion);
  }

  private Object count(final RoomSQLiteQuery _statement, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private Object summary(final RoomSQLiteQuery _statement,
      final Continuation<? super MedicationSummary> $completion) {
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<MedicationSummary>() {
      @Override
      public MedicationSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new MedicationSummary(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "medicationId")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")), _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt")), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived")) != 0, _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId")));
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Maps every row of the query, in cursor order, and releases the query. Only notes and drugId
   * may be NULL.
   */
  private List<MedicationEntity> readEntities(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMedicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationId");
      final int _cursorIndexOfRealizedDrugName = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugName");
      final int _cursorIndexOfRealizedDrugCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugCategory");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDrugId = CursorUtil.getColumnIndexOrThrow(_cursor, "drugId");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
      final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
        final String _tmpDrugId = _cursor.isNull(_cursorIndexOfDrugId) ? null : _cursor.getString(_cursorIndexOfDrugId);
        _result.add(new MedicationEntity(_cursor.getInt(_cursorIndexOfMedicationId), _cursor.getString(_cursorIndexOfRealizedDrugName), _cursor.getString(_cursorIndexOfRealizedDrugCategory), _tmpNotes, _cursor.getString(_cursorIndexOfTitle), _cursor.getLong(_cursorIndexOfCreatedAt), _tmpDrugId, _cursor.getInt(_cursorIndexOfIsArchived) != 0, _cursor.getString(_cursorIndexOfOfflineId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
