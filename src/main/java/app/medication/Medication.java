/*
 * Holds one medication entry as a value object: drug name and category, title, optional notes and
 * drug id, creation time, an archived flag and an offline id. The constructor and copy reject null
 * for the four checked strings, copy$default builds a changed copy by taking either the current or
 * the passed value per field, and equals, hashCode and toString cover all nine fields. isArchived
 * is changed through setArchived; the other fields are read through getters.
 */
package app.medication;

import kotlin.jvm.internal.Intrinsics;

// 데이터모델


public final class Medication {
    private final int id;

    private final String realizedDrugName;

    private final String realizedDrugCategory;

    private String notes;

    private final String title;

    private final long createdAt;

    private final String drugId;

    private boolean isArchived;

    private final String offlineId;

    /**
     * notes and drugId are not null-checked and may be null; the other four strings must be
     * non-null or Intrinsics throws before any field is set.
     */
    public Medication(int id, String realizedDrugName, String realizedDrugCategory, String notes, String title, long createdAt, String drugId, boolean isArchived, String offlineId) {
        Intrinsics.checkNotNullParameter(realizedDrugName, "realizedDrugName");
        Intrinsics.checkNotNullParameter(realizedDrugCategory, "realizedDrugCategory");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(offlineId, "offlineId");
        this.id = id;
        this.realizedDrugName = realizedDrugName;
        this.realizedDrugCategory = realizedDrugCategory;
        this.notes = notes;
        this.title = title;
        this.createdAt = createdAt;
        this.drugId = drugId;
        this.isArchived = isArchived;
        this.offlineId = offlineId;
    }

    // Each set bit in the mask keeps the current value of the matching field
    public static Medication copy$default(Medication medication, int id, String realizedDrugName, String realizedDrugCategory, String notes, String title, long createdAt, String drugId, boolean isArchived, String offlineId, int mask, Object marker) {
        // Example: mask 136 (8 + 128) keeps notes and isArchived from the current object and takes
        // the other seven values from the arguments; mask 0 uses all arguments.
        return medication.copy((mask & 1) != 0 ? medication.id : id, (mask & 2) != 0 ? medication.realizedDrugName : realizedDrugName, (mask & 4) != 0 ? medication.realizedDrugCategory : realizedDrugCategory, (mask & 8) != 0 ? medication.notes : notes, (mask & 16) != 0 ? medication.title : title, (mask & 32) != 0 ? medication.createdAt : createdAt, (mask & 64) != 0 ? medication.drugId : drugId, (mask & 128) != 0 ? medication.isArchived : isArchived, (mask & 256) != 0 ? medication.offlineId : offlineId);
    }

    /**
     * Repeats the constructor's null checks so a copy keeps the same non-null guarantees.
     */
    public final Medication copy(int id, String realizedDrugName, String realizedDrugCategory, String notes, String title, long createdAt, String drugId, boolean isArchived, String offlineId) {
        Intrinsics.checkNotNullParameter(realizedDrugName, "realizedDrugName");
        Intrinsics.checkNotNullParameter(realizedDrugCategory, "realizedDrugCategory");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(offlineId, "offlineId");
        return new Medication(id, realizedDrugName, realizedDrugCategory, notes, title, createdAt, drugId, isArchived, offlineId);
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getDrugId() {
        return this.drugId;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Medication)) {
            return false;
        }
        Medication medication = (Medication) obj;
        // Fields are compared in declaration order, with Intrinsics.areEqual treating two nulls as
        // equal for notes and drugId.
        if (this.id != medication.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.realizedDrugName, medication.realizedDrugName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.realizedDrugCategory, medication.realizedDrugCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, medication.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, medication.title)) {
            return false;
        }
        if (this.createdAt != medication.createdAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.drugId, medication.drugId)) {
            return false;
        }
        // isArchived takes part in equality, so setArchived can change whether two entries are
        // equal.
        if (this.isArchived != medication.isArchived) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offlineId, medication.offlineId)) {
            return false;
        }
        return true;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getOfflineId() {
        return this.offlineId;
    }

    public final String getRealizedDrugCategory() {
        return this.realizedDrugCategory;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31; for example id 1 starts
        // the sum at 31 before the name's hash is added, and int overflow wraps silently.
        int iHashCode = ((((Integer.hashCode(this.id) * 31) + this.realizedDrugName.hashCode()) * 31) + this.realizedDrugCategory.hashCode()) * 31;
        String str = this.notes;
        // A null notes or drugId adds 0, matching equals, which treats two nulls as equal.
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        int iHashCode3 = Long.hashCode(this.createdAt);
        String str2 = this.drugId;
        int iHashCode4 = (((((((iHashCode2 + this.title.hashCode()) * 31) + iHashCode3) * 31) + (str2 != null ? str2.hashCode() : 0)) * 31) + Boolean.hashCode(this.isArchived)) * 31;
        return (iHashCode4 + offlineId.hashCode());
    }

    public final String getRealizedDrugName() {
        return this.realizedDrugName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isArchived() {
        return this.isArchived;
    }

    /**
     * Changing the flag changes hashCode, so an entry should not be changed while it sits in a
     * hash-based set or as a map key.
     */
    public final void setArchived(boolean isArchived) {
        this.isArchived = isArchived;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order, printing null for absent notes or drugId.
        return "Medication(id=" + this.id + ", realizedDrugName=" + this.realizedDrugName + ", realizedDrugCategory=" + this.realizedDrugCategory + ", notes=" + this.notes + ", title=" + this.title + ", createdAt=" + this.createdAt + ", drugId=" + this.drugId + ", isArchived=" + this.isArchived + ", offlineId=" + this.offlineId + ")";
    }
}
