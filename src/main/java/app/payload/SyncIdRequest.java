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
 * Id-only counterpart of SyncRequest. It has the same passToken, but its list keys carry an "Ids"
 * suffix and hold strings rather than objects.
 */
public class SyncIdRequest implements g0_2 {
    private List medicationDetailIds;
    private String passToken;
    private List reminderLogIds;
    private List reuseHistoryIds;

    /**
     * h(String.class) reads a list of plain strings with no element factory. The field is a raw
     * List, so element types are not checked at compile time.
     */
    private void $readMedicationDetailIds(i0_2 node) {
        setMedicationDetailIds(node.h(String.class));
    }

    private void $readPassToken(i0_2 node) {
        setPassToken(node.b());
    }

    private void $readReminderLogIds(i0_2 node) {
        setReminderLogIds(node.h(String.class));
    }

    private void $readReuseHistoryIds(i0_2 node) {
        setReuseHistoryIds(node.h(String.class));
    }

    public List getMedicationDetailIds() {
        return this.medicationDetailIds;
    }

    public String getPassToken() {
        return this.passToken;
    }

    public List getReminderLogIds() {
        return this.reminderLogIds;
    }

    public List getReuseHistoryIds() {
        return this.reuseHistoryIds;
    }

    public void setMedicationDetailIds(List list) {
        this.medicationDetailIds = list;
    }

    public void setPassToken(String str) {
        this.passToken = str;
    }

    public void setReminderLogIds(List list) {
        this.reminderLogIds = list;
    }

    public void setReuseHistoryIds(List list) {
        this.reuseHistoryIds = list;
    }

    @Override // gf.g0_2
    public Map c() {
        HashMap hashMap = new HashMap(4);
        hashMap.put("medicationDetailIds", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncIdRequest.this.$readMedicationDetailIds((i0_2) obj);
            }
        });
        hashMap.put("passToken", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncIdRequest.this.$readPassToken((i0_2) obj);
            }
        });
        hashMap.put("reminderLogIds", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncIdRequest.this.$readReminderLogIds((i0_2) obj);
            }
        });
        hashMap.put("reuseHistoryIds", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncIdRequest.this.$readReuseHistoryIds((i0_2) obj);
            }
        });
        return hashMap;
    }

    /**
     * String lists go through N(), the writer call that pairs with the h() reads, while
     * SyncRequest sends its object lists through t0(). passToken still uses e0().
     */
    @Override // gf.g0_2
    public void b(l0_2 writer) {
        Objects.requireNonNull(writer);
        writer.N("medicationDetailIds", getMedicationDetailIds());
        writer.e0("passToken", getPassToken());
        writer.N("reminderLogIds", getReminderLogIds());
        writer.N("reuseHistoryIds", getReuseHistoryIds());
    }
}
