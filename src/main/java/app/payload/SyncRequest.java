/*
 * Carries a pass token and three lists of nested objects, using the same list keys as
 * MedicationSync. Each list reader calls getCollectionOfObjectValues() with an element factory:
 * DrugNote for medicationDetails, MedicationLog for reminderLogs and MedicationDetail for
 * reuseHistories. Each element is then parsed through its own deserializers. serialize() writes
 * the four fields back under the same keys.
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

public class SyncRequest implements Parsable {
    /**
     * Raw List fields whose element types come only from the factories in the readers; the raw
     * getters and setters carry no element type.
     */
    private List medicationDetails;
    private String passToken;
    private List reminderLogs;
    private List reuseHistories;

    private void $readMedicationDetails(ParseNode node) {
        setMedicationDetails(node.getCollectionOfObjectValues(DrugNote::create));
    }

    private void $readPassToken(ParseNode node) {
        setPassToken(node.getStringValue());
    }

    private void $readReminderLogs(ParseNode node) {
        // Elements here come from MedicationLog::create, and those for reuseHistories from
        // MedicationDetail::create. The readers are the only place these element types are fixed.
        setReminderLogs(node.getCollectionOfObjectValues(MedicationLog::create));
    }

    private void $readReuseHistories(ParseNode node) {
        setReuseHistories(node.getCollectionOfObjectValues(MedicationDetail::create));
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

    @Override
    public Map getFieldDeserializers() {
        // With capacity 4, the fourth put grows the table from 4 to 8 slots.
        HashMap hashMap = new HashMap(4);
        hashMap.put("medicationDetails", new Consumer() {
            @Override
            public final void accept(Object obj) {
                // Bound to SyncRequest.this, so the map fills only the request that built it. A
                // non-ParseNode argument fails the cast.
                SyncRequest.this.$readMedicationDetails((ParseNode) obj);
            }
        });
        hashMap.put("passToken", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncRequest.this.$readPassToken((ParseNode) obj);
            }
        });
        hashMap.put("reminderLogs", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncRequest.this.$readReminderLogs((ParseNode) obj);
            }
        });
        hashMap.put("reuseHistories", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncRequest.this.$readReuseHistories((ParseNode) obj);
            }
        });
        return hashMap;
    }

    /**
     * The lists go through writeCollectionOfObjectValues() and passToken through
     * writeStringValue(). Any unset field, list or not, is passed to the writer as null.
     */
    @Override
    public void serialize(SerializationWriter writer) {
        Objects.requireNonNull(writer);
        // Each list element is written through its own serialize().
        writer.writeCollectionOfObjectValues("medicationDetails", getMedicationDetails());
        writer.writeStringValue("passToken", getPassToken());
        writer.writeCollectionOfObjectValues("reminderLogs", getReminderLogs());
        writer.writeCollectionOfObjectValues("reuseHistories", getReuseHistories());
    }
}
