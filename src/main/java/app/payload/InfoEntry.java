/*
 * Holds one tagged item of info: a content string labelled with an InfoType, plus position and
 * version strings. create() gives an empty entry, the consumers from getFieldDeserializers() fill
 * it key by key, and serialize() writes the four fields back under the same keys. infoType is the
 * only field that is converted, mapping between the enum and its string through
 * InfoType.fromValue() and getValue().
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class InfoEntry implements Parsable {
    private String content;
    /**
     * Null both when the infoType key is absent and when its string matches no constant, so after
     * parsing the two cases look the same. The string "Unknown" instead yields the Unknown
     * constant.
     */
    private InfoType infoType;
    private String position;
    private String version;

    private void $readContent(ParseNode node) {
        setContent(node.getStringValue());
    }

    /**
     * fromValue returns null for an unrecognised string, so infoType can be null even when the key
     * is present.
     */
    private void $readInfoType(ParseNode node) {
        setInfoType(node.getEnumValue(InfoType::fromValue));
    }

    private void $readPosition(ParseNode node) {
        setPosition(node.getStringValue());
    }

    private void $readVersion(ParseNode node) {
        setVersion(node.getStringValue());
    }

    /**
     * Only null-checks the node and returns an empty entry; no field is read here.
     */
    public static InfoEntry create(ParseNode node) {
        Objects.requireNonNull(node);
        return new InfoEntry();
    }

    public String getContent() {
        return this.content;
    }

    public InfoType getInfoType() {
        return this.infoType;
    }

    public String getPosition() {
        return this.position;
    }

    public String getVersion() {
        return this.version;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public void setInfoType(InfoType infoType) {
        this.infoType = infoType;
    }

    public void setPosition(String str) {
        this.position = str;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    @Override
    public Map getFieldDeserializers() {
        // With capacity 4 the table starts at 4 slots and doubles to 8 on the fourth put.
        HashMap hashMap = new HashMap(4);
        hashMap.put("content", new Consumer() {
            @Override
            public final void accept(Object obj) {
                InfoEntry.this.$readContent((ParseNode) obj);
            }
        });
        hashMap.put("infoType", new Consumer() {
            @Override
            public final void accept(Object obj) {
                InfoEntry.this.$readInfoType((ParseNode) obj);
            }
        });
        hashMap.put("position", new Consumer() {
            @Override
            public final void accept(Object obj) {
                InfoEntry.this.$readPosition((ParseNode) obj);
            }
        });
        hashMap.put("version", new Consumer() {
            @Override
            public final void accept(Object obj) {
                InfoEntry.this.$readVersion((ParseNode) obj);
            }
        });
        return hashMap;
    }

    /**
     * The enum itself is passed to writeEnumValue(). Its getValue() string is the one fromValue
     * maps back to the same constant.
     */
    @Override
    public void serialize(SerializationWriter writer) {
        Objects.requireNonNull(writer);
        writer.writeStringValue("content", getContent());
        // A null infoType is handed to writeEnumValue() as null rather than replaced by a default
        // constant.
        writer.writeEnumValue("infoType", getInfoType());
        writer.writeStringValue("position", getPosition());
        writer.writeStringValue("version", getVersion());
    }
}
