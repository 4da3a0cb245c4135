// Adapter standing in for Room's short-named internal g2.j_2 (EntityDeletionOrUpdateAdapter), with
// only the members the DAO implementations call, handing on to Room 2.6.1.
package g2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Updates or deletes entities with the SQL of e(), bound by i(). */
public abstract class j_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public j_2(RoomDatabase database) {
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

    /** handleMultiple(Iterable) */
    public final int k(Iterable<? extends T> entities) {
        return handleMultiple(entities);
    }

    /** handleMultiple(T[]) */
    public final int l(T[] entities) {
        return handleMultiple(entities);
    }
}
