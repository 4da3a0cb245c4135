/*
 * Maps a ReminderLogEntity to a ReminderLog, passing all thirteen getter values through unchanged
 * and in declaration order.
 */
package app.medication.entity;

import app.medication.ReminderLog;

public abstract class ReminderLogEntityKt {
    public static final ReminderLog toReminderLogModel(ReminderLogEntity entity) {
        return new ReminderLog(entity.getId(), entity.getReminderTime(), entity.getLoggedAt(), entity.getDosage(), entity.getStatus(), entity.getTitle(), entity.getRealizedDrugName(), entity.getRealizedDrugCategory(), entity.getMealTiming(), entity.getIdentifierContains(), entity.getOfflineId(), entity.getMedicationOfflineId(), entity.getMedicationCreatedAt());
    }
}
