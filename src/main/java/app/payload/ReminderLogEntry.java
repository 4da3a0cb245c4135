/*
 * Holds one reminder log record as twelve fields: identifiers, a drug name and category, a title,
 * a dosage, three Long values and two Integer codes. MedicationSync builds the elements of its
 * reminderLogs list with ReminderLogEntry::create. Reading starts from the empty instance that
 * create() returns. The parse node then passes each input key's child node to the matching
 * consumer from getFieldDeserializers(), whose reader converts it and stores it through the
 * setter. serialize() reads each field through its getter and writes it with the call that pairs
 * with that reader. No field is derived from another, and none is range-checked.
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Element type of MedicationSync.reminderLogs. All twelve fields are boxed and nullable. A key
 * absent from the input leaves its field null, and serialize() then hands that null to the writer.
 */
public class ReminderLogEntry implements Parsable {
    /**
     * clientId, mealTiming, medicationOfflineId, realizedDrugCategory, realizedDrugName and title
     * reuse key names found in DrugNote or MedicationDetail, but each class keeps its own copy and
     * nothing here links an entry to those objects.
     */
    private String clientId;
    /**
     * Unboxing a null dosage into a double throws NullPointerException. Fractional values such as
     * 0.5 are kept as they are.
     */
    private Double dosage;
    /**
     * Stored as read, with no matching or searching done on it in this class.
     */
    private String identifierContains;
    private Long loggedAt;
    /**
     * Uses the same key and the same getIntegerValue()/writeIntegerValue() pair as
     * MedicationDetail.mealTiming, so the two read identical wire values alike.
     */
    private Integer mealTiming;
    private Long medicationCreatedAt;
    private String medicationOfflineId;
    private String realizedDrugCategory;
    private String realizedDrugName;
    /**
     * Any int is accepted, including negatives; this class enforces no set of allowed states and
     * gives the numbers no names.
     */
    private Integer reminderLogState;
    private Long reminderTime;
    private String title;

    /**
     * Every reader stores through the public setter, so a check later added to a setter also
     * applies while parsing.
     */
    private void $readClientId(ParseNode node) {
        setClientId(node.getStringValue());
    }

    /**
     * dosage is the only Double in this package. It is read with getDoubleValue() and written with
     * writeDoubleValue(), so changing its type means changing both calls.
     */
    private void $readDosage(ParseNode node) {
        setDosage(node.getDoubleValue());
    }

    private void $readIdentifierContains(ParseNode node) {
        setIdentifierContains(node.getStringValue());
    }

    /**
     * loggedAt, medicationCreatedAt and reminderTime are Longs that pair getLongValue() with
     * writeLongValue(). mealTiming and reminderLogState are Integers that pair getIntegerValue()
     * with writeIntegerValue().
     */
    private void $readLoggedAt(ParseNode node) {
        setLoggedAt(node.getLongValue());
    }

    private void $readMealTiming(ParseNode node) {
        setMealTiming(node.getIntegerValue());
    }

    private void $readMedicationCreatedAt(ParseNode node) {
        setMedicationCreatedAt(node.getLongValue());
    }

    private void $readMedicationOfflineId(ParseNode node) {
        setMedicationOfflineId(node.getStringValue());
    }

    private void $readRealizedDrugCategory(ParseNode node) {
        setRealizedDrugCategory(node.getStringValue());
    }

    private void $readRealizedDrugName(ParseNode node) {
        setRealizedDrugName(node.getStringValue());
    }

    private void $readReminderLogState(ParseNode node) {
        setReminderLogState(node.getIntegerValue());
    }

    private void $readReminderTime(ParseNode node) {
        setReminderTime(node.getLongValue());
    }

    private void $readTitle(ParseNode node) {
        setTitle(node.getStringValue());
    }

    /**
     * Only null-checks the node and returns an empty entry for the readers in
     * getFieldDeserializers() to fill.
     */
    public static ReminderLogEntry create(ParseNode node) {
        Objects.requireNonNull(node);
        return new ReminderLogEntry();
    }

