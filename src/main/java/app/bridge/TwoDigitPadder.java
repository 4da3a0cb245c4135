/*
 * Function object that turns an int into its decimal string, left-padded with zeros to two
 * characters. For example, 7 becomes 07, while 123 and -5 already have two or more characters and
 * stay unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class TwoDigitPadder extends Lambda implements Function1 {
    public static final TwoDigitPadder INSTANCE = new TwoDigitPadder();

    TwoDigitPadder() {
        super(1);
    }

    public final String invoke(int i) {
        return StringsKt.padStart(String.valueOf(i), 2, '0');
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
