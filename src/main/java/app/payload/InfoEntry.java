package app.payload;

import gf.g0_2;
import gf.i0_2;
import gf.l0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * One info record with a typed InfoType plus three free-form strings. Any key missing from the
 * input leaves its field null.
 */
public class InfoEntry implements g0_2 {
    private String content;
    private InfoType infoType;
    private String position;
    private String version;

    private void $readContent(i0_2 node) {
        setContent(node.b());
    }

    /**
     * fromValue returns null for an unrecognised string, so infoType can be null even when the key
     * is present. r()'s result is cast to InfoType here.
     */
    private void $readInfoType(i0_2 node) {
        setInfoType((InfoType) node.r(InfoType::fromValue));
    }

    private void $readPosition(i0_2 node) {
        setPosition(node.b());
    }

    private void $readVersion(i0_2 node) {
        setVersion(node.b());
    }

    public static InfoEntry create(i0_2 node) {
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

    @Override // gf.g0_2
    public Map c() {
        HashMap hashMap = new HashMap(4);
        hashMap.put("content", new Consumer() {
            @Override
            public final void accept(Object obj) {
                InfoEntry.this.$readContent((i0_2) obj);
            }
        });
        hashMap.put("infoType", new Consumer() {
            @Override
            public final void accept(Object obj) {
                InfoEntry.this.$readInfoType((i0_2) obj);
            }
        });
        hashMap.put("position", new Consumer() {
            @Override
            public final void accept(Object obj) {
                InfoEntry.this.$readPosition((i0_2) obj);
            }
        });
        hashMap.put("version", new Consumer() {
            @Override
            public final void accept(Object obj) {
                InfoEntry.this.$readVersion((i0_2) obj);
            }
        });
        return hashMap;
    }

    /**
     * The enum itself is passed to P0(). Its getValue() string is the one fromValue maps back to
     * the same constant.
     */
    @Override // gf.g0_2
    public void b(l0_2 writer) {
        Objects.requireNonNull(writer);
        writer.e0("content", getContent());
        writer.P0("infoType", getInfoType());
        writer.e0("position", getPosition());
        writer.e0("version", getVersion());
    }
}
