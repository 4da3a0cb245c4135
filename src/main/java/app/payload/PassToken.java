/*
 * Wraps a single nullable passToken string as a Kiota Parsable. create returns an empty instance,
 * the parse node fills it through the one entry in getFieldDeserializers, and serialize writes it
 * back under the same key.
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class PassToken implements Parsable {
    private String passToken;

    public PassToken() {
    }

    public static PassToken create(ParseNode reader) {
        Objects.requireNonNull(reader);
        return new PassToken();
    }

    private void readPassToken(ParseNode reader) {
        setPassToken(reader.getStringValue());
    }

    @Override
    public void serialize(SerializationWriter writer) {
        // A null writer fails here before any output.
        Objects.requireNonNull(writer);
        writer.writeStringValue("passToken", this.getPassToken());
    }

    @Override
    public Map getFieldDeserializers() {
        Map deserializers = new HashMap(1);
        // Only the passToken key is recognized, so a payload without it leaves the token null.
        deserializers.put("passToken", (Consumer<ParseNode>) parseNode -> this.readPassToken(parseNode));
        return deserializers;
    }

    public String getPassToken() {
        return this.passToken;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }
}
