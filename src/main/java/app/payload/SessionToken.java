package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Payload holding a session token with its id and two date-times. Every field starts null and
 * stays null unless its key appears in the input handled through getFieldDeserializers().
 */
public class SessionToken implements Parsable {
    private OffsetDateTime createdAt;
    private Integer id;
    private String token;
    private OffsetDateTime updatedAt;

    private void $readCreatedAt(ParseNode node) {
        setCreatedAt(node.getOffsetDateTimeValue());
    }

    private void $readId(ParseNode node) {
        setId(node.getIntegerValue());
    }

    private void $readToken(ParseNode node) {
        setToken(node.getStringValue());
    }

    private void $readUpdatedAt(ParseNode node) {
        setUpdatedAt(node.getOffsetDateTimeValue());
    }

    /**
     * Returns an empty instance. The node is only checked for null, never read, so field values
     * come only from the readers in getFieldDeserializers().
     */
    public static SessionToken create(ParseNode node) {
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
     * written in serialize(), or a written field will not be read back.
     */
    @Override
    public Map getFieldDeserializers() {
        HashMap hashMap = new HashMap(4);
        hashMap.put("createdAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SessionToken.this.$readCreatedAt((ParseNode) obj);
            }
        });
        hashMap.put("id", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SessionToken.this.$readId((ParseNode) obj);
            }
        });
        hashMap.put("token", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SessionToken.this.$readToken((ParseNode) obj);
            }
        });
        hashMap.put("updatedAt", new Consumer() {
            @Override
            public final void accept(Object obj) {
                SessionToken.this.$readUpdatedAt((ParseNode) obj);
            }
        });
        return hashMap;
    }

    /**
     * createdAt and updatedAt go through writeOffsetDateTimeValue() to pair with the
     * getOffsetDateTimeValue() reads, and id goes through writeIntegerValue() to pair with
     * getIntegerValue(). Unset fields are passed to the writer as null.
     */
    @Override
    public void serialize(SerializationWriter writer) {
        Objects.requireNonNull(writer);
        writer.writeOffsetDateTimeValue("createdAt", getCreatedAt());
        writer.writeIntegerValue("id", getId());
        writer.writeStringValue("token", getToken());
        writer.writeOffsetDateTimeValue("updatedAt", getUpdatedAt());
    }
}
