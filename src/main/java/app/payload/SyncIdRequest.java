/*
 * Carries a pass token and three lists of string ids, under keys that add Ids to the list keys
 * SyncRequest uses. Each list reader calls getCollectionOfPrimitiveValues(String.class), so every
 * element is read as a plain string rather than a nested object. The consumers from
 * getFieldDeserializers() store what they read through the setters, and serialize() writes the
 * four fields back under the same keys.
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

public class SyncIdRequest implements Parsable {
    /**
     * Raw List fields: when filled by parsing their elements are Strings, but the setters accept a
     * List of any element type.
     */
    private List medicationDetailIds;
    private String passToken;
    private List reminderLogIds;
    private List reuseHistoryIds;

    private void $readMedicationDetailIds(ParseNode node) {
        // String.class sets the element type the parse node converts each entry to, so switching
        // ids to numbers means changing this class token and the matching write.
        setMedicationDetailIds(node.getCollectionOfPrimitiveValues(String.class));
    }

    private void $readPassToken(ParseNode node) {
        setPassToken(node.getStringValue());
    }

    private void $readReminderLogIds(ParseNode node) {
        setReminderLogIds(node.getCollectionOfPrimitiveValues(String.class));
    }

    private void $readReuseHistoryIds(ParseNode node) {
        setReuseHistoryIds(node.getCollectionOfPrimitiveValues(String.class));
    }

    /**
     * No copy is made: the caller gets the same list object that serialize() will write.
     */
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

    @Override
    public Map getFieldDeserializers() {
        // Capacity 4 gives a 4-slot table that doubles to 8 on the fourth put. Keys must match
        // those in serialize().
        HashMap hashMap = new HashMap(4);
        hashMap.put("medicationDetailIds", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncIdRequest.this.$readMedicationDetailIds((ParseNode) obj);
            }
        });
        hashMap.put("passToken", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncIdRequest.this.$readPassToken((ParseNode) obj);
            }
        });
        hashMap.put("reminderLogIds", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncIdRequest.this.$readReminderLogIds((ParseNode) obj);
            }
        });
        hashMap.put("reuseHistoryIds", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SyncIdRequest.this.$readReuseHistoryIds((ParseNode) obj);
            }
        });
        return hashMap;
    }

    /**
     * String lists go through writeCollectionOfPrimitiveValues(), the writer call that pairs with
     * the getCollectionOfPrimitiveValues() reads, while SyncRequest sends its object lists through
     * writeCollectionOfObjectValues(). passToken still uses writeStringValue().
     */
    @Override
    public void serialize(SerializationWriter writer) {
        Objects.requireNonNull(writer);
        writer.writeCollectionOfPrimitiveValues("medicationDetailIds", getMedicationDetailIds());
        // A null passToken is still passed to writeStringValue().
        writer.writeStringValue("passToken", getPassToken());
        writer.writeCollectionOfPrimitiveValues("reminderLogIds", getReminderLogIds());
        writer.writeCollectionOfPrimitiveValues("reuseHistoryIds", getReuseHistoryIds());
    }
}
