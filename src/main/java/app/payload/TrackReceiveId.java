/*
 * Wraps one nullable trackReceiveId string as a Kiota Parsable. create returns an empty instance
 * that the parse node fills through getFieldDeserializers, and serialize writes the value back
 * under the same key.
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class TrackReceiveId implements Parsable {
    private String trackReceiveId;

    public TrackReceiveId() {
    }

    public static TrackReceiveId create(ParseNode reader) {
        Objects.requireNonNull(reader);
        return new TrackReceiveId();
    }

    private void readTrackReceiveId(ParseNode reader) {
        setTrackReceiveId(reader.getStringValue());
    }

    @Override
    public void serialize(SerializationWriter writer) {
        // A null writer throws NullPointerException before the single key is written.
        Objects.requireNonNull(writer);
        writer.writeStringValue("trackReceiveId", this.getTrackReceiveId());
    }

    @Override
    public Map getFieldDeserializers() {
        Map deserializers = new HashMap(1);
        // This is the only recognized key, so a payload without it leaves the id null.
        deserializers.put("trackReceiveId", (Consumer<ParseNode>) parseNode -> this.readTrackReceiveId(parseNode));
        return deserializers;
    }

    public String getTrackReceiveId() {
        return this.trackReceiveId;
    }

    public void setTrackReceiveId(String trackReceiveId) {
        this.trackReceiveId = trackReceiveId;
    }
}
