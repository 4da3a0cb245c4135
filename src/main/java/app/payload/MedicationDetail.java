package app.payload;

import gf.g0_2;
import gf.i0_2;
import gf.l0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Element type of SyncRequest.reuseHistories. endDate is a String while reuseDate and tearTime are
 * Longs. Each keeps that type on both read and write.
 */
public class MedicationDetail implements g0_2 {
    private String clientId;
    private String endDate;
    private Integer frequency;
    private Integer mealTiming;
    private String medicationOfflineId;
    private String reminders;
    private Long reuseDate;
    private Long tearTime;

    private void $readClientId(i0_2 node) {
        setClientId(node.b());
    }

    /**
     * endDate is read with b() and written with e0() like any string, so no date parsing or
     * validation happens in this class.
     */
    private void $readEndDate(i0_2 node) {
        setEndDate(node.b());
    }

    private void $readFrequency(i0_2 node) {
        setFrequency(node.g());
    }

    private void $readMealTiming(i0_2 node) {
        setMealTiming(node.g());
    }

    private void $readMedicationOfflineId(i0_2 node) {
        setMedicationOfflineId(node.b());
    }

    /**
     * reminders is a single String, not a list. Any structure inside it is left to whoever reads
     * the field.
     */
    private void $readReminders(i0_2 node) {
        setReminders(node.b());
    }

    private void $readReuseDate(i0_2 node) {
        setReuseDate(node.d());
    }

    private void $readTearTime(i0_2 node) {
        setTearTime(node.d());
    }

    /**
     * Only null-checks the node and returns an empty detail for the readers in c() to fill.
     */
    public static MedicationDetail create(i0_2 node) {
        Objects.requireNonNull(node);
        return new MedicationDetail();
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public Integer getFrequency() {
        return this.frequency;
    }

    public Integer getMealTiming() {
        return this.mealTiming;
    }

    public String getMedicationOfflineId() {
        return this.medicationOfflineId;
    }

    public String getReminders() {
        return this.reminders;
    }

    public Long getReuseDate() {
        return this.reuseDate;
    }

    public Long getTearTime() {
        return this.tearTime;
    }

    public void setClientId(String str) {
        this.clientId = str;
    }

    public void setEndDate(String str) {
        this.endDate = str;
    }

    public void setFrequency(Integer num) {
        this.frequency = num;
    }

    public void setMealTiming(Integer num) {
        this.mealTiming = num;
    }

    public void setMedicationOfflineId(String str) {
        this.medicationOfflineId = str;
    }

    public void setReminders(String str) {
        this.reminders = str;
    }

    public void setReuseDate(Long l) {
        this.reuseDate = l;
    }

    public void setTearTime(Long l) {
        this.tearTime = l;
    }

    /**
     * HashMap(8) starts as an 8-slot table with a threshold of 6 and grows to 16 on the seventh of
     * these eight puts. The argument is a hint, not a limit on keys.
     */
    @Override // gf.g0_2
    public Map c() {
        HashMap hashMap = new HashMap(8);
        hashMap.put("clientId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readClientId((i0_2) obj);
            }
        });
        hashMap.put("endDate", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readEndDate((i0_2) obj);
            }
        });
        hashMap.put("frequency", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readFrequency((i0_2) obj);
            }
        });
        hashMap.put("mealTiming", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readMealTiming((i0_2) obj);
            }
        });
        hashMap.put("medicationOfflineId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readMedicationOfflineId((i0_2) obj);
            }
        });
        hashMap.put("reminders", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readReminders((i0_2) obj);
            }
        });
        hashMap.put("reuseDate", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readReuseDate((i0_2) obj);
            }
        });
        hashMap.put("tearTime", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readTearTime((i0_2) obj);
            }
        });
        return hashMap;
    }

    /**
     * frequency and mealTiming use C0() to pair with their g() reads. reuseDate and tearTime use
     * O() to pair with d(). The four strings use e0().
     */
    @Override // gf.g0_2
    public void b(l0_2 writer) {
        Objects.requireNonNull(writer);
        writer.e0("clientId", getClientId());
        writer.e0("endDate", getEndDate());
        writer.C0("frequency", getFrequency());
        writer.C0("mealTiming", getMealTiming());
        writer.e0("medicationOfflineId", getMedicationOfflineId());
        writer.e0("reminders", getReminders());
        writer.O("reuseDate", getReuseDate());
        writer.O("tearTime", getTearTime());
    }
}
