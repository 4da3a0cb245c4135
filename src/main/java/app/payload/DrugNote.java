package app.payload;

import gf.g0_2;
import gf.i0_2;
import gf.l0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Element type of SyncRequest.medicationDetails, built there by DrugNote::create. createdAt is a
 * Long here, not an OffsetDateTime as in SessionToken, so the two timestamps do not share a format
 * on the wire.
 */
public class DrugNote implements g0_2 {
    private String clientId;
    private Long createdAt;
    private String drugId;
    private String notes;
    private String realizedDrugCategory;
    private String realizedDrugName;
    private String title;

    private void $readClientId(i0_2 node) {
        setClientId(node.b());
    }

    private void $readCreatedAt(i0_2 node) {
        setCreatedAt(node.d());
    }

    private void $readDrugId(i0_2 node) {
        setDrugId(node.b());
    }

    private void $readNotes(i0_2 node) {
        setNotes(node.b());
    }

    private void $readRealizedDrugCategory(i0_2 node) {
        setRealizedDrugCategory(node.b());
    }

    private void $readRealizedDrugName(i0_2 node) {
        setRealizedDrugName(node.b());
    }

    private void $readTitle(i0_2 node) {
        setTitle(node.b());
    }

    /**
     * Only null-checks the node and returns an empty note. Each field is filled only if its key is
     * present.
     */
    public static DrugNote create(i0_2 node) {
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
     * number. Keys must match those in b().
     */
    @Override // gf.g0_2
    public Map c() {
        HashMap hashMap = new HashMap(7);
        hashMap.put("clientId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readClientId((i0_2) obj);
            }
        });
        hashMap.put("createdAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readCreatedAt((i0_2) obj);
            }
        });
        hashMap.put("drugId", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readDrugId((i0_2) obj);
            }
        });
        hashMap.put("notes", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readNotes((i0_2) obj);
            }
        });
        hashMap.put("realizedDrugCategory", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readRealizedDrugCategory((i0_2) obj);
            }
        });
        hashMap.put("realizedDrugName", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readRealizedDrugName((i0_2) obj);
            }
        });
        hashMap.put("title", new Consumer() {
            @Override
            public final void accept(Object obj) {
                DrugNote.this.$readTitle((i0_2) obj);
            }
        });
        return hashMap;
    }

    /**
     * createdAt is the only non-string field. It is written with O(), the call every Long in this
     * package uses, and read back with d().
     */
    @Override // gf.g0_2
    public void b(l0_2 writer) {
        Objects.requireNonNull(writer);
        writer.e0("clientId", getClientId());
        writer.O("createdAt", getCreatedAt());
        writer.e0("drugId", getDrugId());
        writer.e0("notes", getNotes());
        writer.e0("realizedDrugCategory", getRealizedDrugCategory());
        writer.e0("realizedDrugName", getRealizedDrugName());
        writer.e0("title", getTitle());
    }
}
