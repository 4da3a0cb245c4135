/*
 * Holds one medication detail record of eight nullable fields: two Integer codes, two Long values
 * and four strings. SyncRequest reads the elements of its reuseHistories list with
 * MedicationDetail::create. Parsing builds an empty instance through create(). Each key in the
 * input then runs its consumer from getFieldDeserializers(), which reads the value with the getter
 * call for its type and stores it through the setter. serialize() writes every field back under
 * the same key. No field is derived from another, and no value is range-checked.
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class MedicationDetail implements Parsable {
    private String clientId;
    private String endDate;
    /**
     * Boxed, so a missing key leaves frequency null, and unboxing getFrequency() into an int then
     * throws NullPointerException. The same holds for mealTiming.
     */
    private Integer frequency;
    private Integer mealTiming;
    private String medicationOfflineId;
    /**
     * Kept as one string whatever it holds; this class does not split or parse it.
     */
    private String reminders;
    /**
     * reuseDate and tearTime are boxed Longs, null until their keys are read or a setter is
     * called.
     */
    private Long reuseDate;
    private Long tearTime;

    /**
     * Each reader goes through the public setter, so a check later added to a setter also runs
     * while parsing.
     */
    private void $readClientId(ParseNode node) {
        setClientId(node.getStringValue());
    }

    /**
     * endDate is read with getStringValue() and written with writeStringValue() like any string, so
     * no date parsing or validation happens in this class.
     */
    private void $readEndDate(ParseNode node) {
        setEndDate(node.getStringValue());
    }

    private void $readFrequency(ParseNode node) {
        setFrequency(node.getIntegerValue());
    }

    private void $readMealTiming(ParseNode node) {
        setMealTiming(node.getIntegerValue());
    }

    private void $readMedicationOfflineId(ParseNode node) {
        setMedicationOfflineId(node.getStringValue());
    }

    private void $readReminders(ParseNode node) {
        setReminders(node.getStringValue());
    }

    private void $readReuseDate(ParseNode node) {
        setReuseDate(node.getLongValue());
    }

    private void $readTearTime(ParseNode node) {
        setTearTime(node.getLongValue());
    }

    /**
     * Only null-checks the node and returns an empty detail for the readers in
     * getFieldDeserializers() to fill.
     */
    public static MedicationDetail create(ParseNode node) {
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

    @Override
    public Map getFieldDeserializers() {
        // Capacity 8 gives an 8-slot table with a resize threshold of 6, so the seventh of the
        // eight puts doubles it to 16. The keys must stay identical to those written in
        // serialize().
        HashMap hashMap = new HashMap(8);
        hashMap.put("clientId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                // The consumer is bound to MedicationDetail.this, so this map only fills the
                // instance that produced it. A non-ParseNode argument fails the cast with
                // ClassCastException.
                MedicationDetail.this.$readClientId((ParseNode) obj);
            }
        });
        hashMap.put("endDate", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readEndDate((ParseNode) obj);
            }
        });
        hashMap.put("frequency", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readFrequency((ParseNode) obj);
            }
        });
        hashMap.put("mealTiming", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readMealTiming((ParseNode) obj);
            }
        });
        hashMap.put("medicationOfflineId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readMedicationOfflineId((ParseNode) obj);
            }
        });
        hashMap.put("reminders", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readReminders((ParseNode) obj);
            }
        });
        hashMap.put("reuseDate", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readReuseDate((ParseNode) obj);
            }
        });
        hashMap.put("tearTime", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationDetail.this.$readTearTime((ParseNode) obj);
            }
        });
        // Returns a fresh map per call; edits to it do not carry over to the next call.
        return hashMap;
    }

    /**
     * frequency and mealTiming use writeIntegerValue() to pair with their getIntegerValue() reads.
     * reuseDate and tearTime use writeLongValue() to pair with getLongValue(). The four strings use
     * writeStringValue().
     */
    @Override
    public void serialize(SerializationWriter writer) {
        Objects.requireNonNull(writer);
        writer.writeStringValue("clientId", getClientId());
        writer.writeStringValue("endDate", getEndDate());
        // A null frequency or mealTiming is passed to writeIntegerValue() as null; nothing here
        // substitutes 0.
        writer.writeIntegerValue("frequency", getFrequency());
        writer.writeIntegerValue("mealTiming", getMealTiming());
        writer.writeStringValue("medicationOfflineId", getMedicationOfflineId());
        writer.writeStringValue("reminders", getReminders());
        writer.writeLongValue("reuseDate", getReuseDate());
        writer.writeLongValue("tearTime", getTearTime());
    }
}
