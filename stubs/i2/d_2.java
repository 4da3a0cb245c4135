// Adapter standing in for Room's short-named internal i2.d_2 (StringUtil), with only the members
// the DAO implementations call, handing on to Room 2.6.1.
package i2;

import androidx.room.util.StringUtil;

public final class d_2 {
    private d_2() {
    }

    /** newStringBuilder */
    public static StringBuilder b() {
        return StringUtil.newStringBuilder();
    }

    /** appendPlaceholders */
    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
