package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.medication.MedicationSummary;
import app.medication.entity.MedicationEntity;

import g2.f_2;
import g2.j_2;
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
 * Reads and writes rows of the medications table. isArchived is stored as 1 or 0; the queries that
 * take includeArchived bind it as 1 or 0 too, so "isArchived = 0 OR ?" keeps archived rows only
 * when it is 1.
 */
@SuppressWarnings("unchecked")
public final class MedicationDao_Impl implements MedicationDao {
  private final RoomDatabase __db;

  private final k_2<MedicationEntity> __insertAdapterOfMedicationEntity;

  private final j_2<MedicationEntity> __updateAdapterOfMedicationEntity;

  private final z_2 __preparedStmtOfDeleteById;

  public MedicationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMedicationEntity = new k_2<MedicationEntity>(__db) {
      @Override
      protected String e() {
        // A medicationId of 0 is bound as NULL through nullif, so the row gets a new id.
        return "INSERT OR ABORT INTO `medications` (`medicationId`,`realizedDrugName`,`realizedDrugCategory`,`notes`,`title`,`createdAt`,`drugId`,`isArchived`,`offlineId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final k2.k_2 statement, final MedicationEntity entity) {
        bindMedication(statement, entity, false);
      }
    };
    this.__updateAdapterOfMedicationEntity = new j_2<MedicationEntity>(__db) {
      @Override
      protected String e() {
        return "UPDATE OR ABORT `medications` SET `medicationId` = ?,`realizedDrugName` = ?,`realizedDrugCategory` = ?,`notes` = ?,`title` = ?,`createdAt` = ?,`drugId` = ?,`isArchived` = ?,`offlineId` = ? WHERE `medicationId` = ?";
      }

      @Override
      protected void i(final k2.k_2 statement, final MedicationEntity entity) {
        bindMedication(statement, entity, true);
      }
    };
    this.__preparedStmtOfDeleteById = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM medications WHERE medicationId = ?";
        return _query;
      }
    };
  }

  /**
   * Positions 1 to 9 follow the column order of both adapters' SQL; the update binds the WHERE
   * key at 10.
   */
  private static void bindMedication(final k2.k_2 statement, final MedicationEntity entity,
      final boolean withKey) {
    statement.b0(1, entity.getMedicationId());
    statement.A(2, entity.getRealizedDrugName());
    statement.A(3, entity.getRealizedDrugCategory());
    if (entity.getNotes() == null) {
      statement.L0(4);
    } else {
      statement.A(4, entity.getNotes());
    }
    statement.A(5, entity.getTitle());
    statement.b0(6, entity.getCreatedAt());
    if (entity.getDrugId() == null) {
      statement.L0(7);
    } else {
      statement.A(7, entity.getDrugId());
    }
    statement.b0(8, entity.isArchived() ? 1 : 0);
    statement.A(9, entity.getOfflineId());
    if (withKey) {
      statement.b0(10, entity.getMedicationId());
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final MedicationEntity medication,
      final Continuation<? super Long> $completion) {
    return f_2.b(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertAdapterOfMedicationEntity.l(medication);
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
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMedicationEntity.l(new MedicationEntity[] {medication});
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
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final k2.k_2 _stmt = __preparedStmtOfDeleteById.b();
        _stmt.b0(1, medicationId);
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
          __preparedStmtOfDeleteById.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findById(final int medicationId,
      final Continuation<? super MedicationEntity> $completion) {
    final w_2 _statement = w_2.f("SELECT * FROM medications WHERE medicationId = ?", 1);
    _statement.b0(1, medicationId);
    return f_2.a(__db, false, b_2.a(), new Callable<MedicationEntity>() {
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
    final StringBuilder _stringBuilder = i2.d_2.b();
    _stringBuilder.append("SELECT * FROM medications WHERE offlineId IN (");
    final int _inputSize = offlineIds.size();
    i2.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final w_2 _statement = w_2.f(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : offlineIds) {
      if (_item == null) {
        _statement.L0(_argIndex);
      } else {
        _statement.A(_argIndex, _item);
      }
      _argIndex++;
    }
    return f_2.a(__db, false, b_2.a(), new Callable<List<MedicationEntity>>() {
      @Override
      public List<MedicationEntity> call() throws Exception {
        return readEntities(_statement);
      }
    }, $completion);
  }

  @Override
  public Object findAll(final boolean includeArchived,
      final Continuation<? super List<MedicationEntity>> $completion) {
    final w_2 _statement = w_2.f("SELECT * FROM medications WHERE isArchived = 0 OR ?", 1);
    _statement.b0(1, includeArchived ? 1 : 0);
    return f_2.a(__db, false, b_2.a(), new Callable<List<MedicationEntity>>() {
      @Override
      public List<MedicationEntity> call() throws Exception {
        return readEntities(_statement);
      }
    }, $completion);
  }

  @Override
  public Object countByRealizedDrugCategory(final String realizedDrugCategory,
      final boolean includeArchived, final Continuation<? super Integer> $completion) {
    final w_2 _statement = w_2.f("SELECT COUNT(*) FROM medications WHERE realizedDrugCategory = ? AND (isArchived = 0 OR ?)", 2);
    _statement.A(1, realizedDrugCategory);
    _statement.b0(2, includeArchived ? 1 : 0);
    return count(_statement, $completion);
  }

  @Override
  public Object countByRealizedDrugName(final String realizedDrugName,
      final boolean includeArchived, final Continuation<? super Integer> $completion) {
    final w_2 _statement = w_2.f("SELECT COUNT(*) FROM medications WHERE realizedDrugName = ? AND (isArchived = 0 OR ?)", 2);
    _statement.A(1, realizedDrugName);
    _statement.b0(2, includeArchived ? 1 : 0);
    return count(_statement, $completion);
  }

  @Override
  public Object countArchived(final Continuation<? super Integer> $completion) {
    return count(w_2.f("SELECT COUNT(*) FROM medications WHERE isArchived = 1", 0), $completion);
  }

  @Override
  public Object findSummaryById(final int medicationId,
      final Continuation<? super MedicationSummary> $completion) {
    final w_2 _statement = w_2.f("SELECT medicationId, title, createdAt, isArchived, offlineId FROM medications WHERE medicationId = ?", 1);
    _statement.b0(1, medicationId);
    return summary(_statement, $completion);
  }

  @Override
  public Object findSummaryByRealizedDrugName(final String realizedDrugName,
      final Continuation<? super MedicationSummary> $completion) {
    // Only the first matching row is mapped; there is no ORDER BY.
    final w_2 _statement = w_2.f("SELECT medicationId, title, createdAt, isArchived, offlineId FROM medications WHERE realizedDrugName = ?", 1);
    _statement.A(1, realizedDrugName);
    return summary(_statement, $completion);
  }

  private Object count(final w_2 _statement, final Continuation<? super Integer> $completion) {
    return f_2.a(__db, false, b_2.a(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.o();
        }
      }
    }, $completion);
  }

  private Object summary(final w_2 _statement,
      final Continuation<? super MedicationSummary> $completion) {
    return f_2.a(__db, false, b_2.a(), new Callable<MedicationSummary>() {
      @Override
      public MedicationSummary call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new MedicationSummary(_cursor.getInt(a_2.e(_cursor, "medicationId")), _cursor.getString(a_2.e(_cursor, "title")), _cursor.getLong(a_2.e(_cursor, "createdAt")), _cursor.getInt(a_2.e(_cursor, "isArchived")) != 0, _cursor.getString(a_2.e(_cursor, "offlineId")));
        } finally {
          _cursor.close();
          _statement.o();
        }
      }
    }, $completion);
  }

  /**
   * Maps every row of the query, in cursor order, and releases the query. Only notes and drugId
   * may be NULL.
   */
  private List<MedicationEntity> readEntities(final w_2 _statement) {
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMedicationId = a_2.e(_cursor, "medicationId");
      final int _cursorIndexOfRealizedDrugName = a_2.e(_cursor, "realizedDrugName");
      final int _cursorIndexOfRealizedDrugCategory = a_2.e(_cursor, "realizedDrugCategory");
      final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
      final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
      final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "createdAt");
      final int _cursorIndexOfDrugId = a_2.e(_cursor, "drugId");
      final int _cursorIndexOfIsArchived = a_2.e(_cursor, "isArchived");
      final int _cursorIndexOfOfflineId = a_2.e(_cursor, "offlineId");
      final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
        final String _tmpDrugId = _cursor.isNull(_cursorIndexOfDrugId) ? null : _cursor.getString(_cursorIndexOfDrugId);
        _result.add(new MedicationEntity(_cursor.getInt(_cursorIndexOfMedicationId), _cursor.getString(_cursorIndexOfRealizedDrugName), _cursor.getString(_cursorIndexOfRealizedDrugCategory), _tmpNotes, _cursor.getString(_cursorIndexOfTitle), _cursor.getLong(_cursorIndexOfCreatedAt), _tmpDrugId, _cursor.getInt(_cursorIndexOfIsArchived) != 0, _cursor.getString(_cursorIndexOfOfflineId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }
}