    /**
     * Getters return the field directly, with no default for an unset value.
     */
    public String getClientId() {
        return this.clientId;
    }

    public Double getDosage() {
        return this.dosage;
    }

    public String getIdentifierContains() {
        return this.identifierContains;
    }

    /**
     * getLoggedAt, getMedicationCreatedAt and getReminderTime return the boxed value, null when
     * unset, so callers needing a long must check for null first.
     */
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

    /**
     * Setters only assign; they do not copy, trim or validate the argument.
     */
    public void setClientId(String str) {
        this.clientId = str;
    }

    /**
     * Stores the value as given, including negative numbers, NaN or null.
     */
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

    @Override
    public Map getFieldDeserializers() {
        // Capacity 12 rounds up to a 16-slot table with a threshold of 12, so all twelve puts fit
        // without a resize. A thirteenth key would double it to 32.
        HashMap hashMap = new HashMap(12);
        // Each consumer calls through ReminderLogEntry.this, so the map only fills the entry that
        // built it, and passing anything but a ParseNode fails the cast with ClassCastException.
        hashMap.put("clientId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readClientId((ParseNode) obj);
            }
        });
        hashMap.put("dosage", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readDosage((ParseNode) obj);
            }
        });
        hashMap.put("identifierContains", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readIdentifierContains((ParseNode) obj);
            }
        });
        hashMap.put("loggedAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readLoggedAt((ParseNode) obj);
            }
        });
        hashMap.put("mealTiming", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readMealTiming((ParseNode) obj);
            }
        });
        hashMap.put("medicationCreatedAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readMedicationCreatedAt((ParseNode) obj);
            }
        });
        hashMap.put("medicationOfflineId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readMedicationOfflineId((ParseNode) obj);
            }
        });
        hashMap.put("realizedDrugCategory", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readRealizedDrugCategory((ParseNode) obj);
            }
        });
        hashMap.put("realizedDrugName", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readRealizedDrugName((ParseNode) obj);
            }
        });
        hashMap.put("reminderLogState", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readReminderLogState((ParseNode) obj);
            }
        });
        hashMap.put("reminderTime", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readReminderTime((ParseNode) obj);
            }
        });
        hashMap.put("title", new Consumer() {
            @Override
            public final void accept(Object obj) {
                ReminderLogEntry.this.$readTitle((ParseNode) obj);
            }
        });
        // A new map is returned on every call; changing it does not alter later parses.
        return hashMap;
    }

    /**
     * Writes keys in the same alphabetical order as getFieldDeserializers(), though reading does
     * not depend on order because getFieldDeserializers() returns an unordered map. Each key must
     * keep the writer call that matches its reader type.
     */
    @Override
    public void serialize(SerializationWriter writer) {
        Objects.requireNonNull(writer);
        writer.writeStringValue("clientId", getClientId());
        // A null dosage goes to writeDoubleValue() as null; nothing here substitutes a default.
        writer.writeDoubleValue("dosage", getDosage());
        writer.writeStringValue("identifierContains", getIdentifierContains());
        writer.writeLongValue("loggedAt", getLoggedAt());
        writer.writeIntegerValue("mealTiming", getMealTiming());
        writer.writeLongValue("medicationCreatedAt", getMedicationCreatedAt());
        writer.writeStringValue("medicationOfflineId", getMedicationOfflineId());
        writer.writeStringValue("realizedDrugCategory", getRealizedDrugCategory());
        writer.writeStringValue("realizedDrugName", getRealizedDrugName());
        writer.writeIntegerValue("reminderLogState", getReminderLogState());
        writer.writeLongValue("reminderTime", getReminderTime());
        // title is the last write, matching the last key in getFieldDeserializers(). A new field
        // needs an entry in both places.
        writer.writeStringValue("title", getTitle());
    }
}
