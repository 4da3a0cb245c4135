package app.payload;

import gf.g0_2;
import gf.i0_2;
import gf.l0_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Lists are read with element factories MedicationEntity::create, ReminderLogEntry::create and
 * MedicationSchedule::create. SyncRequest uses the same three keys with different factories, so
 * the same key builds different element types in the two classes.
 */
public class MedicationSync implements g0_2 {
    private List medicationDetails;
    private List reminderLogs;
    private List reuseHistories;

    /**
     * The factory passed to j() builds each list element.
     */
    private void $readMedicationDetails(i0_2 node) {
        setMedicationDetails(node.j(MedicationEntity::create));
    }

    private void $readReminderLogs(i0_2 node) {
        setReminderLogs(node.j(ReminderLogEntry::create));
    }

    private void $readReuseHistories(i0_2 node) {
        setReuseHistories(node.j(MedicationSchedule::create));
    }

    public static MedicationSync create(i0_2 node) {
        Objects.requireNonNull(node);
        return new MedicationSync();
    }

    public List getMedicationDetails() {
        return this.medicationDetails;
    }

    public List getReminderLogs() {
        return this.reminderLogs;
    }

    public List getReuseHistories() {
        return this.reuseHistories;
    }

    public void setMedicationDetails(List list) {
        this.medicationDetails = list;
    }

    public void setReminderLogs(List list) {
        this.reminderLogs = list;
    }

    public void setReuseHistories(List list) {
        this.reuseHistories = list;
    }

    @Override // gf.g0_2
    public Map c() {
        HashMap hashMap = new HashMap(3);
        hashMap.put("medicationDetails", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationSync.this.$readMedicationDetails((i0_2) obj);
            }
        });
        hashMap.put("reminderLogs", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationSync.this.$readReminderLogs((i0_2) obj);
            }
        });
        hashMap.put("reuseHistories", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationSync.this.$readReuseHistories((i0_2) obj);
            }
        });
        return hashMap;
    }

    /**
     * All three lists go through t0(). A list never set is passed as null.
     */
    @Override // gf.g0_2
    public void b(l0_2 writer) {
        Objects.requireNonNull(writer);
        writer.t0("medicationDetails", getMedicationDetails());
        writer.t0("reminderLogs", getReminderLogs());
        writer.t0("reuseHistories", getReuseHistories());
    }
}
