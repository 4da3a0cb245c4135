// Adapter standing in for androidx.sqlite's short-named internal k2.k_2 (SupportSQLiteStatement),
// with only the members the DAO implementations call, handing on to androidx.sqlite 2.4.0.
package k2;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A compiled statement under the short method names the DAOs use. */
public final class k_2 {
    final SupportSQLiteStatement statement;

    public k_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /** bindString */
    public void A(int index, String value) {
        statement.bindString(index, value);
    }

    /** bindLong */
    public void b0(int index, long value) {
        statement.bindLong(index, value);
    }

    /** bindDouble */
    public void K(int index, double value) {
        statement.bindDouble(index, value);
    }

    /** bindNull */
    public void L0(int index) {
        statement.bindNull(index);
    }

    /** executeUpdateDelete */
    public int F() {
        return statement.executeUpdateDelete();
    }

    /** The wrapped statement, for the adapters that hand it back to Room. */
    public SupportSQLiteStatement unwrap() {
        return statement;
    }
}
