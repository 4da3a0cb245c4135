/*
 * Stores and reads reminder log rows in the reminderLogs table of a Room database, turning each
 * row into a ReminderLogEntity built from thirteen columns. Writes use three statement holders
 * built once in the constructor: an insert adapter, an update adapter keyed on id, and a shared
 * delete-by-offlineId statement. Each write runs inside an explicit transaction. Each read
 * acquires a pooled query and binds its parameters on the calling side. It then maps the cursor
 * row by row on Room's coroutine executor and frees the cursor and query in finally. Status and
 * mealTiming are stored as text through paired private converters, and two queries compare status
 * with literal text, so those spellings must stay in step.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.medication.DoseStatus;
import app.medication.MealTiming;
import app.medication.entity.ReminderLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each override takes a Continuation and returns Object, which is how a Kotlin suspend function
 * looks from Java. The Object handed back comes from CoroutinesRoom.execute, and the real result
 * reaches the caller through $completion. Every read passes false as the second argument of
 * execute, and insertAll, deleteByOfflineId and updateAll pass true.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ReminderLogDaoImpl implements DoseDao {
  // The one database that every statement holder, query and transaction in this class runs
  // against. The constructor hands this same instance to all three holders.
  private final RoomDatabase __db;

  // Holder for the INSERT statement, used by insertAll. createQuery supplies its SQL, and bind
  // fills one entity's thirteen values into it.
  private final EntityInsertionAdapter<ReminderLogEntity> __insertionAdapterOfReminderLogEntity;

  // Holder for the UPDATE keyed on id, used by updateAll through handleMultiple. handleMultiple
  // binds and runs the statement once per entity in the array.
  private final EntityDeletionOrUpdateAdapter<ReminderLogEntity> __updateAdapterOfReminderLogEntity;

  // Reusable DELETE statement. It is acquired before binding and released afterwards, so later
  // calls can use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOfflineId;

  // Builds the three write holders once per DAO instance. The query methods instead acquire a
  // fresh RoomSQLiteQuery on every call, because findByOfflineIds needs a different placeholder
  // count each time.
  public ReminderLogDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert holder: the SQL in createQuery names the columns, and bind writes an entity's values
    // at the matching positions.
    this.__insertionAdapterOfReminderLogEntity = new EntityInsertionAdapter<ReminderLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the thirteen placeholders pair up by position with the indices bound
        // in bind below, so adding or reordering a column means changing both. nullif(?, 0) stores
        // NULL instead of an id of 0, so an entity with no id yet doesn't write a literal 0 into
        // the id column. OR ABORT makes a constraint violation fail this statement and undo its
        // own changes.
        return "INSERT OR ABORT INTO `reminderLogs` (`id`,`reminderTime`,`loggedAt`,`dosage`,`status`,`title`,`realizedDrugName`,`realizedDrugCategory`,`mealTiming`,`identifierContains`,`offlineId`,`medicationOfflineId`,`medicationCreatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity, where index n fills the nth placeholder of the INSERT. The nullable text
      // columns get bindNull when their getter returns null. id, the two times, dosage and
      // medicationCreatedAt are bound with no null check.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReminderLogEntity entity) {
        // The id goes into nullif(?, 0), so an id of 0 becomes NULL, while an id such as 42 is
        // written as given.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getReminderTime());
        statement.bindLong(3, entity.getLoggedAt());
        // Dosage is bound as a double, so a value such as 0.5 keeps its fraction; the readers take
        // it back with getDouble.
        statement.bindDouble(4, entity.getDosage());
        // A null status is stored as NULL. A non-null status is stored as its converter text, so
        // DoseStatus.Delayed becomes "Delayed".
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, __DoseStatus_enumToString(entity.getStatus()));
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getRealizedDrugName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRealizedDrugName());
        }
        if (entity.getRealizedDrugCategory() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRealizedDrugCategory());
        }
        // mealTiming has no null branch, unlike the text columns around it. A null value reaches
        // the switch in __MealTiming_enumToString, and a switch on a null enum throws
        // NullPointerException, so that entity is not written. Because of this, every stored row
        // carries mealTiming text, and the readers parse that text with no isNull check.
        statement.bindString(9, __MealTiming_enumToString(entity.getMealTiming()));
        if (entity.getIdentifierContains() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIdentifierContains());
        }
        if (entity.getOfflineId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOfflineId());
        }
        if (entity.getMedicationOfflineId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMedicationOfflineId());
        }
        // The last placeholder. Its index, 13, must equal the number of columns named in
        // createQuery.
        statement.bindLong(13, entity.getMedicationCreatedAt());
      }
    };
    // Update holder: it rewrites every column of the row whose id equals the entity's id.
    this.__updateAdapterOfReminderLogEntity = new EntityDeletionOrUpdateAdapter<ReminderLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id appears twice: SET `id` = ? at position 1 and WHERE `id` = ? at position 14. bind
        // passes the same getId value to both, so the key itself is left unchanged. An entity
        // whose id matches no row changes nothing and raises no error, and OR ABORT makes a
        // constraint violation fail the statement.
        return "UPDATE OR ABORT `reminderLogs` SET `id` = ?,`reminderTime` = ?,`loggedAt` = ?,`dosage` = ?,`status` = ?,`title` = ?,`realizedDrugName` = ?,`realizedDrugCategory` = ?,`mealTiming` = ?,`identifierContains` = ?,`offlineId` = ?,`medicationOfflineId` = ?,`medicationCreatedAt` = ? WHERE `id` = ?";
      }

      // Positions 1 to 13 mirror the insert binding one for one; only position 14, the WHERE key,
      // is extra.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReminderLogEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getReminderTime());
        statement.bindLong(3, entity.getLoggedAt());
        statement.bindDouble(4, entity.getDosage());
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, __DoseStatus_enumToString(entity.getStatus()));
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getRealizedDrugName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRealizedDrugName());
        }
        if (entity.getRealizedDrugCategory() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRealizedDrugCategory());
        }
        // As in the insert, mealTiming is converted with no null branch.
        statement.bindString(9, __MealTiming_enumToString(entity.getMealTiming()));
        if (entity.getIdentifierContains() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIdentifierContains());
        }
        if (entity.getOfflineId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOfflineId());
        }
        if (entity.getMedicationOfflineId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMedicationOfflineId());
        }
        statement.bindLong(13, entity.getMedicationCreatedAt());
        // Selects the row to update. Unlike the insert, there is no nullif here, so an id of 0 is
        // compared as 0.
        statement.bindLong(14, entity.getId());
      }
    };
    // createQuery supplies the SQL, and the holder reuses the statement across calls. Its single
    // placeholder takes the offlineId to remove, and every row carrying that offlineId is deleted
    // at once.
    this.__preparedStmtOfDeleteByOfflineId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only deleteByOfflineId uses this statement.
        return "DELETE FROM reminderLogs WHERE offlineId = ?";
      }
    };
  }

  // Turns a non-null status into the text stored in the status column. Both bind methods call it
  // only after checking the status for null.
  @NonNull
  private String __DoseStatus_enumToString(@NonNull final DoseStatus _value) {
    // The returned text is what the status column holds. findTakenByMedicationOfflineId compares it with 'Take' and
    // findDelayedByReminderTime with 'Delayed'. Renaming a constant without changing those literals makes those
    // queries miss rows. The default branch is reached only if DoseStatus gains a constant not
    // listed here.
    switch (_value) {
      case Take:
        return "Take";
      case Skipped:
        return "Skipped";
      case Delayed:
        return "Delayed";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Produces the mealTiming column text, and each string must equal the matching case in
  // __MealTiming_stringToEnum. For example, Before is written as "Before" and read back as
  // MealTiming.Before. Changing a spelling on only one side makes every read of such a row throw.
  @NonNull
  private String __MealTiming_enumToString(@NonNull final MealTiming _value) {
    switch (_value) {
      case None:
        return "None";
      case Before:
        return "Before";
      case After:
        return "After";
      // The exception leaves bind, so the entity being bound is never written. In insertAll or
      // updateAll, the transaction then ends without being marked successful.
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // This DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList gives a shared immutable list, so a caller cannot add to it.
    return Collections.emptyList();
  }

  // Finds every row whose offlineId is in the given list. The SQL is built per call because the
  // number of placeholders equals the list size. For ["a","b","c"] the text ends in "IN (?,?,?)",
  // and the three values are bound at positions 1, 2 and 3. Rows come back in whatever order
  // SQLite returns them, not in list order, and an id listed twice still yields its row once.
  @Override
  public Object findByOfflineIds(final List<String> offlineIds,
      final Continuation<? super List<ReminderLogEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM reminderLogs WHERE offlineId IN (");
    // An empty list gives "IN ()", which SQLite accepts and which matches no row, so the result is
    // an empty list. A long list needs one host parameter per element, and SQLite caps how many
    // parameters one statement may hold.
    final int _inputSize = offlineIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the count is just its size. The acquired query
    // must be sized to hold every value bound below.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter positions start at 1, not 0.
    int _argIndex = 1;
    for (String _item : offlineIds) {
      // A null element is bound as NULL, but IN (NULL) is never true in SQL. Such an element
      // therefore matches no row, not even rows whose offlineId is NULL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A new cancellation signal for each call, passed to CoroutinesRoom.execute together with the
    // callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Binding has already happened on the calling thread. Only running the query and mapping its
    // rows happen inside this callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReminderLogEntity>>() {
      @Override
      @NonNull
      public List<ReminderLogEntity> call() throws Exception {
        // Runs the bound query. The cursor is closed in the finally below, whatever happens while
        // rows are mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the mapping does not depend on the column
          // order of the table. A missing column throws IllegalArgumentException before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedAt");
          final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRealizedDrugName = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugName");
          final int _cursorIndexOfRealizedDrugCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugCategory");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfIdentifierContains = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierContains");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfMedicationCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationCreatedAt");
          // Sized from the cursor's row count so the list does not have to grow while it fills.
          final List<ReminderLogEntity> _result = new ArrayList<ReminderLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderLogEntity _item_1;
            final int _tmpId;
            // id is read as an int, matching the first parameter of the entity constructor.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpLoggedAt;
            _tmpLoggedAt = _cursor.getLong(_cursorIndexOfLoggedAt);
            final double _tmpDosage;
            _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
            final DoseStatus _tmpStatus;
            // status is checked for NULL before conversion, while mealTiming below is not.
            // Non-null text goes through __DoseStatus_stringToEnum, which throws on unknown text
            // and fails the whole query rather than skipping the row.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __DoseStatus_stringToEnum(_tmp);
            }
            final String _tmpTitle;
            // The nullable text columns are copied as they are, with NULL becoming null.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpRealizedDrugName;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugName)) {
              _tmpRealizedDrugName = null;
            } else {
              _tmpRealizedDrugName = _cursor.getString(_cursorIndexOfRealizedDrugName);
            }
            final String _tmpRealizedDrugCategory;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugCategory)) {
              _tmpRealizedDrugCategory = null;
            } else {
              _tmpRealizedDrugCategory = _cursor.getString(_cursorIndexOfRealizedDrugCategory);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp_1;
            // This read relies on every row having mealTiming text, which both bind methods always
            // write. If a row did hold NULL, getString would return null, and the string switch in
            // __MealTiming_stringToEnum would throw NullPointerException.
            _tmp_1 = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = __MealTiming_stringToEnum(_tmp_1);
            final String _tmpIdentifierContains;
            if (_cursor.isNull(_cursorIndexOfIdentifierContains)) {
              _tmpIdentifierContains = null;
            } else {
              _tmpIdentifierContains = _cursor.getString(_cursorIndexOfIdentifierContains);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final long _tmpMedicationCreatedAt;
            _tmpMedicationCreatedAt = _cursor.getLong(_cursorIndexOfMedicationCreatedAt);
            // The arguments follow the column order of the INSERT, thirteen in all. A new column
            // has to be added here, in both bind methods, and in every other mapping loop in this
            // class.
            _item_1 = new ReminderLogEntity(_tmpId,_tmpReminderTime,_tmpLoggedAt,_tmpDosage,_tmpStatus,_tmpTitle,_tmpRealizedDrugName,_tmpRealizedDrugCategory,_tmpMealTiming,_tmpIdentifierContains,_tmpOfflineId,_tmpMedicationOfflineId,_tmpMedicationCreatedAt);
            _result.add(_item_1);
          }
          // An empty table or no match gives an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to Room's pool. Once released,
          // the object may be handed to another query, so it must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Single-row lookup by offlineId that resolves to null when no row matches.
  @Override
  public Object findByOfflineId(final String offlineId,
      final Continuation<? super ReminderLogEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminderLogs WHERE offlineId = ?", 1);
    int _argIndex = 1;
    // A null offlineId is bound as NULL, and offlineId = NULL is never true. The result is then
    // null even if rows with a NULL offlineId exist.
    if (offlineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offlineId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReminderLogEntity>() {
      @Override
      @Nullable
      public ReminderLogEntity call() throws Exception {
        // The column lookup and field mapping below match findByOfflineIds; only the single-row
        // handling differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedAt");
          final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRealizedDrugName = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugName");
          final int _cursorIndexOfRealizedDrugCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugCategory");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfIdentifierContains = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierContains");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfMedicationCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationCreatedAt");
          final ReminderLogEntity _result;
          // Only the first row is mapped. If several rows share the offlineId, the rest are
          // ignored, and because the SQL has no ORDER BY, which row comes first is not fixed.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpLoggedAt;
            _tmpLoggedAt = _cursor.getLong(_cursorIndexOfLoggedAt);
            final double _tmpDosage;
            _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
            final DoseStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __DoseStatus_stringToEnum(_tmp);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpRealizedDrugName;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugName)) {
              _tmpRealizedDrugName = null;
            } else {
              _tmpRealizedDrugName = _cursor.getString(_cursorIndexOfRealizedDrugName);
            }
            final String _tmpRealizedDrugCategory;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugCategory)) {
              _tmpRealizedDrugCategory = null;
            } else {
              _tmpRealizedDrugCategory = _cursor.getString(_cursorIndexOfRealizedDrugCategory);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = __MealTiming_stringToEnum(_tmp_1);
            final String _tmpIdentifierContains;
            if (_cursor.isNull(_cursorIndexOfIdentifierContains)) {
              _tmpIdentifierContains = null;
            } else {
              _tmpIdentifierContains = _cursor.getString(_cursorIndexOfIdentifierContains);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final long _tmpMedicationCreatedAt;
            _tmpMedicationCreatedAt = _cursor.getLong(_cursorIndexOfMedicationCreatedAt);
            _result = new ReminderLogEntity(_tmpId,_tmpReminderTime,_tmpLoggedAt,_tmpDosage,_tmpStatus,_tmpTitle,_tmpRealizedDrugName,_tmpRealizedDrugCategory,_tmpMealTiming,_tmpIdentifierContains,_tmpOfflineId,_tmpMedicationOfflineId,_tmpMedicationCreatedAt);
          } else {
            // No row, so the continuation receives null.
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

  // Inserts all the logs in one transaction, so either every log in the list is stored or, if any
  // insert throws, none of them is kept.
  @Override
  public Object insertAll(final List<ReminderLogEntity> logs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(List) binds and runs the statement once per entity, in list order. A constraint
          // violation makes OR ABORT throw, and the finally below then undoes the logs already
          // inserted in this call. An empty list writes nothing, and the empty transaction
          // commits.
          __insertionAdapterOfReminderLogEntity.insert(logs);
          // setTransactionSuccessful is reached only after every log has been written. If insert
          // throws part-way, it is skipped and endTransaction still runs in finally.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the rows whose reminderTime equals the given value exactly, whatever their status.
  @Override
  public Object findByReminderTime(final long reminderTime,
      final Continuation<? super List<ReminderLogEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminderLogs WHERE reminderTime = ?", 1);
    int _argIndex = 1;
    // The time is bound as a long and compared for equality, so a value one unit away matches
    // nothing.
    _statement.bindLong(_argIndex, reminderTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReminderLogEntity>>() {
      @Override
      @NonNull
      public List<ReminderLogEntity> call() throws Exception {
        // The mapping below matches findByOfflineIds field for field.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedAt");
          final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRealizedDrugName = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugName");
          final int _cursorIndexOfRealizedDrugCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugCategory");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfIdentifierContains = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierContains");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfMedicationCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationCreatedAt");
          // The result is an empty list, not null, when nothing matches.
          final List<ReminderLogEntity> _result = new ArrayList<ReminderLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderLogEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpLoggedAt;
            _tmpLoggedAt = _cursor.getLong(_cursorIndexOfLoggedAt);
            final double _tmpDosage;
            _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
            final DoseStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __DoseStatus_stringToEnum(_tmp);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpRealizedDrugName;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugName)) {
              _tmpRealizedDrugName = null;
            } else {
              _tmpRealizedDrugName = _cursor.getString(_cursorIndexOfRealizedDrugName);
            }
            final String _tmpRealizedDrugCategory;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugCategory)) {
              _tmpRealizedDrugCategory = null;
            } else {
              _tmpRealizedDrugCategory = _cursor.getString(_cursorIndexOfRealizedDrugCategory);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = __MealTiming_stringToEnum(_tmp_1);
            final String _tmpIdentifierContains;
            if (_cursor.isNull(_cursorIndexOfIdentifierContains)) {
              _tmpIdentifierContains = null;
            } else {
              _tmpIdentifierContains = _cursor.getString(_cursorIndexOfIdentifierContains);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final long _tmpMedicationCreatedAt;
            _tmpMedicationCreatedAt = _cursor.getLong(_cursorIndexOfMedicationCreatedAt);
            _item = new ReminderLogEntity(_tmpId,_tmpReminderTime,_tmpLoggedAt,_tmpDosage,_tmpStatus,_tmpTitle,_tmpRealizedDrugName,_tmpRealizedDrugCategory,_tmpMealTiming,_tmpIdentifierContains,_tmpOfflineId,_tmpMedicationOfflineId,_tmpMedicationCreatedAt);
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

  // Deletes every row with the given offlineId. Unlike the reads, this method binds its statement
  // inside the callable.
  @Override
  public Object deleteByOfflineId(final String offlineId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. The release in the outer finally gives
        // it back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOfflineId.acquire();
        int _argIndex = 1;
        // A null offlineId binds NULL, and offlineId = NULL matches nothing, so no row is deleted.
        if (offlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, offlineId);
        }
        // There are two nested finally blocks: the inner one ends the transaction and the outer
        // one releases the statement. The release therefore comes after the transaction has ended,
        // whether the delete succeeded or not.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows, which is not used. Deleting
            // an offlineId that is not present is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByOfflineId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Finds Delayed rows at one exact reminderTime. The literal 'Delayed' must be identical to the
  // text __DoseStatus_enumToString writes for DoseStatus.Delayed.
  @Override
  public Object findDelayedByReminderTime(final long reminderTime,
      final Continuation<? super List<ReminderLogEntity>> $completion) {
    // A NULL status never equals 'Delayed', so rows without a status are left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminderLogs WHERE reminderTime = ? AND status = 'Delayed'", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reminderTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReminderLogEntity>>() {
      @Override
      @NonNull
      public List<ReminderLogEntity> call() throws Exception {
        // Each matching row's status text converts back to DoseStatus.Delayed through
        // __DoseStatus_stringToEnum.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedAt");
          final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRealizedDrugName = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugName");
          final int _cursorIndexOfRealizedDrugCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugCategory");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfIdentifierContains = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierContains");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfMedicationCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationCreatedAt");
          final List<ReminderLogEntity> _result = new ArrayList<ReminderLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderLogEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpLoggedAt;
            _tmpLoggedAt = _cursor.getLong(_cursorIndexOfLoggedAt);
            final double _tmpDosage;
            _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
            final DoseStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __DoseStatus_stringToEnum(_tmp);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpRealizedDrugName;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugName)) {
              _tmpRealizedDrugName = null;
            } else {
              _tmpRealizedDrugName = _cursor.getString(_cursorIndexOfRealizedDrugName);
            }
            final String _tmpRealizedDrugCategory;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugCategory)) {
              _tmpRealizedDrugCategory = null;
            } else {
              _tmpRealizedDrugCategory = _cursor.getString(_cursorIndexOfRealizedDrugCategory);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = __MealTiming_stringToEnum(_tmp_1);
            final String _tmpIdentifierContains;
            if (_cursor.isNull(_cursorIndexOfIdentifierContains)) {
              _tmpIdentifierContains = null;
            } else {
              _tmpIdentifierContains = _cursor.getString(_cursorIndexOfIdentifierContains);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final long _tmpMedicationCreatedAt;
            _tmpMedicationCreatedAt = _cursor.getLong(_cursorIndexOfMedicationCreatedAt);
            _item = new ReminderLogEntity(_tmpId,_tmpReminderTime,_tmpLoggedAt,_tmpDosage,_tmpStatus,_tmpTitle,_tmpRealizedDrugName,_tmpRealizedDrugCategory,_tmpMealTiming,_tmpIdentifierContains,_tmpOfflineId,_tmpMedicationOfflineId,_tmpMedicationCreatedAt);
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

  // Half-open window on reminderTime: with startInclusive 1000 and endExclusive 2000, rows at 1000
  // and 1999 are returned but a row at 2000 is not. Back-to-back windows such as [1000, 2000) and
  // [2000, 3000) therefore never return the same row twice. When endExclusive is not greater than
  // startInclusive, no row matches.
  @Override
  public Object findBetween(final long startInclusive, final long endExclusive,
      final Continuation<? super List<ReminderLogEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminderLogs WHERE reminderTime >= ? AND reminderTime < ?", 2);
    int _argIndex = 1;
    // Positions 1 and 2 follow the order of the two ? in the SQL: the start is bound first and the
    // end second.
    _statement.bindLong(_argIndex, startInclusive);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endExclusive);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReminderLogEntity>>() {
      @Override
      @NonNull
      public List<ReminderLogEntity> call() throws Exception {
        // The rows come back unordered, since the SQL has no ORDER BY.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedAt");
          final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRealizedDrugName = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugName");
          final int _cursorIndexOfRealizedDrugCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugCategory");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfIdentifierContains = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierContains");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfMedicationCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationCreatedAt");
          final List<ReminderLogEntity> _result = new ArrayList<ReminderLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderLogEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpLoggedAt;
            _tmpLoggedAt = _cursor.getLong(_cursorIndexOfLoggedAt);
            final double _tmpDosage;
            _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
            final DoseStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __DoseStatus_stringToEnum(_tmp);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpRealizedDrugName;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugName)) {
              _tmpRealizedDrugName = null;
            } else {
              _tmpRealizedDrugName = _cursor.getString(_cursorIndexOfRealizedDrugName);
            }
            final String _tmpRealizedDrugCategory;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugCategory)) {
              _tmpRealizedDrugCategory = null;
            } else {
              _tmpRealizedDrugCategory = _cursor.getString(_cursorIndexOfRealizedDrugCategory);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = __MealTiming_stringToEnum(_tmp_1);
            final String _tmpIdentifierContains;
            if (_cursor.isNull(_cursorIndexOfIdentifierContains)) {
              _tmpIdentifierContains = null;
            } else {
              _tmpIdentifierContains = _cursor.getString(_cursorIndexOfIdentifierContains);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final long _tmpMedicationCreatedAt;
            _tmpMedicationCreatedAt = _cursor.getLong(_cursorIndexOfMedicationCreatedAt);
            _item = new ReminderLogEntity(_tmpId,_tmpReminderTime,_tmpLoggedAt,_tmpDosage,_tmpStatus,_tmpTitle,_tmpRealizedDrugName,_tmpRealizedDrugCategory,_tmpMealTiming,_tmpIdentifierContains,_tmpOfflineId,_tmpMedicationOfflineId,_tmpMedicationCreatedAt);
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

  // The limit is bound as a long into LIMIT ?. A limit of 5 yields up to five rows and 0 yields an
  // empty list. A negative value removes the cap in SQLite, so every row is returned.
  @Override
  public Object findRecent(final long limit,
      final Continuation<? super List<ReminderLogEntity>> $completion) {
    // The most recently logged rows come first, and at most limit of them are returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminderLogs ORDER BY loggedAt DESC LIMIT ?", 1);
    int _argIndex = 1;
    // Rows with the same loggedAt have no fixed order among themselves, because the ORDER BY has a
    // single key.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReminderLogEntity>>() {
      @Override
      @NonNull
      public List<ReminderLogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedAt");
          final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRealizedDrugName = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugName");
          final int _cursorIndexOfRealizedDrugCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugCategory");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfIdentifierContains = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierContains");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfMedicationCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationCreatedAt");
          final List<ReminderLogEntity> _result = new ArrayList<ReminderLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderLogEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpLoggedAt;
            _tmpLoggedAt = _cursor.getLong(_cursorIndexOfLoggedAt);
            final double _tmpDosage;
            _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
            final DoseStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __DoseStatus_stringToEnum(_tmp);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpRealizedDrugName;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugName)) {
              _tmpRealizedDrugName = null;
            } else {
              _tmpRealizedDrugName = _cursor.getString(_cursorIndexOfRealizedDrugName);
            }
            final String _tmpRealizedDrugCategory;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugCategory)) {
              _tmpRealizedDrugCategory = null;
            } else {
              _tmpRealizedDrugCategory = _cursor.getString(_cursorIndexOfRealizedDrugCategory);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = __MealTiming_stringToEnum(_tmp_1);
            final String _tmpIdentifierContains;
            if (_cursor.isNull(_cursorIndexOfIdentifierContains)) {
              _tmpIdentifierContains = null;
            } else {
              _tmpIdentifierContains = _cursor.getString(_cursorIndexOfIdentifierContains);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final long _tmpMedicationCreatedAt;
            _tmpMedicationCreatedAt = _cursor.getLong(_cursorIndexOfMedicationCreatedAt);
            _item = new ReminderLogEntity(_tmpId,_tmpReminderTime,_tmpLoggedAt,_tmpDosage,_tmpStatus,_tmpTitle,_tmpRealizedDrugName,_tmpRealizedDrugCategory,_tmpMealTiming,_tmpIdentifierContains,_tmpOfflineId,_tmpMedicationOfflineId,_tmpMedicationCreatedAt);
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

  // Finds taken doses for one medication, where both conditions must hold. The literal 'Take' must
  // be identical to the text __DoseStatus_enumToString stores for DoseStatus.Take.
  @Override
  public Object findTakenByMedicationOfflineId(final String medicationOfflineId,
      final Continuation<? super List<ReminderLogEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminderLogs WHERE medicationOfflineId = ? AND status = 'Take'", 1);
    int _argIndex = 1;
    // A null medicationOfflineId binds NULL, and medicationOfflineId = NULL is never true, so the
    // list comes back empty.
    if (medicationOfflineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medicationOfflineId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReminderLogEntity>>() {
      @Override
      @NonNull
      public List<ReminderLogEntity> call() throws Exception {
        // After conversion, every returned entity carries status DoseStatus.Take.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTime");
          final int _cursorIndexOfLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedAt");
          final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRealizedDrugName = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugName");
          final int _cursorIndexOfRealizedDrugCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "realizedDrugCategory");
          final int _cursorIndexOfMealTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "mealTiming");
          final int _cursorIndexOfIdentifierContains = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierContains");
          final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
          final int _cursorIndexOfMedicationOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationOfflineId");
          final int _cursorIndexOfMedicationCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationCreatedAt");
          final List<ReminderLogEntity> _result = new ArrayList<ReminderLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderLogEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpReminderTime;
            _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
            final long _tmpLoggedAt;
            _tmpLoggedAt = _cursor.getLong(_cursorIndexOfLoggedAt);
            final double _tmpDosage;
            _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
            final DoseStatus _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __DoseStatus_stringToEnum(_tmp);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpRealizedDrugName;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugName)) {
              _tmpRealizedDrugName = null;
            } else {
              _tmpRealizedDrugName = _cursor.getString(_cursorIndexOfRealizedDrugName);
            }
            final String _tmpRealizedDrugCategory;
            if (_cursor.isNull(_cursorIndexOfRealizedDrugCategory)) {
              _tmpRealizedDrugCategory = null;
            } else {
              _tmpRealizedDrugCategory = _cursor.getString(_cursorIndexOfRealizedDrugCategory);
            }
            final MealTiming _tmpMealTiming;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMealTiming);
            _tmpMealTiming = __MealTiming_stringToEnum(_tmp_1);
            final String _tmpIdentifierContains;
            if (_cursor.isNull(_cursorIndexOfIdentifierContains)) {
              _tmpIdentifierContains = null;
            } else {
              _tmpIdentifierContains = _cursor.getString(_cursorIndexOfIdentifierContains);
            }
            final String _tmpOfflineId;
            if (_cursor.isNull(_cursorIndexOfOfflineId)) {
              _tmpOfflineId = null;
            } else {
              _tmpOfflineId = _cursor.getString(_cursorIndexOfOfflineId);
            }
            final String _tmpMedicationOfflineId;
            if (_cursor.isNull(_cursorIndexOfMedicationOfflineId)) {
              _tmpMedicationOfflineId = null;
            } else {
              _tmpMedicationOfflineId = _cursor.getString(_cursorIndexOfMedicationOfflineId);
            }
            final long _tmpMedicationCreatedAt;
            _tmpMedicationCreatedAt = _cursor.getLong(_cursorIndexOfMedicationCreatedAt);
            _item = new ReminderLogEntity(_tmpId,_tmpReminderTime,_tmpLoggedAt,_tmpDosage,_tmpStatus,_tmpTitle,_tmpRealizedDrugName,_tmpRealizedDrugCategory,_tmpMealTiming,_tmpIdentifierContains,_tmpOfflineId,_tmpMedicationOfflineId,_tmpMedicationCreatedAt);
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

  // Updates each log by its id inside one transaction. An empty array updates nothing and still
  // commits.
  @Override
  public Object updateAll(final ReminderLogEntity[] logs, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If any update throws, endTransaction runs without the successful mark and undoes the
        // updates already made in this call.
        __db.beginTransaction();
        try {
          // As in updateAll, setTransactionSuccessful runs only once every update has gone through,
          // and endTransaction runs in finally either way.
          __updateAdapterOfReminderLogEntity.handleMultiple(logs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reverses __DoseStatus_enumToString, and the readers call it only after checking status for
  // NULL. Any text other than the three cases below, such as "take" in lower case, throws and
  // fails the whole read that met the row.
  @NonNull
  private DoseStatus __DoseStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Take": return DoseStatus.Take;
      case "Skipped": return DoseStatus.Skipped;
      case "Delayed": return DoseStatus.Delayed;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reverses __MealTiming_enumToString for the mealTiming column. Unlike the status converter, it
  // is called with no NULL check first. Unknown text throws IllegalArgumentException, and the
  // enclosing query fails rather than skipping the row.
  @NonNull
  private MealTiming __MealTiming_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "None": return MealTiming.None;
      case "Before": return MealTiming.Before;
      case "After": return MealTiming.After;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
