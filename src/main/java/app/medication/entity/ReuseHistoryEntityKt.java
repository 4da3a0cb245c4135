/*
 * Maps a ReuseHistoryEntity to the full ReuseHistory model, or to a ReuseHistorySummary that omits
 * medicationOfflineId; each call parses the reminders JSON again.
 */
package app.medication.entity;

import app.medication.Reminder;
import app.medication.ReuseHistory;
import app.medication.ReuseHistorySummary;

public abstract class ReuseHistoryEntityKt {
	public static final ReuseHistory toReuseHistoryModel(ReuseHistoryEntity entity) {
		// ReuseHistory takes endDate before medicationOfflineId, the reverse of the entity's field
		// order.
		return new ReuseHistory(entity.getReuseHistoryId(), entity.getReuseDate(), entity.getTearTime(), entity.getMealTiming(), entity.getFrequency(), entity.getEndDate(), entity.getMedicationOfflineId(), Reminder.Companion.fromJsonString(entity.getReminders()), entity.getOfflineId());
	}

	public static final ReuseHistorySummary toReuseHistorySummary(ReuseHistoryEntity entity) {
		return new ReuseHistorySummary(entity.getReuseHistoryId(), entity.getReuseDate(), entity.getTearTime(), entity.getMealTiming(), entity.getFrequency(), entity.getEndDate(), Reminder.Companion.fromJsonString(entity.getReminders()), entity.getOfflineId());
	}
}
