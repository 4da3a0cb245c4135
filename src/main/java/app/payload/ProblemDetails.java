/*
 * Models an error body with detail, instance, status, title and type fields. Because it extends
 * Kiota's ApiException, the same object can be parsed and then thrown. Known keys are read through
 * getFieldDeserializers. Extra entries sit in the additionalData map exposed by
 * AdditionalDataHolder, and serialize writes the five fields followed by that map.
 */
package app.payload;

import com.microsoft.kiota.ApiException;

import com.microsoft.kiota.serialization.AdditionalDataHolder;
import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class ProblemDetails extends ApiException implements AdditionalDataHolder, Parsable {

    private String detail;

    private String instance;

    /**
     * This status is a plain parsed field; nothing in this class copies it into or out of the
     * ApiException superclass.
     */
    private Integer status;

    private String title;

    private String type;

    /**
     * This is a raw Map, so its entries are not type-checked. setAdditionalData can replace it or
     * set it to null, and serialize passes whatever it holds straight to writeAdditionalData.
     */
    private Map additionalData;

    public ProblemDetails() {
        // Starts with an empty map, so getAdditionalData returns null only after
        // setAdditionalData(null).
        this.setAdditionalData(new HashMap<String, Object>());
    }

    /**
     * The reader is only null-checked; the new instance has every field null and an empty
     * additionalData map until the parse node applies the deserializers.
     */
    public static ProblemDetails create(ParseNode reader) {
        Objects.requireNonNull(reader);
        return new ProblemDetails();
    }

    private void readDetail(ParseNode reader) {
        setDetail(reader.getStringValue());
    }

    private void readInstance(ParseNode reader) {
        setInstance(reader.getStringValue());
    }

    private void readStatus(ParseNode reader) {
        setStatus(reader.getIntegerValue());
    }

    private void readTitle(ParseNode reader) {
        setTitle(reader.getStringValue());
    }

    private void readType(ParseNode reader) {
        setType(reader.getStringValue());
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Map getAdditionalData() {
        return this.additionalData;
    }

    @Override
    public void serialize(SerializationWriter writer) {
        // A null writer throws before output; the five named fields are written first, then the
        // additional data.
        Objects.requireNonNull(writer);
        writer.writeStringValue("detail", this.getDetail());
        writer.writeStringValue("instance", this.getInstance());
        writer.writeIntegerValue("status", this.getStatus());
        writer.writeStringValue("title", this.getTitle());
        writer.writeStringValue("type", this.getType());
        writer.writeAdditionalData(this.getAdditionalData());
    }

    @Override
    public String getMessage() {
        // This returns the superclass message unchanged, so the parsed detail and title do not
        // appear in it.
        return super.getMessage();
    }

    @Override
    public Map getFieldDeserializers() {
        // The map has five keys only; additionalData has no entry here and is not filled by these
        // consumers.
        Map deserializers = new HashMap(5);
        deserializers.put("detail", (Consumer<ParseNode>) parseNode -> this.readDetail(parseNode));
        deserializers.put("instance", (Consumer<ParseNode>) parseNode -> this.readInstance(parseNode));
        deserializers.put("status", (Consumer<ParseNode>) parseNode -> this.readStatus(parseNode));
        deserializers.put("title", (Consumer<ParseNode>) parseNode -> this.readTitle(parseNode));
        deserializers.put("type", (Consumer<ParseNode>) parseNode -> this.readType(parseNode));
        return deserializers;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getInstance() {
        return this.instance;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setAdditionalData(Map additionalData) {
        this.additionalData = additionalData;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
