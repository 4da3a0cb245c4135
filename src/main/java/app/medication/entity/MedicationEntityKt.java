/*
 * Converts a MedicationEntity into domain models: the full Medication with every field, or a
 * MedicationSummary that keeps only the id, title, createdAt, archived flag and offlineId.
 */
package app.medication.entity;

import app.medication.Medication;
import app.medication.MedicationSummary;

public abstract class MedicationEntityKt {
    public static final Medication toMedicationModel(MedicationEntity entity) {
        return new Medication(entity.getMedicationId(), entity.getRealizedDrugName(), entity.getRealizedDrugCategory(), entity.getNotes(), entity.getTitle(), entity.getCreatedAt(), entity.getDrugId(), entity.isArchived(), entity.getOfflineId());
    }

    public static final MedicationSummary toMedicationSummary(MedicationEntity entity) {
        return new MedicationSummary(entity.getMedicationId(), entity.getTitle(), entity.getCreatedAt(), entity.isArchived(), entity.getOfflineId());
    }
}
