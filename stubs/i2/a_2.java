// Adapter standing in for Room's short-named internal i2.a_2 (CursorUtil), with only the members
// the DAO implementations call, handing on to Room 2.6.1.
package i2;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class a_2 {
    private a_2() {
    }

    /** getColumnIndexOrThrow */
    public static int e(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
