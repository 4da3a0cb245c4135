/*
 * Holds one reminder log row as a value object; equals, hashCode and toString cover all thirteen
 * fields. copy builds a new instance purely from its arguments. copy$default first replaces
 * selected arguments with this entity's values, so a caller can change some fields and keep the
 * rest. ReminderLogEntityKt reads the getters to build a ReminderLog model.
 */
package app.medication.entity;

import java.util.Objects;

import app.medication.DoseStatus;
import app.medication.MealTiming;

public final class ReminderLogEntity {
    private final int id;
    /**
     * reminderTime, loggedAt, dosage, status and mealTiming are non-final, yet they feed equals
     * and hashCode, so changing one would alter the hash of an entity already held in a hash-based
     * collection.
     */
    private long reminderTime;
    private long loggedAt;
    private double dosage;
    private DoseStatus status;
    private final String title;
    private final String realizedDrugName;
    private final String realizedDrugCategory;
    private MealTiming mealTiming;
    private final String identifierContains;
    private final String offlineId;
    private final String medicationOfflineId;
    private final long medicationCreatedAt;

    /**
     * Stores every argument without checks; among the reference fields, only status may be null
     * without breaking hashCode.
     */
    public ReminderLogEntity(int id, long reminderTime, long loggedAt, double dosage, DoseStatus status, String title, String realizedDrugName, String realizedDrugCategory, MealTiming mealTiming, String identifierContains, String offlineId, String medicationOfflineId, long medicationCreatedAt) {
        this.id = id;
        this.reminderTime = reminderTime;
        this.loggedAt = loggedAt;
        this.dosage = dosage;
        this.status = status;
        this.title = title;
        this.realizedDrugName = realizedDrugName;
        this.realizedDrugCategory = realizedDrugCategory;
        this.mealTiming = mealTiming;
        this.identifierContains = identifierContains;
        this.offlineId = offlineId;
        this.medicationOfflineId = medicationOfflineId;
        this.medicationCreatedAt = medicationCreatedAt;
    }

    public double getDosage() {
        return this.dosage;
    }

    public int getId() {
        return this.id;
    }

    public String getIdentifierContains() {
        return this.identifierContains;
    }

    public long getLoggedAt() {
        return this.loggedAt;
    }

    public MealTiming getMealTiming() {
        return this.mealTiming;
    }

    public long getMedicationCreatedAt() {
        return this.medicationCreatedAt;
    }

    public String getMedicationOfflineId() {
        return this.medicationOfflineId;
    }

    public String getOfflineId() {
        return this.offlineId;
    }

    public String getRealizedDrugCategory() {
        return this.realizedDrugCategory;
    }

    public String getRealizedDrugName() {
        return this.realizedDrugName;
    }

    public long getReminderTime() {
        return this.reminderTime;
    }

