/*
 * Holds one reuse record as a value object: an id, a reuse date, an optional tear time, a meal
 * timing, a frequency, an optional end date, a medication offline id, a reminder list and its own
 * offline id. The constructor and copy reject null for the meal timing, the medication offline id,
 * the reminders and the offline id; copy$default picks current or passed values per field before
 * calling copy. equals, hashCode and toString use all nine fields.
 */
package app.medication;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// 데이터모델


public final class ReuseHistory {
    private final int id;

    private final long reuseDate;

    private Long tearTime;

    private MealTiming mealTiming;

    private int frequency;

    private String endDate;

    private final String medicationOfflineId;

    private final List reminders;

    private final String offlineId;

    /**
     * tearTime and endDate are not checked and may be null; the reminder list is stored as given,
     * not copied.
     */
    public ReuseHistory(int id, long reuseDate, Long tearTime, MealTiming mealTiming, int frequency, String endDate, String medicationOfflineId, List reminders, String offlineId) {
        Intrinsics.checkNotNullParameter(mealTiming, "mealTiming");
        Intrinsics.checkNotNullParameter(medicationOfflineId, "medicationOfflineId");
        Intrinsics.checkNotNullParameter(reminders, "reminders");
        Intrinsics.checkNotNullParameter(offlineId, "offlineId");
        this.id = id;
        this.reuseDate = reuseDate;
        this.tearTime = tearTime;
        this.mealTiming = mealTiming;
        this.frequency = frequency;
        this.endDate = endDate;
        this.medicationOfflineId = medicationOfflineId;
        // Because the list is shared with the caller, later edits to it change this record's
        // equals and hashCode results.
        this.reminders = reminders;
        this.offlineId = offlineId;
    }

    // Each set bit in the mask keeps the current value of the matching field
    public static ReuseHistory copy$default(ReuseHistory reuseHistory, int id, long reuseDate, Long tearTime, MealTiming mealTiming, int frequency, String endDate, String medicationOfflineId, List reminders, String offlineId, int mask, Object marker) {
        // Example: mask 48 (16 + 32) keeps frequency and endDate and takes the rest from the
        // arguments; mask 511 keeps all nine fields and yields an equal record.
        return reuseHistory.copy((mask & 1) != 0 ? reuseHistory.id : id, (mask & 2) != 0 ? reuseHistory.reuseDate : reuseDate, (mask & 4) != 0 ? reuseHistory.tearTime : tearTime, (mask & 8) != 0 ? reuseHistory.mealTiming : mealTiming, (mask & 16) != 0 ? reuseHistory.frequency : frequency, (mask & 32) != 0 ? reuseHistory.endDate : endDate, (mask & 64) != 0 ? reuseHistory.medicationOfflineId : medicationOfflineId, (mask & 128) != 0 ? reuseHistory.reminders : reminders, (mask & 256) != 0 ? reuseHistory.offlineId : offlineId);
    }

    public final ReuseHistory copy(int id, long reuseDate, Long tearTime, MealTiming mealTiming, int frequency, String endDate, String medicationOfflineId, List reminders, String offlineId) {
        Intrinsics.checkNotNullParameter(mealTiming, "mealTiming");
        Intrinsics.checkNotNullParameter(medicationOfflineId, "medicationOfflineId");
        Intrinsics.checkNotNullParameter(reminders, "reminders");
        Intrinsics.checkNotNullParameter(offlineId, "offlineId");
        // The null checks run again here, so a copy holds the same non-null fields the constructor
        // demands.
        return new ReuseHistory(id, reuseDate, tearTime, mealTiming, frequency, endDate, medicationOfflineId, reminders, offlineId);
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReuseHistory)) {
            return false;
        }
        ReuseHistory reuseHistory = (ReuseHistory) obj;
        if (this.id != reuseHistory.id) {
            return false;
        }
        if (this.reuseDate != reuseHistory.reuseDate) {
            return false;
        }
        // tearTime is a boxed Long, so it is compared by value through areEqual, where two nulls
        // count as equal.
        if (!Intrinsics.areEqual(this.tearTime, reuseHistory.tearTime)) {
            return false;
        }
        // mealTiming is compared by reference with !=, so equal values must be the same instance.
        if (this.mealTiming != reuseHistory.mealTiming) {
            return false;
        }
        if (this.frequency != reuseHistory.frequency) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDate, reuseHistory.endDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.medicationOfflineId, reuseHistory.medicationOfflineId)) {
            return false;
        }
        // The reminder lists are compared with the list's own equals.
        if (!Intrinsics.areEqual(this.reminders, reuseHistory.reminders)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offlineId, reuseHistory.offlineId)) {
            return false;
        }
        return true;
    }

    public final MealTiming getMealTiming() {
        return this.mealTiming;
    }

    public final String getMedicationOfflineId() {
        return this.medicationOfflineId;
    }

    public final String getOfflineId() {
        return this.offlineId;
    }

    @Override
    public int hashCode() {
        int iHashCode = ((Integer.hashCode(this.id) * 31) + Long.hashCode(this.reuseDate)) * 31;
        Long tearTime = this.tearTime;
        // A null tearTime adds 0, and frequency is added as its raw int value.
        int iHashCode2 = (((((iHashCode + (tearTime == null ? 0 : tearTime.hashCode())) * 31) + this.mealTiming.hashCode()) * 31) + this.frequency) * 31;
        String str = this.endDate;
        // The fold ends with offlineId added without a final multiply, the last of the nine fields
        // in declaration order.
        return (((((iHashCode2 + (str != null ? str.hashCode() : 0)) * 31) + this.medicationOfflineId.hashCode()) * 31) + this.reminders.hashCode()) * 31 + this.offlineId.hashCode();
    }

    /**
     * The stored list is typed as raw List, so this getter returns it as List<Reminder> without
     * checking its elements.
     */
    public final List<Reminder> getReminders() {
        return this.reminders;
    }

    public final long getReuseDate() {
        return this.reuseDate;
    }

    public final Long getTearTime() {
        return this.tearTime;
    }

    @Override
    public String toString() {
        return "ReuseHistory(id=" + this.id + ", reuseDate=" + this.reuseDate + ", tearTime=" + this.tearTime + ", mealTiming=" + this.mealTiming + ", frequency=" + this.frequency + ", endDate=" + this.endDate + ", medicationOfflineId=" + this.medicationOfflineId + ", reminders=" + this.reminders + ", offlineId=" + this.offlineId + ")";
    }
}
