/*
 * Bundles three lists of nested objects and moves them to and from the Kiota serialization format.
 * create() gives an empty holder. Each list key runs a consumer that calls
 * getCollectionOfObjectValues() with an element factory, and every element is then parsed through
 * that element type's own create() and getFieldDeserializers(). serialize() writes the lists back
 * under the same keys.
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Lists are read with element factories DrugNote::create, ReminderLogEntry::create and
 * MedicationSchedule::create. SyncRequest uses the same three keys with different factories, so
 * the same key builds different element types in the two classes.
 */
public class MedicationSync implements Parsable {
    /**
     * Raw List fields: the element type is set only by the factory in the matching reader, and the
     * setters accept a List of any element type.
     */
    private List medicationDetails;
    private List reminderLogs;
    private List reuseHistories;

    /**
     * The factory passed to getCollectionOfObjectValues() builds each list element.
     */
    private void $readMedicationDetails(ParseNode node) {
        setMedicationDetails(node.getCollectionOfObjectValues(DrugNote::create));
    }

    private void $readReminderLogs(ParseNode node) {
        setReminderLogs(node.getCollectionOfObjectValues(ReminderLogEntry::create));
    }

    private void $readReuseHistories(ParseNode node) {
        setReuseHistories(node.getCollectionOfObjectValues(MedicationSchedule::create));
    }

    public static MedicationSync create(ParseNode node) {
        Objects.requireNonNull(node);
        return new MedicationSync();
    }

    /**
     * Returns the stored list itself, so changes made through it show up in the next serialize().
     */
    public List<DrugNote> getMedicationDetails() {
        return this.medicationDetails;
    }

    public List<ReminderLogEntry> getReminderLogs() {
        return this.reminderLogs;
    }

    public List<MedicationSchedule> getReuseHistories() {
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

    @Override
    public Map getFieldDeserializers() {
        // Capacity 3 rounds up to a 4-slot table with a threshold of 3, so the three puts fit
        // without a resize.
        HashMap hashMap = new HashMap(3);
        hashMap.put("medicationDetails", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationSync.this.$readMedicationDetails((ParseNode) obj);
            }
        });
        hashMap.put("reminderLogs", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationSync.this.$readReminderLogs((ParseNode) obj);
            }
        });
        hashMap.put("reuseHistories", new Consumer() {
            @Override
            public final void accept(Object obj) {
                MedicationSync.this.$readReuseHistories((ParseNode) obj);
            }
        });
        return hashMap;
    }

    /**
     * All three lists go through writeCollectionOfObjectValues(). A list never set is passed as
     * null.
     */
    @Override
    public void serialize(SerializationWriter writer) {
        Objects.requireNonNull(writer);
        // The writer writes each element through that element's own serialize().
        writer.writeCollectionOfObjectValues("medicationDetails", getMedicationDetails());
        writer.writeCollectionOfObjectValues("reminderLogs", getReminderLogs());
        writer.writeCollectionOfObjectValues("reuseHistories", getReuseHistories());
    }
}
