/*
 * Formats a LocalDateTime as a reminder label of year, date and clock time to the minute; seconds
 * and anything smaller are dropped.
 */
package app.bridge;

import kotlinx.datetime.LocalDateTime;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReminderTimeFormatter {
    private static final Function1 padder = TwoDigitPadder.INSTANCE;

    // Builds "year@MM-dd@HH:mm" with zero-padded parts.
    private static final String formatDateTime(int year, int month, int day, int hour, int minute) {
        // The year is printed unpadded, while the other parts go through the padder. For example,
        // month 3, day 5, hour 9 and minute 7 give @03-05@09:07 after the year.
        return year + "@" + padder.invoke(Integer.valueOf(month)) + "-" + padder.invoke(Integer.valueOf(day)) + "@" + padder.invoke(Integer.valueOf(hour)) + ":" + padder.invoke(Integer.valueOf(minute));
    }

    public static final String formatReminderTime(LocalDateTime reminderTimeLocalDateTime) {
        Intrinsics.checkNotNullParameter(reminderTimeLocalDateTime, "reminderTimeLocalDateTime");
        return formatDateTime(reminderTimeLocalDateTime.getYear(), reminderTimeLocalDateTime.getMonthNumber(), reminderTimeLocalDateTime.getDayOfMonth(), reminderTimeLocalDateTime.getHour(), reminderTimeLocalDateTime.getMinute());
    }
}
