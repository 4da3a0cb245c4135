// Stand-in for React Native's Arguments (host program not loadable on the JVM).
package com.facebook.react.bridge;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Creates the maps and arrays passed to JavaScript, and (stand-in only) renders values as JSON text. */
public class Arguments {
    public static WritableMap createMap() {
        // React Native returns a WritableNativeMap here; this is a plain Java map.
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        // Likewise a JavaOnlyArray where React Native returns a WritableNativeArray.
        return new JavaOnlyArray();
    }

    /**
     * JSON text for a value as JavaScript would receive it: maps and arrays nested, strings quoted,
     * numbers as JavaScript prints them (2.0 as 2), null as null. Other objects are rendered as their
     * quoted toString.
     */
    public static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        appendJson(out, value);
        return out.toString();
    }

    private static void appendJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof JavaOnlyMap) {
            appendMap(out, ((JavaOnlyMap) value).entries());
        } else if (value instanceof JavaOnlyArray) {
            appendList(out, ((JavaOnlyArray) value).elements());
        } else if (value instanceof Map) {
            appendMap(out, (Map<?, ?>) value);
        } else if (value instanceof Collection) {
            appendList(out, (Collection<?>) value);
        } else if (value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                out.append("null");
            } else if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                out.append((long) d);
            } else {
                out.append(d);
            }
        } else if (value instanceof Number) {
            out.append(value);
        } else {
            appendString(out, value.toString());
        }
    }

    private static void appendMap(StringBuilder out, Map<?, ?> map) {
        out.append('{');
        Iterator<? extends Map.Entry<?, ?>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<?, ?> entry = it.next();
            appendString(out, String.valueOf(entry.getKey()));
            out.append(':');
            appendJson(out, entry.getValue());
            if (it.hasNext()) {
                out.append(',');
            }
        }
        out.append('}');
    }

    private static void appendList(StringBuilder out, Collection<?> list) {
        out.append('[');
        Iterator<?> it = list.iterator();
        while (it.hasNext()) {
            appendJson(out, it.next());
            if (it.hasNext()) {
                out.append(',');
            }
        }
        out.append(']');
    }

    private static void appendString(StringBuilder out, String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
