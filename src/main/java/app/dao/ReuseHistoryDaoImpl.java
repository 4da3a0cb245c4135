package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.medication.MealTiming;
import app.medication.entity.ReuseHistoryEntity;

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
 * Reads and writes rows of the reuseHistories table. Every column written by the adapters below is
 * also read back by each query, so a column change must be made in the SQL strings, the bind
 * positions and the cursor mapping together.
 */
@SuppressWarnings("unchecked")
public final class ReuseHistoryDaoImpl implements ReminderDao {
  private final RoomDatabase __db;

  private final k_2 __insertAdapterOfReuseHistoryEntity;

  private final j_2 __updateAdapterOfReuseHistoryEntity;

  private final z_2 __preparedStmtOfDeleteById;

  public ReuseHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReuseHistoryEntity = new k_2(__db) {
      @Override
      protected String e() {
        // A reuseHistoryId of 0 is bound as NULL through nullif, so 0 never gets stored as an id,
        // while 5 stays 5. OR ABORT makes a constraint conflict fail the statement instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `reuseHistories` (`reuseHistoryId`,`reuseDate`,`tearTime`,`mealTiming`,`frequency`,`medicationOfflineId`,`endDate`,`reminders`,`offlineId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Untyped entry point of the adapter; delegates to the typed binding below.
      @Override
      protected void i(final k2.k_2 statement, final Object entity) {
        bind(statement, (ReuseHistoryEntity) entity);
      }

      // Bind positions 1 to 9 follow the column order in the INSERT string above. Nullable fields
      // bind SQL NULL, while reuseHistoryId, reuseDate and frequency always bind a number.
      protected void bind(final k2.k_2 statement, final ReuseHistoryEntity entity) {
        statement.b0(1, entity.getReuseHistoryId());
        statement.b0(2, entity.getReuseDate());
        if (entity.getTearTime() == null) {
          statement.L0(3);
        } else {
          statement.b0(3, entity.getTearTime());
        }
        // A null mealTiming is rejected by the switch in mealTimingToString, so position 4 is
        // never bound as NULL.
        final String _tmp = mealTimingToString(entity.getMealTiming());
        statement.A(4, _tmp);
        statement.b0(5, entity.getFrequency());
        if (entity.getMedicationOfflineId() == null) {
          statement.L0(6);
        } else {
          statement.A(6, entity.getMedicationOfflineId());
        }
        if (entity.getEndDate() == null) {
          statement.L0(7);
        } else {
          statement.A(7, entity.getEndDate());
        }
        if (entity.getReminders() == null) {
          statement.L0(8);
        } else {
          statement.A(8, entity.getReminders());
        }
        if (entity.getOfflineId() == null) {
          statement.L0(9);
        } else {
          statement.A(9, entity.getOfflineId());
        }
      }
    };
    this.__updateAdapterOfReuseHistoryEntity = new j_2(__db) {
      @Override
      protected String e() {
        // The SET list rewrites reuseHistoryId too, so its value must equal the one used in the
        // WHERE clause for the row to keep its key.
        return "UPDATE OR ABORT `reuseHistories` SET `reuseHistoryId` = ?,`reuseDate` = ?,`tearTime` = ?,`mealTiming` = ?,`frequency` = ?,`medicationOfflineId` = ?,`endDate` = ?,`reminders` = ?,`offlineId` = ? WHERE `reuseHistoryId` = ?";
      }

      // Untyped entry point of the adapter; delegates to the typed binding below.
      @Override
      protected void i(final k2.k_2 statement, final Object entity) {
        bind(statement, (ReuseHistoryEntity) entity);
      }

      protected void bind(final k2.k_2 statement, final ReuseHistoryEntity entity) {
        statement.b0(1, entity.getReuseHistoryId());
        statement.b0(2, entity.getReuseDate());
        if (entity.getTearTime() == null) {
          statement.L0(3);
        } else {
          statement.b0(3, entity.getTearTime());
        }
        final String _tmp = mealTimingToString(entity.getMealTiming());
        statement.A(4, _tmp);
        statement.b0(5, entity.getFrequency());
        if (entity.getMedicationOfflineId() == null) {
          statement.L0(6);
        } else {
          statement.A(6, entity.getMedicationOfflineId());
        }
        if (entity.getEndDate() == null) {
          statement.L0(7);
        } else {
          statement.A(7, entity.getEndDate());
        }
        if (entity.getReminders() == null) {
          statement.L0(8);
        } else {
          statement.A(8, entity.getReminders());
        }
        if (entity.getOfflineId() == null) {
          statement.L0(9);
        } else {
          statement.A(9, entity.getOfflineId());
        }
        // Position 10 is the WHERE key. It takes the same id as position 1, so the row is found
        // and rewritten in place.
        statement.b0(10, entity.getReuseHistoryId());
      }
    };
    this.__preparedStmtOfDeleteById = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM reuseHistories WHERE reuseHistoryId = ?";
        return _query;
      }
    };
  }

  /**
   * The stored text is the exact constant name. stringToMealTiming must accept the same spellings,
   * or rows written here cannot be read back. A null argument fails in the switch with a
   * NullPointerException.
   */
  private String mealTimingToString(final MealTiming mealTiming) {
    switch (mealTiming) {
      case None:
        return "None";
      case Before:
        return "Before";
      case After:
        return "After";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + mealTiming);
    }
  }

  /**
   * Matching is exact and case sensitive. Unknown text throws IllegalArgumentException and a NULL
   * column throws a NullPointerException, and either one aborts the whole query that is reading
   * the row.
   */
  private MealTiming stringToMealTiming(final String value) {
    switch (value) {
      case "None":
        return MealTiming.None;
      case "After":
        return MealTiming.After;
      case "Before":
        return MealTiming.Before;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object whereOfflineIdIn(final List ids, final Continuation arg1) {
    // Builds one placeholder per id, so the SQL text changes with the list size. That is why this
    // statement is built on each call rather than prepared once.
    final StringBuilder _stringBuilder = i2.d_2.b();
    _stringBuilder.append("SELECT * FROM reuseHistories WHERE offlineId IN (");
    final int _inputSize = ids.size();
    i2.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // With 3 ids, _argCount is 3 and the ids are bound to positions 1, 2 and 3 in list order.
    final int _argCount = 0 + _inputSize;
    final w_2 _statement = w_2.f(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : (List<String>) ids) {
      // A null id is bound as NULL, but in SQL offlineId IN (NULL) never matches, so null entries
      // find no rows.
      if (_item == null) {
        _statement.L0(_argIndex);
      } else {
        _statement.A(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<ReuseHistoryEntity>>() {
      @Override
      public List<ReuseHistoryEntity> call() throws Exception {
        // The statement is bound before this callable is created. The cursor is opened only when
        // the callable runs.
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per query, not per row, so the order of the SELECT
          // * columns does not matter.
          final int _cursorIndexOfReuseHistoryId = a_2.e(_cursor, "reuseHistoryId");
          final int _cursorIndexOfReuseDate = a_2.e(_cursor, "reuseDate");
          final int _cursorIndexOfTearTime = a_2.e(_cursor, "tearTime");
          final int _cursorIndexOfMealTiming = a_2.e(_cursor, "mealTiming");
          final int _cursorIndexOfFrequency = a_2.e(_cursor, "frequency");
          final int _cursorIndexOfMedicationOfflineId = a_2.e(_cursor, "medicationOfflineId");
          final int _cursorIndexOfEndDate = a_2.e(_cursor, "endDate");
          final int _cursorIndexOfReminders = a_2.e(_cursor, "reminders");
          final int _cursorIndexOfOfflineId = a_2.e(_cursor, "offlineId");
          // The list is sized from the row count up front, and rows keep the order the cursor
          // returns them in.
          final List<ReuseHistoryEntity> _result = new ArrayList<ReuseHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReuseHistoryEntity _item_1;
            final int _tmpReuseHistoryId;
            _tmpReuseHistoryId = _cursor.getInt(_cursorIndexOfReuseHistoryId);
            final long _tmpReuseDate;
            // reuseDate and frequency are read without a null check. A NULL stored there reads as
            // 0, not null.
            _tmpReuseDate = _cursor.getLong(_cursorIndexOfReuseDate);
            final Long _tmpTearTime;
            if (_cursor.isNull(_cursorIndexOfTearTime)) {
              _tmpTearTime = null;
            } else {
              _tmpTearTime = _cursor.getLong(_cursorIndexOfTearTime);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMealTiming);
            // mealTiming has no null check here. A NULL column reaches stringToMealTiming and
            // fails the read.
            _tmpMealTiming = stringToMealTiming(_tmp);
            final int _tmpFrequency;
            _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpReminders;
            if (_cursor.isNull(_cursorIndexOfReminders)) {
              _tmpReminders = null;
            } else {
              _tmpReminders = _cursor.getString(_cursorIndexOfReminders);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            _item_1 = new ReuseHistoryEntity(_tmpReuseHistoryId,_tmpReuseDate,_tmpTearTime,_tmpMealTiming,_tmpFrequency,_tmpMedicationOfflineId,_tmpEndDate,_tmpReminders,_tmpOfflineId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed first, then _statement.o() runs. Both run even when mapping a row
          // throws.
          _cursor.close();
          _statement.o();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List entities, final Continuation arg1) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // __db.setTransactionSuccessful() is reached only if every entity was written without throwing. __db.endTransaction() runs in
        // finally either way, so a failure part way through the list skips E().
        __db.beginTransaction();
        try {
          __insertAdapterOfReuseHistoryEntity.j(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteById(final int reuseHistoryId, final Continuation arg1) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the inner try. The statement comes from
        // __preparedStmtOfDeleteById, so it must be handed back through h() below.
        final k2.k_2 _stmt = __preparedStmtOfDeleteById.b();
        int _argIndex = 1;
        _stmt.b0(_argIndex, reuseHistoryId);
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
          // h() sits in the outer finally, so the statement is handed back even when e(), F() or
          // E() throws.
          __preparedStmtOfDeleteById.h(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object findActiveAt(final long date, final String dateText, final Continuation arg2) {
    // A row is active at date when it started on or before date, has no tearTime or a tearTime at
    // or after date, and has no endDate or an endDate at or after dateText.
    final String _sql = "\n"
            + "        SELECT * FROM reuseHistories WHERE reuseDate <= ?\n"
            + "        AND (tearTime IS NULL OR (tearTime >= ?))\n"
            + "        AND (endDate IS NULL OR endDate >= ?)\n"
            + "    ";
    final w_2 _statement = w_2.f(_sql, 3);
    int _argIndex = 1;
    // date fills two placeholders, reuseDate <= ? and tearTime >= ?, so both bounds are inclusive.
    _statement.b0(_argIndex, date);
    _argIndex = 2;
    _statement.b0(_argIndex, date);
    _argIndex = 3;
    // endDate is compared as text. The comparison follows string order, so dateText needs a format
    // that sorts the same way as the dates it stands for. A null dateText makes endDate >= NULL
    // never true, so only rows with a NULL endDate pass.
    if (dateText == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.A(_argIndex, dateText);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<ReuseHistoryEntity>>() {
      @Override
      public List<ReuseHistoryEntity> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReuseHistoryId = a_2.e(_cursor, "reuseHistoryId");
          final int _cursorIndexOfReuseDate = a_2.e(_cursor, "reuseDate");
          final int _cursorIndexOfTearTime = a_2.e(_cursor, "tearTime");
          final int _cursorIndexOfMealTiming = a_2.e(_cursor, "mealTiming");
          final int _cursorIndexOfFrequency = a_2.e(_cursor, "frequency");
          final int _cursorIndexOfMedicationOfflineId = a_2.e(_cursor, "medicationOfflineId");
          final int _cursorIndexOfEndDate = a_2.e(_cursor, "endDate");
          final int _cursorIndexOfReminders = a_2.e(_cursor, "reminders");
          final int _cursorIndexOfOfflineId = a_2.e(_cursor, "offlineId");
          final List<ReuseHistoryEntity> _result = new ArrayList<ReuseHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReuseHistoryEntity _item;
            final int _tmpReuseHistoryId;
            _tmpReuseHistoryId = _cursor.getInt(_cursorIndexOfReuseHistoryId);
            final long _tmpReuseDate;
            _tmpReuseDate = _cursor.getLong(_cursorIndexOfReuseDate);
            final Long _tmpTearTime;
            if (_cursor.isNull(_cursorIndexOfTearTime)) {
              _tmpTearTime = null;
            } else {
              _tmpTearTime = _cursor.getLong(_cursorIndexOfTearTime);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = stringToMealTiming(_tmp);
            final int _tmpFrequency;
            _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpReminders;
            if (_cursor.isNull(_cursorIndexOfReminders)) {
              _tmpReminders = null;
            } else {
              _tmpReminders = _cursor.getString(_cursorIndexOfReminders);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            _item = new ReuseHistoryEntity(_tmpReuseHistoryId,_tmpReuseDate,_tmpTearTime,_tmpMealTiming,_tmpFrequency,_tmpMedicationOfflineId,_tmpEndDate,_tmpReminders,_tmpOfflineId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.o();
        }
      }
    }, arg2);
  }

  @Override
  public Object updateAll(final List entities, final Continuation arg1) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReuseHistoryEntity.k(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object findOpenByMedicationOfflineId(final String medicationOfflineId, final Continuation arg1) {
    // Selects rows of this medication with no tearTime. There is no ORDER BY, so if several rows
    // match, which one comes first is not fixed.
    final String _sql = "SELECT * FROM reuseHistories WHERE medicationOfflineId = ? AND tearTime IS null";
    final w_2 _statement = w_2.f(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and medicationOfflineId = NULL never matches, so the result is always
    // null.
    if (medicationOfflineId == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.A(_argIndex, medicationOfflineId);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<ReuseHistoryEntity>() {
      @Override
      public ReuseHistoryEntity call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReuseHistoryId = a_2.e(_cursor, "reuseHistoryId");
          final int _cursorIndexOfReuseDate = a_2.e(_cursor, "reuseDate");
          final int _cursorIndexOfTearTime = a_2.e(_cursor, "tearTime");
          final int _cursorIndexOfMealTiming = a_2.e(_cursor, "mealTiming");
          final int _cursorIndexOfFrequency = a_2.e(_cursor, "frequency");
          final int _cursorIndexOfMedicationOfflineId = a_2.e(_cursor, "medicationOfflineId");
          final int _cursorIndexOfEndDate = a_2.e(_cursor, "endDate");
          final int _cursorIndexOfReminders = a_2.e(_cursor, "reminders");
          final int _cursorIndexOfOfflineId = a_2.e(_cursor, "offlineId");
          final ReuseHistoryEntity _result;
          // Only the first row is mapped. Any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpReuseHistoryId;
            _tmpReuseHistoryId = _cursor.getInt(_cursorIndexOfReuseHistoryId);
            final long _tmpReuseDate;
            _tmpReuseDate = _cursor.getLong(_cursorIndexOfReuseDate);
            final Long _tmpTearTime;
            if (_cursor.isNull(_cursorIndexOfTearTime)) {
              _tmpTearTime = null;
            } else {
              _tmpTearTime = _cursor.getLong(_cursorIndexOfTearTime);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = stringToMealTiming(_tmp);
            final int _tmpFrequency;
            _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpReminders;
            if (_cursor.isNull(_cursorIndexOfReminders)) {
              _tmpReminders = null;
            } else {
              _tmpReminders = _cursor.getString(_cursorIndexOfReminders);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            _result = new ReuseHistoryEntity(_tmpReuseHistoryId,_tmpReuseDate,_tmpTearTime,_tmpMealTiming,_tmpFrequency,_tmpMedicationOfflineId,_tmpEndDate,_tmpReminders,_tmpOfflineId);
          } else {
            // Null is returned when no row matches.
            _result = null;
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
  public Object findInRange(final long start, final long end, final String dateText,
      final Continuation arg3) {
    // Overlap test: the row must start before end (exclusive) and must not be torn before start
    // (inclusive). With start=100 and end=200, a row with reuseDate 150 and no tearTime matches.
    // Rows with reuseDate 200 or with tearTime 99 do not.
    final String _sql = "\n"
            + "        SELECT * FROM reuseHistories WHERE reuseDate < ?\n"
            + "        AND (tearTime IS NULL OR (tearTime >= ?))\n"
            + "        AND (endDate IS NULL OR endDate >= ?)\n"
            + "    ";
    final w_2 _statement = w_2.f(_sql, 3);
    int _argIndex = 1;
    // The parameters are bound in SQL order, not argument order: end goes to position 1 and start
    // to position 2.
    _statement.b0(_argIndex, end);
    _argIndex = 2;
    _statement.b0(_argIndex, start);
    _argIndex = 3;
    // As in findActiveAt, a null dateText keeps only rows whose endDate is NULL.
    if (dateText == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.A(_argIndex, dateText);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<ReuseHistoryEntity>>() {
      @Override
      public List<ReuseHistoryEntity> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReuseHistoryId = a_2.e(_cursor, "reuseHistoryId");
          final int _cursorIndexOfReuseDate = a_2.e(_cursor, "reuseDate");
          final int _cursorIndexOfTearTime = a_2.e(_cursor, "tearTime");
          final int _cursorIndexOfMealTiming = a_2.e(_cursor, "mealTiming");
          final int _cursorIndexOfFrequency = a_2.e(_cursor, "frequency");
          final int _cursorIndexOfMedicationOfflineId = a_2.e(_cursor, "medicationOfflineId");
          final int _cursorIndexOfEndDate = a_2.e(_cursor, "endDate");
          final int _cursorIndexOfReminders = a_2.e(_cursor, "reminders");
          final int _cursorIndexOfOfflineId = a_2.e(_cursor, "offlineId");
          final List<ReuseHistoryEntity> _result = new ArrayList<ReuseHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReuseHistoryEntity _item;
            final int _tmpReuseHistoryId;
            _tmpReuseHistoryId = _cursor.getInt(_cursorIndexOfReuseHistoryId);
            final long _tmpReuseDate;
            _tmpReuseDate = _cursor.getLong(_cursorIndexOfReuseDate);
            final Long _tmpTearTime;
            if (_cursor.isNull(_cursorIndexOfTearTime)) {
              _tmpTearTime = null;
            } else {
              _tmpTearTime = _cursor.getLong(_cursorIndexOfTearTime);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = stringToMealTiming(_tmp);
            final int _tmpFrequency;
            _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpReminders;
            if (_cursor.isNull(_cursorIndexOfReminders)) {
              _tmpReminders = null;
            } else {
              _tmpReminders = _cursor.getString(_cursorIndexOfReminders);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            _item = new ReuseHistoryEntity(_tmpReuseHistoryId,_tmpReuseDate,_tmpTearTime,_tmpMealTiming,_tmpFrequency,_tmpMedicationOfflineId,_tmpEndDate,_tmpReminders,_tmpOfflineId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.o();
        }
      }
    }, arg3);
  }

  @Override
  public Object insert(final ReuseHistoryEntity entity, final Continuation arg1) {
    return f_2.b(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The value from l(entity) is returned only after E() has been reached without throwing.
          // If anything throws, i() still runs and the exception propagates.
          final Long _result = __insertAdapterOfReuseHistoryEntity.l(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
