package app.medication.entity;

import app.medication.Medication;
import app.medication.MedicationSummary;

public abstract class MedicationEntityKt {
    /**
     * All nine fields are passed by position. Several are Strings, so a reordering would still
     * compile and silently swap values.
     */
    public static final Medication toMedicationModel(MedicationEntity $this$toMedicationModel) {
        return new Medication($this$toMedicationModel.getMedicationId(), $this$toMedicationModel.getRealizedDrugName(), $this$toMedicationModel.getRealizedDrugCategory(), $this$toMedicationModel.getNotes(), $this$toMedicationModel.getTitle(), $this$toMedicationModel.getCreatedAt(), $this$toMedicationModel.getDrugId(), $this$toMedicationModel.isArchived(), $this$toMedicationModel.getOfflineId());
    }

    public static final MedicationSummary toMedicationSummary(MedicationEntity $this$toMedicationSummary) {
        // The summary keeps only medicationId, title, createdAt, archived and offlineId.
        return new MedicationSummary($this$toMedicationSummary.getMedicationId(), $this$toMedicationSummary.getTitle(), $this$toMedicationSummary.getCreatedAt(), $this$toMedicationSummary.isArchived(), $this$toMedicationSummary.getOfflineId());
    }
}
