// Adapter standing in for Room's short-named internal g2.k_2 (EntityInsertionAdapter), with only
// the members the DAO implementations call, handing on to Room 2.6.1.
package g2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts entities with the SQL of e(), bound by i(). */
public abstract class k_2<T> extends EntityInsertionAdapter<T> {
    public k_2(RoomDatabase database) {
        super(database);
    }

    /** createQuery */
    protected abstract String e();

    /** bind */
    protected abstract void i(k2.k_2 statement, T entity);

    @Override
    protected final String createQuery() {
        return e();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        i(new k2.k_2(statement), entity);
    }

    /** insert(Iterable) */
    public final void j(Iterable<? extends T> entities) {
        insert(entities);
    }

    /** insertAndReturnId */
    public final long l(T entity) {
        return insertAndReturnId(entity);
    }
}
