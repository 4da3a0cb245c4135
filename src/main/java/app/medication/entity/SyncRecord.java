/*
 * Holds one sync entry: a record id, the kind of source, the SyncAction to apply, an optional
 * syncId, the source's identifier and a completed flag. equals, hashCode and toString each use all
 * six fields. Two records are therefore equal only when every field matches, including syncId and
 * completed.
 */
package app.medication.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SyncRecord {
    private final int recordId;
    private final SourceType sourceType;
    private final SyncAction actionType;
    private String syncId;
    private final String sourceIdentifier;
    private boolean completed;

    /**
     * sourceType, actionType and sourceIdentifier are checked for null at construction, so syncId
     * is the only reference field allowed to be null.
     */
    public SyncRecord(int recordId, SourceType sourceType, SyncAction actionType, String syncId, String sourceIdentifier, boolean completed) {
        Intrinsics.checkNotNullParameter(sourceType, "sourceType");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(sourceIdentifier, "sourceIdentifier");
        this.recordId = recordId;
        this.sourceType = sourceType;
        this.actionType = actionType;
        this.syncId = syncId;
        this.sourceIdentifier = sourceIdentifier;
        this.completed = completed;
    }

    public final SyncAction getActionType() {
        return this.actionType;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final int getRecordId() {
        return this.recordId;
    }

    public final String getSourceIdentifier() {
        return this.sourceIdentifier;
    }

    public final SourceType getSourceType() {
        return this.sourceType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncRecord)) {
            return false;
        }
        SyncRecord syncRecord = (SyncRecord) obj;
        if (this.recordId != syncRecord.recordId) {
            return false;
        }
        if (this.sourceType != syncRecord.sourceType) {
            return false;
        }
        if (this.actionType != syncRecord.actionType) {
            return false;
        }
        // Intrinsics.areEqual treats two null syncIds as equal, and a null against a non-null
        // value as different.
        if (!Intrinsics.areEqual(this.syncId, syncRecord.syncId) || !Intrinsics.areEqual(this.sourceIdentifier, syncRecord.sourceIdentifier) || this.completed != syncRecord.completed) {
            return false;
        }
        return true;
    }

    public final String getSyncId() {
        return this.syncId;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain in field order. A null syncId adds 0 instead of
        // throwing, and int overflow in the arithmetic only wraps the value.
        int hashCode = ((((this.recordId * 31) + this.sourceType.hashCode()) * 31) + this.actionType.hashCode()) * 31;
        String str = this.syncId;
        return ((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.sourceIdentifier.hashCode()) * 31) + Boolean.hashCode(this.completed);
    }

    @Override
    public String toString() {
        int i = this.recordId;
        SourceType sourceType2 = this.sourceType;
        SyncAction syncAction = this.actionType;
        String str = this.syncId;
        String str2 = this.sourceIdentifier;
        boolean z = this.completed;
        // The output is labelled Sync( rather than with the class name, and a null syncId prints
        // as null.
        return "Sync(id=" + i + ", sourceType=" + sourceType2 + ", actionType=" + syncAction + ", syncId=" + str + ", sourceIdentifier=" + str2 + ", completed=" + z + ")";
    }
}
