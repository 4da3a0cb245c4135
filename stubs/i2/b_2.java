// Adapter standing in for Room's short-named internal i2.b_2 (DBUtil), with only the members the
// DAO implementations and LemonDatabase_Impl call, handing on to Room 2.6.1.
package i2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import g2.w_2;

public final class b_2 {
    private b_2() {
    }

    /** createCancellationSignal */
    public static CancellationSignal a() {
        return DBUtil.createCancellationSignal();
    }

    /** dropFtsSyncTriggers */
    public static void b(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /** query */
    public static Cursor c(RoomDatabase db, w_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.unwrap(), maybeCopy, signal);
    }
}
