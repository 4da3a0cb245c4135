/*
 * Holds one drug note as seven nullable fields and moves it to and from the Kiota serialization
 * format. Reading starts with create(), which returns an empty note. The parse node then hands
 * each input key's child node to the matching consumer from getFieldDeserializers(), which reads
 * the value and stores it through the public setter. serialize() reads every field back through
 * its getter and writes it under the same key. MedicationSync and SyncRequest both build the
 * elements of their medicationDetails lists with DrugNote::create.
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class DrugNote implements Parsable {
    private String clientId;
    /**
     * A boxed Long, so a missing createdAt key leaves it null rather than 0, and unboxing
     * getCreatedAt() into a long then throws NullPointerException.
     */
    private Long createdAt;
    private String drugId;
    private String notes;
    private String realizedDrugCategory;
    private String realizedDrugName;
    private String title;

    /**
     * Each $read helper converts the child node to the field's type and stores it through the
     * setter, so any check later added to a setter also runs during parsing.
     */
    private void $readClientId(ParseNode node) {
        setClientId(node.getStringValue());
    }

    private void $readCreatedAt(ParseNode node) {
        setCreatedAt(node.getLongValue());
    }

    private void $readDrugId(ParseNode node) {
        setDrugId(node.getStringValue());
    }

    private void $readNotes(ParseNode node) {
        setNotes(node.getStringValue());
    }

    private void $readRealizedDrugCategory(ParseNode node) {
        setRealizedDrugCategory(node.getStringValue());
    }

    private void $readRealizedDrugName(ParseNode node) {
        setRealizedDrugName(node.getStringValue());
    }

    private void $readTitle(ParseNode node) {
        setTitle(node.getStringValue());
    }

    /**
     * The node is never read; requireNonNull only makes a null node throw NullPointerException
     * before an instance is made.
     */
    public static DrugNote create(ParseNode node) {
        Objects.requireNonNull(node);
        return new DrugNote();
    }

    public String getClientId() {
        return this.clientId;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public String getDrugId() {
        return this.drugId;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getRealizedDrugCategory() {
        return this.realizedDrugCategory;
    }

    public String getRealizedDrugName() {
        return this.realizedDrugName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setClientId(String str) {
        this.clientId = str;
    }

    public void setCreatedAt(Long l) {
        this.createdAt = l;
    }

    public void setDrugId(String str) {
        this.drugId = str;
    }

    public void setNotes(String str) {
        this.notes = str;
    }

    public void setRealizedDrugCategory(String str) {
        this.realizedDrugCategory = str;
    }

    public void setRealizedDrugName(String str) {
        this.realizedDrugName = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    /**
     * The capacity is only a sizing hint. With the default 0.75 load factor, 7 rounds up to an
     * 8-slot table that grows to 16 on the seventh put, so adding a key needs no change to this
     * number. Keys must match those in serialize().
     */
    @Override
    public Map getFieldDeserializers() {
        HashMap hashMap = new HashMap(7);
        // Each consumer calls through DrugNote.this, so the map fills only the note it came from,
        // and the cast throws ClassCastException if it is given anything but a ParseNode.
        hashMap.put("clientId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readClientId((ParseNode) obj);
            }
        });
        hashMap.put("createdAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readCreatedAt((ParseNode) obj);
            }
        });
        hashMap.put("drugId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readDrugId((ParseNode) obj);
            }
        });
        hashMap.put("notes", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readNotes((ParseNode) obj);
            }
        });
        hashMap.put("realizedDrugCategory", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readRealizedDrugCategory((ParseNode) obj);
            }
        });
        hashMap.put("realizedDrugName", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readRealizedDrugName((ParseNode) obj);
            }
        });
        hashMap.put("title", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readTitle((ParseNode) obj);
            }
        });
        // A new map is built on every call, so changing the returned map does not affect later
        // parses.
        return hashMap;
    }

    /**
     * createdAt is the only non-string field. It is written with writeLongValue(), the call every
     * Long in this package uses, and read back with getLongValue().
     */
    @Override
    public void serialize(SerializationWriter writer) {
        Objects.requireNonNull(writer);
        // Each field is written whether or not it was set, and a null getter result goes to the
        // writer as null.
        writer.writeStringValue("clientId", getClientId());
        writer.writeLongValue("createdAt", getCreatedAt());
        writer.writeStringValue("drugId", getDrugId());
        writer.writeStringValue("notes", getNotes());
        writer.writeStringValue("realizedDrugCategory", getRealizedDrugCategory());
        writer.writeStringValue("realizedDrugName", getRealizedDrugName());
        writer.writeStringValue("title", getTitle());
    }
}
