// Adapter standing in for Room's short-named internal g2.z_2 (SharedSQLiteStatement), with only
// the members the DAO implementations call, handing on to Room 2.6.1.
package g2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** One reusable statement with the SQL of e(). */
public abstract class z_2 extends SharedSQLiteStatement {
    public z_2(RoomDatabase database) {
        super(database);
    }

    /** createQuery */
    public abstract String e();

    @Override
    protected final String createQuery() {
        return e();
    }

    /** acquire */
    public final k2.k_2 b() {
        return new k2.k_2(acquire());
    }

    /** release */
    public final void h(k2.k_2 statement) {
        release(statement.unwrap());
    }
}
