/*
 * Carries one medication log entry as a Kiota Parsable with twelve nullable fields, each read from
 * and written to a key of the same name. Reading starts at create, which returns an empty
 * instance. The parse node then looks up each incoming key in getFieldDeserializers and calls the
 * matching private read method, which stores the typed value through its setter. serialize writes
 * the same twelve keys back through the getters.
 */
package app.payload;

import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParseNode;
import com.microsoft.kiota.serialization.SerializationWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class MedicationLog implements Parsable {
    /**
     * Every field is a boxed type and starts as null, so a key missing from the payload leaves its
     * field null, and the getter returns null rather than zero or an empty string.
     */
    private String clientId;

    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * This is the only fractional value in the entry; it is read through getDoubleValue and
     * written through writeDoubleValue with no rounding or range check.
     */
    private Double dosage;
    private String identifierContains;
    /**
     * loggedAt, medicationCreatedAt and reminderTime are Longs read with getLongValue; the class
     * does no unit conversion or range check on them.
     */
    private Long loggedAt;
    /**
     * mealTiming and reminderLogState are stored exactly as the parse node returns them; nothing
     * here maps their numbers to meanings or rejects unknown values.
     */
    private Integer mealTiming;
    private Long medicationCreatedAt;
    private String medicationOfflineId;
    private String realizedDrugCategory;
    private String realizedDrugName;
    private Integer reminderLogState;
    private Long reminderTime;

    /**
     * Each read method receives the parse node for its key's value and passes the typed result to
     * the setter, so any logic later added to a setter also runs during deserialization.
     */
    private void readClientId(ParseNode reader) {
        this.setClientId(reader.getStringValue());
    }

    private void readDosage(ParseNode reader) {
        this.setDosage(reader.getDoubleValue());
    }

    private void readReminderTime(ParseNode reader) {
        this.setReminderTime(reader.getLongValue());
    }

    private void readTitle(ParseNode reader) {
        this.setTitle(reader.getStringValue());
    }

    private void readIdentifierContains(ParseNode reader) {
        this.setIdentifierContains(reader.getStringValue());
    }

    private void readLoggedAt(ParseNode reader) {
        this.setLoggedAt(reader.getLongValue());
    }

    private void readMealTiming(ParseNode reader) {
        this.setMealTiming(reader.getIntegerValue());
    }

    private void readMedicationCreatedAt(ParseNode reader) {
        this.setMedicationCreatedAt(reader.getLongValue());
    }

    private void readMedicationOfflineId(ParseNode reader) {
        this.setMedicationOfflineId(reader.getStringValue());
    }

    private void readRealizedDrugCategory(ParseNode reader) {
        this.setRealizedDrugCategory(reader.getStringValue());
    }

    private void readRealizedDrugName(ParseNode reader) {
        this.setRealizedDrugName(reader.getStringValue());
    }

    private void readReminderLogState(ParseNode reader) {
        this.setReminderLogState(reader.getIntegerValue());
    }


    /**
     * The reader is only null-checked here, and a null reader throws NullPointerException. No
     * field is filled at this point; that happens afterwards, when the parse node feeds each key
     * to the consumers from getFieldDeserializers.
     */
    public static MedicationLog create(ParseNode reader) {
        Objects.requireNonNull(reader);
        return new MedicationLog();
    }

    public MedicationLog() {
    }

    public String getClientId() {
        return this.clientId;
    }

    public Double getDosage() {
        return this.dosage;
    }

    public String getIdentifierContains() {
        return this.identifierContains;
    }

    public Long getLoggedAt() {
        return this.loggedAt;
    }

    public Integer getMealTiming() {
        return this.mealTiming;
    }

    public Long getMedicationCreatedAt() {
        return this.medicationCreatedAt;
    }

    public String getMedicationOfflineId() {
        return this.medicationOfflineId;
    }

    public String getRealizedDrugCategory() {
        return this.realizedDrugCategory;
    }

    public String getRealizedDrugName() {
        return this.realizedDrugName;
    }

    public Integer getReminderLogState() {
        return this.reminderLogState;
    }

    public Long getReminderTime() {
        return this.reminderTime;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDosage(Double dosage) {
        this.dosage = dosage;
    }

    public void setIdentifierContains(String identifierContains) {
        this.identifierContains = identifierContains;
    }

    public void setLoggedAt(Long loggedAt) {
        this.loggedAt = loggedAt;
    }

    public void setMealTiming(Integer mealTiming) {
        this.mealTiming = mealTiming;
    }

    public void setMedicationCreatedAt(Long medicationCreatedAt) {
        this.medicationCreatedAt = medicationCreatedAt;
    }

    public void setMedicationOfflineId(String medicationOfflineId) {
        this.medicationOfflineId = medicationOfflineId;
    }

    public void setRealizedDrugCategory(String realizedDrugCategory) {
        this.realizedDrugCategory = realizedDrugCategory;
    }

    public void setRealizedDrugName(String realizedDrugName) {
        this.realizedDrugName = realizedDrugName;
    }

    public void setReminderLogState(Integer reminderLogState) {
        this.reminderLogState = reminderLogState;
    }

    public void setReminderTime(Long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void serialize(SerializationWriter writer) {
        // A null writer throws here before any output. After that, the twelve keys are written in
        // alphabetical order, one per field, with each value taken from its getter.
        Objects.requireNonNull(writer);
        writer.writeStringValue("clientId", this.getClientId());
        writer.writeDoubleValue("dosage", this.getDosage());
        writer.writeStringValue("identifierContains", this.getIdentifierContains());
        writer.writeLongValue("loggedAt", this.getLoggedAt());
        writer.writeIntegerValue("mealTiming", this.getMealTiming());
        writer.writeLongValue("medicationCreatedAt", this.getMedicationCreatedAt());
        writer.writeStringValue("medicationOfflineId", this.getMedicationOfflineId());
        writer.writeStringValue("realizedDrugCategory", this.getRealizedDrugCategory());
        writer.writeStringValue("realizedDrugName", this.getRealizedDrugName());
        writer.writeIntegerValue("reminderLogState", this.getReminderLogState());
        writer.writeLongValue("reminderTime", this.getReminderTime());
        writer.writeStringValue("title", this.getTitle());
    }

    @Override
    public Map getFieldDeserializers() {
        // The map is sized for the twelve keys and is built fresh on each call. Each lambda
        // captures this, so the map fills only the instance it came from. Its keys must match the
        // names written in serialize, or a value read in would be written back under a different
        // key.
        Map deserializers = new HashMap(12);
        deserializers.put("clientId", (Consumer<ParseNode>) parseNode -> this.readClientId(parseNode));
        deserializers.put("dosage", (Consumer<ParseNode>) parseNode -> this.readDosage(parseNode));
        deserializers.put("identifierContains", (Consumer<ParseNode>) parseNode -> this.readIdentifierContains(parseNode));
        deserializers.put("loggedAt", (Consumer<ParseNode>) parseNode -> this.readLoggedAt(parseNode));
        deserializers.put("mealTiming", (Consumer<ParseNode>) parseNode -> this.readMealTiming(parseNode));
        deserializers.put("medicationCreatedAt", (Consumer<ParseNode>) parseNode -> this.readMedicationCreatedAt(parseNode));
        deserializers.put("medicationOfflineId", (Consumer<ParseNode>) parseNode -> this.readMedicationOfflineId(parseNode));
        deserializers.put("realizedDrugCategory", (Consumer<ParseNode>) parseNode -> this.readRealizedDrugCategory(parseNode));
        deserializers.put("realizedDrugName", (Consumer<ParseNode>) parseNode -> this.readRealizedDrugName(parseNode));
        deserializers.put("reminderLogState", (Consumer<ParseNode>) parseNode -> this.readReminderLogState(parseNode));
        deserializers.put("reminderTime", (Consumer<ParseNode>) parseNode -> this.readReminderTime(parseNode));
        deserializers.put("title", (Consumer<ParseNode>) parseNode -> this.readTitle(parseNode));
        return deserializers;
    }
}
