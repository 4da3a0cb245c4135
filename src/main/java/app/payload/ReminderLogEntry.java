package app.payload;

import gf.g0_2;
import gf.i0_2;
import gf.l0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Element type of MedicationSync.reminderLogs. All twelve fields are boxed and nullable. A key
 * absent from the input leaves its field null, and b() then hands that null to the writer.
 */
public class ReminderLogEntry implements g0_2 {
    private String clientId;
    private Double dosage;
    private String identifierContains;
    private Long loggedAt;
    private Integer mealTiming;
    private Long medicationCreatedAt;
    private String medicationOfflineId;
    private String realizedDrugCategory;
    private String realizedDrugName;
    private Integer reminderLogState;
    private Long reminderTime;
    private String title;

    private void $readClientId(i0_2 node) {
        setClientId(node.b());
    }

    /**
     * dosage is the only Double in this package. It is read with a() and written with g1(), so
     * changing its type means changing both calls.
     */
    private void $readDosage(i0_2 node) {
        setDosage(node.a());
    }

    private void $readIdentifierContains(i0_2 node) {
        setIdentifierContains(node.b());
    }

    /**
     * loggedAt, medicationCreatedAt and reminderTime are Longs that pair d() with O(). mealTiming
     * and reminderLogState are Integers that pair g() with C0().
     */
    private void $readLoggedAt(i0_2 node) {
        setLoggedAt(node.d());
    }

    /**
     * mealTiming is a plain Integer with no range check here. Any value read is stored and written
     * back unchanged.
     */
    private void $readMealTiming(i0_2 node) {
        setMealTiming(node.g());
    }

    private void $readMedicationCreatedAt(i0_2 node) {
        setMedicationCreatedAt(node.d());
    }

    private void $readMedicationOfflineId(i0_2 node) {
        setMedicationOfflineId(node.b());
    }

    private void $readRealizedDrugCategory(i0_2 node) {
        setRealizedDrugCategory(node.b());
    }

    private void $readRealizedDrugName(i0_2 node) {
        setRealizedDrugName(node.b());
    }

    private void $readReminderLogState(i0_2 node) {
        setReminderLogState(node.g());
    }

    private void $readReminderTime(i0_2 node) {
        setReminderTime(node.d());
    }

    private void $readTitle(i0_2 node) {
        setTitle(node.b());
    }

    /**
     * Only null-checks the node and returns an empty entry for the readers in c() to fill.
     */
    public static ReminderLogEntry create(i0_2 node) {
        Objects.requireNonNull(node);
        return new ReminderLogEntry();
    }

    public String getClientId() {
        return this.clientId;
    }

    public Double getDosage() {
        return this.dosage;
    }

    public String getIdentifierContains() {
        return this.identifierContains;
    }

    public Long getLoggedAt() {
        return this.loggedAt;
    }

    public Integer getMealTiming() {
        return this.mealTiming;
    }

    public Long getMedicationCreatedAt() {
        return this.medicationCreatedAt;
    }

    public String getMedicationOfflineId() {
        return this.medicationOfflineId;
    }

    public String getRealizedDrugCategory() {
        return this.realizedDrugCategory;
    }

    public String getRealizedDrugName() {
        return this.realizedDrugName;
    }

    public Integer getReminderLogState() {
        return this.reminderLogState;
    }

    public Long getReminderTime() {
        return this.reminderTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setClientId(String str) {
        this.clientId = str;
    }

    public void setDosage(Double value) {
        this.dosage = value;
    }

    public void setIdentifierContains(String str) {
        this.identifierContains = str;
    }

    public void setLoggedAt(Long l) {
        this.loggedAt = l;
    }

    public void setMealTiming(Integer num) {
        this.mealTiming = num;
    }

    public void setMedicationCreatedAt(Long l) {
        this.medicationCreatedAt = l;
    }

    public void setMedicationOfflineId(String str) {
        this.medicationOfflineId = str;
    }

    public void setRealizedDrugCategory(String str) {
        this.realizedDrugCategory = str;
    }

    public void setRealizedDrugName(String str) {
        this.realizedDrugName = str;
    }

    public void setReminderLogState(Integer num) {
        this.reminderLogState = num;
    }

    public void setReminderTime(Long l) {
        this.reminderTime = l;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    /**
     * With 12 keys, HashMap(12) gives a 16-slot table with a resize threshold of 12, so all twelve
     * puts fit without growing. A thirteenth key only costs one resize.
     */
    @Override // gf.g0_2
    public Map c() {
        HashMap hashMap = new HashMap(12);
        hashMap.put("clientId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readClientId((i0_2) obj);
            }
        });
        hashMap.put("dosage", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readDosage((i0_2) obj);
            }
        });
        hashMap.put("identifierContains", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readIdentifierContains((i0_2) obj);
            }
        });
        hashMap.put("loggedAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readLoggedAt((i0_2) obj);
            }
        });
        hashMap.put("mealTiming", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readMealTiming((i0_2) obj);
            }
        });
        hashMap.put("medicationCreatedAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readMedicationCreatedAt((i0_2) obj);
            }
        });
        hashMap.put("medicationOfflineId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readMedicationOfflineId((i0_2) obj);
            }
        });
        hashMap.put("realizedDrugCategory", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readRealizedDrugCategory((i0_2) obj);
            }
        });
        hashMap.put("realizedDrugName", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readRealizedDrugName((i0_2) obj);
            }
        });
        hashMap.put("reminderLogState", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readReminderLogState((i0_2) obj);
            }
        });
        hashMap.put("reminderTime", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readReminderTime((i0_2) obj);
            }
        });
        hashMap.put("title", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readTitle((i0_2) obj);
            }
        });
        return hashMap;
    }

    /**
     * Writes keys in the same alphabetical order as c(), though reading does not depend on order
     * because c() returns an unordered map. Each key must keep the writer call that matches its
     * reader type.
     */
    @Override // gf.g0_2
    public void b(l0_2 writer) {
        Objects.requireNonNull(writer);
        writer.e0("clientId", getClientId());
        writer.g1("dosage", getDosage());
        writer.e0("identifierContains", getIdentifierContains());
        writer.O("loggedAt", getLoggedAt());
        writer.C0("mealTiming", getMealTiming());
        writer.O("medicationCreatedAt", getMedicationCreatedAt());
        writer.e0("medicationOfflineId", getMedicationOfflineId());
        writer.e0("realizedDrugCategory", getRealizedDrugCategory());
        writer.e0("realizedDrugName", getRealizedDrugName());
        writer.C0("reminderLogState", getReminderLogState());
        writer.O("reminderTime", getReminderTime());
        writer.e0("title", getTitle());
    }
}
