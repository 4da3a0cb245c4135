/*
 * Stores and reads reuse-history rows in the reuseHistories table of a Room database through
 * coroutine-style methods that take a trailing Continuation and return Object. The constructor
 * builds three reusable objects around the one shared RoomDatabase: an insert adapter, an update
 * adapter and a shared delete statement. Every method hands its work to CoroutinesRoom.execute.
 * Writes open an explicit transaction around the adapter or statement, and reads bind their
 * arguments on the calling thread into a pooled RoomSQLiteQuery. Each read then maps cursor rows
 * into ReuseHistoryEntity objects column by column inside the callable. MealTiming crosses the
 * database boundary as its constant name, converted both ways by a pair of private switch methods.
 */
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

import app.medication.MealTiming;
import app.medication.entity.ReuseHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The unchecked casts below, such as (List<String>) ids over a raw List parameter, are what this
 * suppression covers.
 */
@SuppressWarnings("unchecked")
public final class ReuseHistoryDaoImpl implements ReminderDao {
  /**
   * Single database handle that every adapter, shared statement and query in this class works
   * through.
   */
  private final RoomDatabase __db;

  /**
   * Reused by both insertAll and insert; it binds the same nine columns for every entity it
   * writes.
   */
  private final EntityInsertionAdapter __insertAdapterOfReuseHistoryEntity;

