package app.payload;

import gf.g0_2;
import gf.i0_2;
import gf.l0_2;

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Payload holding a session token with its id and two date-times. Every field starts null and
 * stays null unless its key appears in the input handled through c().
 */
public class SessionToken implements g0_2 {
    private OffsetDateTime createdAt;
    private Integer id;
    private String token;
    private OffsetDateTime updatedAt;

    private void $readCreatedAt(i0_2 node) {
        setCreatedAt(node.s());
    }

    private void $readId(i0_2 node) {
        setId(node.g());
    }

    private void $readToken(i0_2 node) {
        setToken(node.b());
    }

    private void $readUpdatedAt(i0_2 node) {
        setUpdatedAt(node.s());
    }

    /**
     * Returns an empty instance. The node is only checked for null, never read, so field values
     * come only from the readers in c().
     */
    public static SessionToken create(i0_2 node) {
        Objects.requireNonNull(node);
        return new SessionToken();
    }

    public OffsetDateTime getCreatedAt() {
        return this.createdAt;
    }

    public Integer getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }

    public OffsetDateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public void setCreatedAt(OffsetDateTime offsetDateTime) {
        this.createdAt = offsetDateTime;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setUpdatedAt(OffsetDateTime offsetDateTime) {
        this.updatedAt = offsetDateTime;
    }

    /**
     * Maps each wire key to a reader that sets one field. Keys must stay identical to those
     * written in b(), or a written field will not be read back.
     */
    @Override // gf.g0_2
    public Map c() {
        HashMap hashMap = new HashMap(4);
        hashMap.put("createdAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SessionToken.this.$readCreatedAt((i0_2) obj);
            }
        });
        hashMap.put("id", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SessionToken.this.$readId((i0_2) obj);
            }
        });
        hashMap.put("token", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SessionToken.this.$readToken((i0_2) obj);
            }
        });
        hashMap.put("updatedAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SessionToken.this.$readUpdatedAt((i0_2) obj);
            }
        });
        return hashMap;
    }

    /**
     * createdAt and updatedAt go through D0() to pair with the s() reads, and id goes through C0()
     * to pair with g(). Unset fields are passed to the writer as null.
     */
    @Override // gf.g0_2
    public void b(l0_2 writer) {
        Objects.requireNonNull(writer);
        writer.D0("createdAt", getCreatedAt());
        writer.C0("id", getId());
        writer.e0("token", getToken());
        writer.D0("updatedAt", getUpdatedAt());
    }
}
