package app.medication.entity;

import app.medication.ReminderLog;

public abstract class ReminderLogEntityKt {
    /**
     * All thirteen fields are passed by position in declaration order. Many share a type, so a
     * reordering would still compile.
     */
    public static final ReminderLog toReminderLogModel(ReminderLogEntity $this$toReminderLogModel) {
        return new ReminderLog($this$toReminderLogModel.getId(), $this$toReminderLogModel.getReminderTime(), $this$toReminderLogModel.getLoggedAt(), $this$toReminderLogModel.getDosage(), $this$toReminderLogModel.getStatus(), $this$toReminderLogModel.getTitle(), $this$toReminderLogModel.getRealizedDrugName(), $this$toReminderLogModel.getRealizedDrugCategory(), $this$toReminderLogModel.getMealTiming(), $this$toReminderLogModel.getIdentifierContains(), $this$toReminderLogModel.getOfflineId(), $this$toReminderLogModel.getMedicationOfflineId(), $this$toReminderLogModel.getMedicationCreatedAt());
    }
}
