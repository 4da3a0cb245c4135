/*
 * Builds a LocalDateTime from the calendar date of the first argument and the hour, minute, second
 * and nanosecond of the second; all other parts are ignored.
 */
package app.bridge;

import kotlinx.datetime.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateTimeMerger {
    public static final LocalDateTime combine(LocalDateTime datePart, LocalDateTime timePart) {
        Intrinsics.checkNotNullParameter(datePart, "datePart");
        Intrinsics.checkNotNullParameter(timePart, "timePart");
        return new LocalDateTime(datePart.getYear(), datePart.getMonthNumber(), datePart.getDayOfMonth(), timePart.getHour(), timePart.getMinute(), timePart.getSecond(), timePart.getNanosecond());
    }
}
