/*
 * Holds one reuse-history record as a value object; equals, hashCode and toString cover all nine
 * fields. reminders is compared and hashed as raw text, so two serializations that differ only in
 * formatting count as different.
 */
package app.medication.entity;

import java.util.Objects;

import app.medication.MealTiming;

public final class ReuseHistoryEntity {
	private final int reuseHistoryId;
	private final long reuseDate;
	/**
	 * tearTime is a boxed Long and may be null. equals compares it by value with Objects.equals,
	 * where == would compare Long object identities.
	 */
	private Long tearTime;
	/**
	 * tearTime, mealTiming, frequency and endDate are non-final, and all of them feed equals and
	 * hashCode.
	 */
	private MealTiming mealTiming;
	private int frequency;
	private final String medicationOfflineId;
	private String endDate;
	/**
	 * Serialized form. The mappers turn it into Reminder values through
	 * Reminder.Companion.fromJsonString.
	 */
	private final String reminders;
	private final String offlineId;

	/**
	 * Stores every value as given. Both mappers pass reminders to
	 * Reminder.Companion.fromJsonString, so its content must suit that parser.
	 */
	public ReuseHistoryEntity(int reuseHistoryId, long reuseDate, Long tearTime, MealTiming mealTiming, int frequency, String medicationOfflineId, String endDate, String reminders, String offlineId) {
		this.reuseHistoryId = reuseHistoryId;
		this.reuseDate = reuseDate;
		this.tearTime = tearTime;
		this.mealTiming = mealTiming;
		this.frequency = frequency;
		this.medicationOfflineId = medicationOfflineId;
		this.endDate = endDate;
		this.reminders = reminders;
		this.offlineId = offlineId;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public int getFrequency() {
		return this.frequency;
	}

	public MealTiming getMealTiming() {
		return this.mealTiming;
	}

	public String getMedicationOfflineId() {
		return this.medicationOfflineId;
	}

	public String getOfflineId() {
		return this.offlineId;
	}

	public String getReminders() {
		return this.reminders;
	}

	public long getReuseDate() {
		return this.reuseDate;
	}

	public int getReuseHistoryId() {
		return this.reuseHistoryId;
	}

	public Long getTearTime() {
		return this.tearTime;
	}

	public int hashCode() {
		int result = Integer.hashCode(this.reuseHistoryId);
		result = (result * 31) + Long.hashCode(this.reuseDate);
		// tearTime and endDate add 0 when null; mealTiming, medicationOfflineId, reminders and
		// offlineId are dereferenced and throw NullPointerException if null.
		int time = tearTime == null ? 0 : this.tearTime.hashCode();
		result = ((result * 31) + time);
		result = (result * 31) + this.mealTiming.hashCode();
		result = (result * 31) + Integer.hashCode(this.frequency);
		result = (result * 31) + this.medicationOfflineId.hashCode();
		int endDate = this.endDate == null ? 0 : this.endDate.hashCode();
		result = ((result * 31) + endDate);
		result = (result * 31) + this.reminders.hashCode();
		return (result * 31) + this.offlineId.hashCode();
	}

	public String toString() {
		int reuseHistoryId = this.reuseHistoryId;
		long reuseDate = this.reuseDate;
		Long tearTime = this.tearTime;
		MealTiming mealTiming = this.mealTiming;
		int frequency = this.frequency;
		String medicationOfflineId = this.medicationOfflineId;
		String endDate = this.endDate;
		String reminders = this.reminders;
		String offlineId = this.offlineId;
		return (new StringBuilder())
				.append("ReuseHistoryEntity(reuseHistoryId=")
				.append(reuseHistoryId)
				.append(", reuseDate=")
				.append(reuseDate)
				.append(", tearTime=")
				.append(tearTime)
				.append(", mealTiming=")
				.append(mealTiming)
				.append(", frequency=")
				.append(frequency)
				.append(", medicationOfflineId=")
				.append(medicationOfflineId)
				.append(", endDate=")
				.append(endDate)
				.append(", reminders=")
				.append(reminders)
				.append(", offlineId=")
				.append(offlineId)
				.append(")")
				.toString();
	}

	/**
	 * Checks the same nine fields that hashCode mixes, so equal entities always hash alike.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ReuseHistoryEntity)) {
			return false;
		} else {
            ReuseHistoryEntity that = (ReuseHistoryEntity)other;
			if (this.reuseHistoryId != that.reuseHistoryId) {
				return false;
			} else if (this.reuseDate != that.reuseDate) {
				return false;
			} else if (!Objects.equals(this.tearTime, that.tearTime)) {
				return false;
			} else if (this.mealTiming != that.mealTiming) {
				return false;
			} else if (this.frequency != that.frequency) {
				return false;
			} else if (!Objects.equals(this.medicationOfflineId, that.medicationOfflineId)) {
				return false;
			} else if (!Objects.equals(this.endDate, that.endDate)) {
				return false;
			} else if (!Objects.equals(this.reminders, that.reminders)) {
				return false;
			} else {
				return Objects.equals(this.offlineId, that.offlineId);
			}
		}
	}
}
