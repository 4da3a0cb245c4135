/*
 * Holds one medication's stored fields as a value object; equals, hashCode and toString cover all
 * nine fields. The mappers in MedicationEntityKt read it through its getters to build Medication
 * and MedicationSummary models.
 */
package app.medication.entity;

import java.util.Objects;

public final class MedicationEntity {
    private final int medicationId;
    private final String realizedDrugName;
    private final String realizedDrugCategory;
    /**
     * notes and archived are non-final and both feed equals and hashCode, so changing either would
     * alter the hash of an entity already stored in a hash-based collection.
     */
    private String notes;
    private final String title;
    private final long createdAt;
    private final String drugId;
    private boolean archived;
    private final String offlineId;

    /**
     * Stores arguments as given, with no null or range checks.
     */
    public MedicationEntity(int medicationId, String realizedDrugName, String realizedDrugCategory, String notes, String title, long createdAt, String drugId, boolean archived, String offlineId) {
        this.medicationId = medicationId;
        this.realizedDrugName = realizedDrugName;
        this.realizedDrugCategory = realizedDrugCategory;
        this.notes = notes;
        this.title = title;
        this.createdAt = createdAt;
        this.drugId = drugId;
        this.archived = archived;
        this.offlineId = offlineId;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getDrugId() {
        return this.drugId;
    }

    public int getMedicationId() {
        return this.medicationId;
    }

    public String getNotes() {
        return this.notes;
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

    public String getTitle() {
        return this.title;
    }

    public boolean isArchived() {
        return this.archived;
    }

    public int hashCode() {
        // Standard 31-multiplier hash over the fields in declaration order; int overflow wraps.
        // notes and drugId add 0 when null, while realizedDrugName, realizedDrugCategory, title
        // and offlineId are dereferenced directly and throw NullPointerException if null.
        int result = ((Integer.hashCode(this.medicationId) * 31 + this.realizedDrugName.hashCode()) * 31 + this.realizedDrugCategory.hashCode()) * 31;
        String notes = this.notes;
        result = (((result + (notes == null ? 0 : notes.hashCode())) * 31 + this.title.hashCode()) * 31 + Long.hashCode(this.createdAt)) * 31;
        String drugId = this.drugId;
        return ((result + (drugId != null ? drugId.hashCode() : 0)) * 31 + Boolean.hashCode(this.archived)) * 31 + this.offlineId.hashCode();
    }

    public String toString() {
        int medicationId = this.medicationId;
        String realizedDrugName = this.realizedDrugName;
        String realizedDrugCategory = this.realizedDrugCategory;
        String notes = this.notes;
        String title = this.title;
        long createdAt = this.createdAt;
        String drugId = this.drugId;
        boolean archived = this.archived;
        String offlineId = this.offlineId;
        StringBuilder builder = new StringBuilder();
        // The archived field appears as isArchived in the output.
        builder.append("MedicationEntity(medicationId=");
        builder.append(medicationId);
        builder.append(", realizedDrugName=");
        builder.append(realizedDrugName);
        builder.append(", realizedDrugCategory=");
        builder.append(realizedDrugCategory);
        builder.append(", notes=");
        builder.append(notes);
        builder.append(", title=");
        builder.append(title);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", drugId=");
        builder.append(drugId);
        builder.append(", isArchived=");
        builder.append(archived);
        builder.append(", offlineId=");
        builder.append(offlineId);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Compares the same nine fields that hashCode mixes, so equal entities always hash alike.
     * Objects.equals treats two null Strings as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MedicationEntity)) {
            return false;
        } else {
            MedicationEntity that = (MedicationEntity) other;
            if (this.medicationId != that.medicationId) {
                return false;
            } else if (!Objects.equals(this.realizedDrugName, that.realizedDrugName)) {
                return false;
            } else if (!Objects.equals(this.realizedDrugCategory, that.realizedDrugCategory)) {
                return false;
            } else if (!Objects.equals(this.notes, that.notes)) {
                return false;
            } else if (!Objects.equals(this.title, that.title)) {
                return false;
            } else if (this.createdAt != that.createdAt) {
                return false;
            } else if (!Objects.equals(this.drugId, that.drugId)) {
                return false;
            } else if (this.archived != that.archived) {
                return false;
            } else {
                return Objects.equals(this.offlineId, that.offlineId);
            }
        }
    }
}
