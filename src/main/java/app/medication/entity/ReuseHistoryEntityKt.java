package app.medication.entity;

import app.medication.Reminder;
import app.medication.ReuseHistory;
import app.medication.ReuseHistorySummary;

public abstract class ReuseHistoryEntityKt {
	/**
	 * ReuseHistory takes endDate before medicationOfflineId, the reverse of the entity's field
	 * order. The reminders string is parsed again on every call.
	 */
	public static final ReuseHistory toReuseHistoryModel(ReuseHistoryEntity $this$toReuseHistoryModel) {
		return new ReuseHistory($this$toReuseHistoryModel.getReuseHistoryId(), $this$toReuseHistoryModel.getReuseDate(), $this$toReuseHistoryModel.getTearTime(), $this$toReuseHistoryModel.getMealTiming(), $this$toReuseHistoryModel.getFrequency(), $this$toReuseHistoryModel.getEndDate(), $this$toReuseHistoryModel.getMedicationOfflineId(), Reminder.Companion.fromJsonString($this$toReuseHistoryModel.getReminders()), $this$toReuseHistoryModel.getOfflineId());
	}

	public static final ReuseHistorySummary toReuseHistorySummary(ReuseHistoryEntity $this$toReuseHistorySummary) {
		// The summary leaves out medicationOfflineId. The reminders string is still parsed on
		// every call.
		return new ReuseHistorySummary($this$toReuseHistorySummary.getReuseHistoryId(), $this$toReuseHistorySummary.getReuseDate(), $this$toReuseHistorySummary.getTearTime(), $this$toReuseHistorySummary.getMealTiming(), $this$toReuseHistorySummary.getFrequency(), $this$toReuseHistorySummary.getEndDate(), Reminder.Companion.fromJsonString($this$toReuseHistorySummary.getReminders()), $this$toReuseHistorySummary.getOfflineId());
	}
}