    public DoseStatus getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // 31-multiplier hash in declaration order; Double.hashCode hashes dosage by its bit
        // pattern, which matches the Double.compare test in equals.
        int result = (((Integer.hashCode(this.id) * 31 + Long.hashCode(this.reminderTime)) * 31 + Long.hashCode(this.loggedAt)) * 31 + Double.hashCode(this.dosage)) * 31;
        DoseStatus status = this.status;
        // Only status is null-checked; a null title, realizedDrugName, realizedDrugCategory,
        // mealTiming, identifierContains, offlineId or medicationOfflineId throws
        // NullPointerException.
        return ((((((((result + (status == null ? 0 : status.hashCode())) * 31 + this.title.hashCode()) * 31 + this.realizedDrugName.hashCode()) * 31 + this.realizedDrugCategory.hashCode()) * 31 + this.mealTiming.hashCode()) * 31 + this.identifierContains.hashCode()) * 31 + this.offlineId.hashCode()) * 31 + this.medicationOfflineId.hashCode()) * 31 + Long.hashCode(this.medicationCreatedAt);
    }

    public String toString() {
        int id = this.id;
        long reminderTime = this.reminderTime;
        long loggedAt = this.loggedAt;
        double dosage = this.dosage;
        DoseStatus status = this.status;
        String title = this.title;
        String realizedDrugName = this.realizedDrugName;
        String realizedDrugCategory = this.realizedDrugCategory;
        MealTiming mealTiming = this.mealTiming;
        String identifierContains = this.identifierContains;
        String offlineId = this.offlineId;
        String medicationOfflineId = this.medicationOfflineId;
        long medicationCreatedAt = this.medicationCreatedAt;
        StringBuilder builder = new StringBuilder();
        builder.append("ReminderLogEntity(id=");
        builder.append(id);
        builder.append(", reminderTime=");
        builder.append(reminderTime);
        builder.append(", loggedAt=");
        builder.append(loggedAt);
        builder.append(", dosage=");
        builder.append(dosage);
        builder.append(", status=");
        builder.append(status);
        builder.append(", title=");
        builder.append(title);
        builder.append(", realizedDrugName=");
        builder.append(realizedDrugName);
        builder.append(", realizedDrugCategory=");
        builder.append(realizedDrugCategory);
        builder.append(", mealTiming=");
        builder.append(mealTiming);
        builder.append(", identifierContains=");
        builder.append(identifierContains);
        builder.append(", offlineId=");
        builder.append(offlineId);
        builder.append(", medicationOfflineId=");
        builder.append(medicationOfflineId);
        builder.append(", medicationCreatedAt=");
        builder.append(medicationCreatedAt);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Checks the same thirteen fields that hashCode mixes, so equal entities always hash alike;
     * Objects.equals treats two null Strings as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReminderLogEntity)) {
            return false;
        } else {
            ReminderLogEntity that = (ReminderLogEntity) other;
            if (this.id != that.id) {
                return false;
            } else if (this.reminderTime != that.reminderTime) {
                return false;
            } else if (this.loggedAt != that.loggedAt) {
                return false;
            } else if (Double.compare(this.dosage, that.dosage) != 0) {
                return false;
            } else if (this.status != that.status) {
                return false;
            } else if (!Objects.equals(this.title, that.title)) {
                return false;
            } else if (!Objects.equals(this.realizedDrugName, that.realizedDrugName)) {
                return false;
            } else if (!Objects.equals(this.realizedDrugCategory, that.realizedDrugCategory)) {
                return false;
            } else if (this.mealTiming != that.mealTiming) {
                return false;
            } else if (!Objects.equals(this.identifierContains, that.identifierContains)) {
                return false;
            } else if (!Objects.equals(this.offlineId, that.offlineId)) {
                return false;
            } else if (!Objects.equals(this.medicationOfflineId, that.medicationOfflineId)) {
                return false;
            } else {
                return this.medicationCreatedAt == that.medicationCreatedAt;
            }
        }
    }

    /**
     * Ignores this instance's fields entirely; every value comes from the arguments, and the
     * result is always a new object.
     */
    public ReminderLogEntity copy(int id, long reminderTime, long loggedAt, double dosage, DoseStatus status, String title, String realizedDrugName, String realizedDrugCategory, MealTiming mealTiming, String identifierContains, String offlineId, String medicationOfflineId, long medicationCreatedAt) {
        return new ReminderLogEntity(id, reminderTime, loggedAt, dosage, status, title, realizedDrugName, realizedDrugCategory, mealTiming, identifierContains, offlineId, medicationOfflineId, medicationCreatedAt);
    }

    // Each bit set in mask keeps the entity's own value for the matching field.
    public static ReminderLogEntity copy$default(ReminderLogEntity entity, int id, long reminderTime, long loggedAt, double dosage, DoseStatus status, String title, String realizedDrugName, String realizedDrugCategory, MealTiming mealTiming, String identifierContains, String offlineId, String medicationOfflineId, long medicationCreatedAt, int mask, Object marker) {
        // Bits follow constructor parameter order, from 1 for id to 4096 for medicationCreatedAt.
        // For example, mask 17 (1 + 16) keeps id and status from the entity and takes the other
        // eleven values from the arguments; mask 8191 (all thirteen bits) yields a field-for-field
        // duplicate.
        if ((mask & 1) != 0) {
            id = entity.id;
        }

        if ((mask & 2) != 0) {
            reminderTime = entity.reminderTime;
        }

        if ((mask & 4) != 0) {
            loggedAt = entity.loggedAt;
        }

        if ((mask & 8) != 0) {
            dosage = entity.dosage;
        }

        if ((mask & 16) != 0) {
            status = entity.status;
        }

        if ((mask & 32) != 0) {
            title = entity.title;
        }

        if ((mask & 64) != 0) {
            realizedDrugName = entity.realizedDrugName;
        }

        if ((mask & 128) != 0) {
            realizedDrugCategory = entity.realizedDrugCategory;
        }

        if ((mask & 256) != 0) {
            mealTiming = entity.mealTiming;
        }

        if ((mask & 512) != 0) {
            identifierContains = entity.identifierContains;
        }

        if ((mask & 1024) != 0) {
            offlineId = entity.offlineId;
        }

        if ((mask & 2048) != 0) {
            medicationOfflineId = entity.medicationOfflineId;
        }

        if ((mask & 4096) != 0) {
            medicationCreatedAt = entity.medicationCreatedAt;
        }

        // Delegates to the instance copy, so a new entity is returned and the original is left
        // unchanged.
        return entity.copy(id, reminderTime, loggedAt, dosage, status, title, realizedDrugName, realizedDrugCategory, mealTiming, identifierContains, offlineId, medicationOfflineId, medicationCreatedAt);
    }
}
