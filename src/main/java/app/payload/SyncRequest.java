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
 * Holds passToken beside three lists whose elements are built by DrugNote::create,
 * MedicationLog::create and MedicationDetail::create. The list keys match MedicationSync, but the
 * element types do not.
 */
public class SyncRequest implements g0_2 {
    private List medicationDetails;
    private String passToken;
    private List reminderLogs;
    private List reuseHistories;

    private void $readMedicationDetails(i0_2 node) {
        setMedicationDetails(node.j(DrugNote::create));
    }

    /**
     * passToken is read and written as a plain string, with no check on its content or length.
     */
    private void $readPassToken(i0_2 node) {
        setPassToken(node.b());
    }

    private void $readReminderLogs(i0_2 node) {
        setReminderLogs(node.j(MedicationLog::create));
    }

    private void $readReuseHistories(i0_2 node) {
        setReuseHistories(node.j(MedicationDetail::create));
    }

    public List getMedicationDetails() {
        return this.medicationDetails;
    }

    public String getPassToken() {
        return this.passToken;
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

    public void setPassToken(String str) {
        this.passToken = str;
    }

    public void setReminderLogs(List list) {
        this.reminderLogs = list;
    }

    public void setReuseHistories(List list) {
        this.reuseHistories = list;
    }

    @Override // gf.g0_2
    public Map c() {
        HashMap hashMap = new HashMap(4);
        hashMap.put("medicationDetails", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncRequest.this.$readMedicationDetails((i0_2) obj);
            }
        });
        hashMap.put("passToken", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncRequest.this.$readPassToken((i0_2) obj);
            }
        });
        hashMap.put("reminderLogs", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncRequest.this.$readReminderLogs((i0_2) obj);
            }
        });
        hashMap.put("reuseHistories", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncRequest.this.$readReuseHistories((i0_2) obj);
            }
        });
        return hashMap;
    }

    /**
     * The lists go through t0() and passToken through e0(). Any unset field, list or not, is
     * passed to the writer as null.
     */
    @Override // gf.g0_2
    public void b(l0_2 writer) {
        Objects.requireNonNull(writer);
        writer.t0("medicationDetails", getMedicationDetails());
        writer.e0("passToken", getPassToken());
        writer.t0("reminderLogs", getReminderLogs());
        writer.t0("reuseHistories", getReuseHistories());
    }
}