  /**
   * Used only by updateAll; each entity's own reuseHistoryId selects the row that it overwrites.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReuseHistoryEntity;

  /**
   * Shared by every deleteById call, so each use must go through acquire() and release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds the two adapters and the shared statement around the given database; none of them is
   * executed here.
   */
  public ReuseHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReuseHistoryEntity = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns the row id itself: an
        // entity with reuseHistoryId 0 gets a fresh id, while one with 7 is stored as 7. OR ABORT
        // makes any constraint violation throw, so the surrounding transaction in insertAll or
        // insert ends without setTransactionSuccessful().
        return "INSERT OR ABORT INTO `reuseHistories` (`reuseHistoryId`,`reuseDate`,`tearTime`,`mealTiming`,`frequency`,`medicationOfflineId`,`endDate`,`reminders`,`offlineId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Untyped entry point of the adapter; delegates to the typed binding below.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ReuseHistoryEntity) entity);
      }

      // Placeholder positions follow the column list in createQuery: 1 id, 2 reuseDate, 3
      // tearTime, 4 mealTiming, 5 frequency, and 6 to 9 the nullable text columns. Reordering one
      // side without the other puts values into the wrong columns, and no error is raised for it.
      protected void bind(final SupportSQLiteStatement statement, final ReuseHistoryEntity entity) {
        statement.bindLong(1, entity.getReuseHistoryId());
        statement.bindLong(2, entity.getReuseDate());
        // tearTime is a nullable Long, and null is stored as SQL NULL.
        // findOpenByMedicationOfflineId selects rows by exactly that NULL, and findActiveAt and
        // findInRange accept such rows whatever the date.
        if (entity.getTearTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTearTime());
        }
        // mealTiming is stored under its constant name, so After becomes "After". A null
        // mealTiming makes the switch in mealTimingToString throw NullPointerException before
        // anything is bound.
        final String _tmp = mealTimingToString(entity.getMealTiming());
        statement.bindString(4, _tmp);
        statement.bindLong(5, entity.getFrequency());
        // Each nullable String column is checked first and bound as NULL when absent, because
        // bindString takes only a value.
        if (entity.getMedicationOfflineId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMedicationOfflineId());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEndDate());
        }
        if (entity.getReminders() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getReminders());
        }
        if (entity.getOfflineId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOfflineId());
        }
      }
    };
    this.__updateAdapterOfReuseHistoryEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Every column, the key included, is overwritten from the entity. An id that matches no
        // row changes nothing and raises no error.
        return "UPDATE OR ABORT `reuseHistories` SET `reuseHistoryId` = ?,`reuseDate` = ?,`tearTime` = ?,`mealTiming` = ?,`frequency` = ?,`medicationOfflineId` = ?,`endDate` = ?,`reminders` = ?,`offlineId` = ? WHERE `reuseHistoryId` = ?";
      }

      // Untyped entry point of the adapter; delegates to the typed binding below.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ReuseHistoryEntity) entity);
      }

      // Binds the same nine values in the same positions as the insert adapter, then the id again
      // at position 10 for the WHERE clause. The key that is written and the key that is matched
      // are therefore the same value.
      protected void bind(final SupportSQLiteStatement statement, final ReuseHistoryEntity entity) {
        statement.bindLong(1, entity.getReuseHistoryId());
        statement.bindLong(2, entity.getReuseDate());
        if (entity.getTearTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTearTime());
        }
        final String _tmp = mealTimingToString(entity.getMealTiming());
        statement.bindString(4, _tmp);
        statement.bindLong(5, entity.getFrequency());
        if (entity.getMedicationOfflineId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMedicationOfflineId());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEndDate());
        }
        if (entity.getReminders() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getReminders());
        }
        if (entity.getOfflineId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOfflineId());
        }
        statement.bindLong(10, entity.getReuseHistoryId());
      }
    };
    // Holds the single placeholder for the reuseHistoryId that deleteById binds.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM reuseHistories WHERE reuseHistoryId = ?";
      }
    };
  }

  /**
   * Writes each constant's exact name. The text must match a case in stringToMealTiming, or
   * reading the row back throws IllegalArgumentException.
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
        // Reached only for a MealTiming constant with no case above, so a new constant needs a
        // case both here and in stringToMealTiming.
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + mealTiming);
    }
  }

  /**
   * Inverse of mealTimingToString. Matching is case-sensitive, so "after" throws
   * IllegalArgumentException, and a null value makes the string switch throw NullPointerException.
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
  public Object whereOfflineIdIn(final List ids, final Continuation $completion) {
    // The SQL is built per call because the length of the IN list depends on ids: three ids give
    // "... offlineId IN (?,?,?)" with three bound arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM reuseHistories WHERE offlineId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is exactly one argument per id and no others, so positions run from 1 to ids.size().
    final int _argCount = 0 + _inputSize;
    // Pooled query object, filled here on the calling thread and handed back by release() in the
    // callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order, one per placeholder. A null id binds NULL, and because NULL
    // never compares equal inside IN, it matches no row.
    for (String _item : (List<String>) ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Handed to CoroutinesRoom.execute, which links it to the cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction, unlike the write methods below, which pass
    // true.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReuseHistoryEntity>>() {
      @Override
      public List<ReuseHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per query, not once per row. A column
          // missing from the result makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfReuseHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseHistoryId");
          final int _cursorIndexOfReuseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseDate");
          final int _cursorIndexOfTearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tearTime");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          // Sized to the row count. An empty result yields an empty list, never null.
          final List<ReuseHistoryEntity> _result = new ArrayList<ReuseHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReuseHistoryEntity _item_1;
            final int _tmpReuseHistoryId;
            _tmpReuseHistoryId = _cursor.getInt(_cursorIndexOfReuseHistoryId);
            final long _tmpReuseDate;
            _tmpReuseDate = _cursor.getLong(_cursorIndexOfReuseDate);
            final Long _tmpTearTime;
            // isNull is checked first because getLong cannot return null, and its result for a
            // NULL column is not defined by the Cursor contract.
            if (_cursor.isNull(_cursorIndexOfTearTime)) {
              _tmpTearTime = null;
            } else {
              _tmpTearTime = _cursor.getLong(_cursorIndexOfTearTime);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMealTiming);
            // A stored name other than None, Before or After throws here, and that failure ends
            // the whole read, not just this row.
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
            // Arguments go in the entity constructor's parameter order. The four adjacent String
            // values can be swapped without any compile error, so their order must be kept by
            // hand.
            _item_1 = new ReuseHistoryEntity(_tmpReuseHistoryId,_tmpReuseDate,_tmpTearTime,_tmpMealTiming,_tmpFrequency,_tmpMedicationOfflineId,_tmpEndDate,_tmpReminders,_tmpOfflineId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed first, then the query is released. Both run even when mapping a row
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful() is reached only if every entity was written without throwing.
        // endTransaction() runs in finally either way, so a failure part way through the list skips
        // setTransactionSuccessful().
        __db.beginTransaction();
        try {
          // Entities are bound and executed one after another in list order on the same compiled
          // statement. An empty list writes nothing but still commits.
          __insertAdapterOfReuseHistoryEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final int reuseHistoryId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the inner try. The statement comes from
        // __preparedStmtOfDeleteById, so it must be handed back through release() below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, reuseHistoryId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows from executeUpdateDelete is not passed back to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // release() sits in the outer finally, so the statement is handed back even when
          // beginTransaction(), executeUpdateDelete() or setTransactionSuccessful() throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findActiveAt(final long date, final String dateText, final Continuation $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM reuseHistories WHERE reuseDate <= ?\n"
            + "        AND (tearTime IS NULL OR (tearTime >= ?))\n"
            + "        AND (endDate IS NULL OR endDate >= ?)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // date fills two placeholders, first for reuseDate <= ? and then for tearTime >= ?, so the
    // same instant bounds both ends.
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    _argIndex = 3;
    // endDate is compared with dateText as text, so dateText must use the same format as the
    // stored endDate values for >= to order them correctly. A null dateText binds NULL, and
    // endDate >= NULL is never true, so only rows whose endDate is NULL pass that condition.
    if (dateText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateText);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReuseHistoryEntity>>() {
      @Override
      public List<ReuseHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReuseHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseHistoryId");
          final int _cursorIndexOfReuseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseDate");
          final int _cursorIndexOfTearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tearTime");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          // The SQL has no ORDER BY, so rows arrive in whatever order SQLite returns them.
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
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReuseHistoryEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findOpenByMedicationOfflineId(final String medicationOfflineId, final Continuation $completion) {
    final String _sql = "SELECT * FROM reuseHistories WHERE medicationOfflineId = ? AND tearTime IS null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and medicationOfflineId = NULL is never true, so the result is
    // then null.
    if (medicationOfflineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medicationOfflineId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReuseHistoryEntity>() {
      @Override
      public ReuseHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReuseHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseHistoryId");
          final int _cursorIndexOfReuseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseDate");
          final int _cursorIndexOfTearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tearTime");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          final ReuseHistoryEntity _result;
          // Only the first row is read. If several rows match, the one returned depends on
          // SQLite's order, because the query has no ORDER BY.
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
            _result = null;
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
  public Object findInRange(final long start, final long end, final String dateText,
      final Continuation $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM reuseHistories WHERE reuseDate < ?\n"
            + "        AND (tearTime IS NULL OR (tearTime >= ?))\n"
            + "        AND (endDate IS NULL OR endDate >= ?)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound in SQL order, not parameter order: end fills reuseDate < ?, and start
    // fills tearTime >= ?.
    _statement.bindLong(_argIndex, end);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    // As in findActiveAt, a null dateText leaves only the rows whose endDate is NULL.
    if (dateText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateText);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReuseHistoryEntity>>() {
      @Override
      public List<ReuseHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReuseHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseHistoryId");
          final int _cursorIndexOfReuseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseDate");
          final int _cursorIndexOfTearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tearTime");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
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
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final ReuseHistoryEntity entity, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The value from insertAndReturnId(entity) is returned only after setTransactionSuccessful()
          // has been reached without throwing. If anything throws, endTransaction() still runs and
          // the exception propagates.
          final Long _result = __insertAdapterOfReuseHistoryEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
