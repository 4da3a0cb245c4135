// Adapter standing in for Room's short-named internal g2.w_2 (RoomSQLiteQuery), with only the
// members the DAO implementations call, handing on to Room 2.6.1.
package g2;

import androidx.room.RoomSQLiteQuery;

/** A pooled query with its arguments. */
public final class w_2 {
    private final RoomSQLiteQuery query;

    private w_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** acquire */
    public static w_2 f(String sql, int argumentCount) {
        return new w_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** bindString */
    public void A(int index, String value) {
        query.bindString(index, value);
    }

    /** bindLong */
    public void b0(int index, long value) {
        query.bindLong(index, value);
    }

    /** bindNull */
    public void L0(int index) {
        query.bindNull(index);
    }

    /** release */
    public void o() {
        query.release();
    }

    /** The wrapped query, for i2.b_2 to run. */
    public RoomSQLiteQuery unwrap() {
        return query;
    }
}
