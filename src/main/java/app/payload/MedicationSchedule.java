/*
 * Carries one medication schedule as a Kiota Parsable with eight nullable fields. create returns
 * an empty instance, the parse node fills it key by key through the consumers in
 * getFieldDeserializers, and each consumer calls a private read method that stores the typed value
 * through its setter. serialize writes the same eight keys back out through the getters.
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class MedicationSchedule implements Parsable {
    /**
     * All fields are boxed and start as null, so any key absent from the payload reads back as
     * null from its getter.
     */
    private String clientId;
    /**
     * endDate is kept as a String while reuseDate and tearTime are Longs; no parsing or conversion
     * between these forms happens in this class.
     */
    private String endDate;
    private Integer frequency;
    private Integer mealTiming;
    private String medicationOfflineId;
    /**
     * All reminders travel as one string read with getStringValue; any inner structure is left to
     * the code that uses this object.
     */
    private String reminders;
    private Long reuseDate;
    private Long tearTime;

    /**
     * The declaration order of the read methods does not matter, because the parse node finds each
     * one by key through the map in getFieldDeserializers.
     */
    private void readTearTime(ParseNode reader) {
        setTearTime(reader.getLongValue());
    }

    /**
     * The reader is only null-checked, so a null reader throws NullPointerException; the returned
     * instance is empty until the parse node applies the field deserializers.
     */
    public static MedicationSchedule create(ParseNode reader) {
        Objects.requireNonNull(reader);
        return new MedicationSchedule();
    }


    private void readClientId(ParseNode reader) {
        setClientId(reader.getStringValue());
    }

    private void readEndDate(ParseNode reader) {
        setEndDate(reader.getStringValue());
    }

    private void readFrequency(ParseNode reader) {
        setFrequency(reader.getIntegerValue());
    }

    private void readMealTiming(ParseNode reader) {
        setMealTiming(reader.getIntegerValue());
    }

    private void readMedicationOfflineId(ParseNode reader) {
        setMedicationOfflineId(reader.getStringValue());
    }

    private void readReminders(ParseNode reader) {
        setReminders(reader.getStringValue());
    }

    private void readReuseDate(ParseNode reader) {
        setReuseDate(reader.getLongValue());
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setMealTiming(Integer mealTiming) {
        this.mealTiming = mealTiming;
    }

    public void setMedicationOfflineId(String medicationOfflineId) {
        this.medicationOfflineId = medicationOfflineId;
    }

    public void setReminders(String reminders) {
        this.reminders = reminders;
    }

    public void setReuseDate(Long reuseDate) {
        this.reuseDate = reuseDate;
    }

    public void setTearTime(Long tearTime) {
        this.tearTime = tearTime;
    }

    @Override
    public void serialize(SerializationWriter writer) {
        // A null writer fails here before anything is written. The eight keys then go out in
        // alphabetical order, each taken from its getter.
        Objects.requireNonNull(writer);
        writer.writeStringValue("clientId", this.getClientId());
        writer.writeStringValue("endDate", this.getEndDate());
        writer.writeIntegerValue("frequency", this.getFrequency());
        writer.writeIntegerValue("mealTiming", this.getMealTiming());
        writer.writeStringValue("medicationOfflineId", this.getMedicationOfflineId());
        writer.writeStringValue("reminders", this.getReminders());
        writer.writeLongValue("reuseDate", this.getReuseDate());
        writer.writeLongValue("tearTime", this.getTearTime());
    }

    @Override
    public Map getFieldDeserializers() {
        // The map is rebuilt per call, with one consumer per key, each bound to this instance. The
        // keys must stay identical to those in serialize so that a round trip keeps every field.
        Map deserializers = new HashMap(8);
        deserializers.put("clientId", (Consumer<ParseNode>) parseNode -> this.readClientId(parseNode));
        deserializers.put("endDate", (Consumer<ParseNode>) parseNode -> this.readEndDate(parseNode));
        deserializers.put("frequency", (Consumer<ParseNode>) parseNode -> this.readFrequency(parseNode));
        deserializers.put("mealTiming", (Consumer<ParseNode>) parseNode -> this.readMealTiming(parseNode));
        deserializers.put("medicationOfflineId", (Consumer<ParseNode>) parseNode -> this.readMedicationOfflineId(parseNode));
        deserializers.put("reminders", (Consumer<ParseNode>) parseNode -> this.readReminders(parseNode));
        deserializers.put("reuseDate", (Consumer<ParseNode>) parseNode -> this.readReuseDate(parseNode));
        deserializers.put("tearTime", (Consumer<ParseNode>) parseNode -> this.readTearTime(parseNode));
        return deserializers;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public Integer getFrequency() {
        return this.frequency;
    }

    public Integer getMealTiming() {
        return this.mealTiming;
    }

    public String getMedicationOfflineId() {
        return this.medicationOfflineId;
    }

    public String getReminders() {
        return this.reminders;
    }

    public Long getReuseDate() {
        return this.reuseDate;
    }

    public Long getTearTime() {
        return this.tearTime;
    }
}
