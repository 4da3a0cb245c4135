/*
 * Lists the twenty-four kinds of info an InfoEntry can carry, and binds each one to a wire string
 * identical to its constant name. getValue() supplies the string when writing, and fromValue()
 * turns a string back into the constant when reading.
 */
package app.payload;

import com.microsoft.kiota.serialization.ValuedEnum;

import java.util.Objects;

public enum InfoType implements ValuedEnum {
    PlatformType("PlatformType"),
    PaidType("PaidType"),
    Lat("Lat"),
    /**
     * Inside this enum an expression such as Long.MAX_VALUE resolves Long to this constant, not
     * java.lang.Long, because a variable obscures a type of the same name.
     */
    Long("Long"),
    Timezone("Timezone"),
    IDFA("IDFA"),
    ChannelId("ChannelId"),
    SoftwareVersion("SoftwareVersion"),
    SystemVersion("SystemVersion"),
    ScreenHeight("ScreenHeight"),
    ScreenWidth("ScreenWidth"),
    UmengId("UmengId"),
    CarrierName("CarrierName"),
    ADI("ADI"),
    BrandModel("BrandModel"),
    NetworkType("NetworkType"),
    Ip("Ip"),
    ShumeiId("ShumeiId"),
    Clipboard("Clipboard"),
    DeviceType("DeviceType"),
    Unknown("Unknown"),
    Login("Login"),
    StartUp("StartUp"),
    AdToken("AdToken");

    public final String value;

    InfoType(String str) {
        this.value = str;
    }

    public static InfoType fromValue(String str) {
        // A null string throws NullPointerException here instead of reaching the default branch.
        Objects.requireNonNull(str);
        // String switch matching is exact and case-sensitive: "Timezone" gives Timezone but
        // "timezone" gives null. The order of the cases does not matter, but a new constant needs
        // its own case, or it writes out fine and reads back as null.
        switch (str) {
            case "Timezone":
                return Timezone;
            case "ScreenHeight":
                return ScreenHeight;
            case "DeviceType":
                return DeviceType;
            case "SystemVersion":
                return SystemVersion;
            case "BrandModel":
                return BrandModel;
            case "ChannelId":
                return ChannelId;
            case "SoftwareVersion":
                return SoftwareVersion;
            case "NetworkType":
                return NetworkType;
            case "StartUp":
                return StartUp;
            case "ShumeiId":
                return ShumeiId;
            case "Ip":
                return Ip;
            case "ADI":
                return ADI;
            case "Lat":
                return Lat;
            case "IDFA":
                return IDFA;
            case "Long":
                return Long;
            case "Login":
                return Login;
            case "PlatformType":
                return PlatformType;
            case "Clipboard":
                return Clipboard;
            case "AdToken":
                return AdToken;
            case "CarrierName":
                return CarrierName;
            case "PaidType":
                return PaidType;
            case "UmengId":
                return UmengId;
            case "Unknown":
                return Unknown;
            case "ScreenWidth":
                return ScreenWidth;
            default:
                return null;
        }
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
