/*
 * Lists the three kinds of source a SyncRecord can point at, with $ENTRIES holding them in
 * declaration order.
 */
package app.medication.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceType {
    Log,
    MedicationDetails,
    MedicationSchedule;

    private static final EnumEntries<SourceType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
