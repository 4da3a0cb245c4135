// Part of the server stand-ins for the app's REST API server and its SignalR chat hub "opal" (neither can be
// had): what the server holds for one access token. Seeded from the data file, then changed only by what
// clients send (and by pushes); callers lock the account while they read or change it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Account {
    static final String[] RECORD_LISTS = {"medicationDetails", "reuseHistories", "reminderLogs"};

    final String userId;
    /** medicationDetails, reuseHistories, reminderLogs (the records) and channels, notifications, conversations, messages. */
    final Map<String, JsonArray> lists = new HashMap<>();
    final Set<String> passTokens = new HashSet<>();
    final List<String> devices = new ArrayList<>();
    JsonObject session;
    final Set<Integer> delivered = new HashSet<>();
    final Map<String, List<Integer>> onces = new HashMap<>();

    Account(JsonObject seed) {
        this.userId = seed.has("userId") ? seed.get("userId").getAsString() : "user";
        for (String name : new String[] {"medicationDetails", "reuseHistories", "reminderLogs", "channels",
                "notifications", "conversations", "messages"}) {
            lists.put(name, seed.has(name) ? seed.getAsJsonArray(name).deepCopy() : new JsonArray());
        }
    }

    JsonArray list(String name) {
        return lists.get(name);
    }

    /** The hub session token of this account, issued on first request. */
    JsonObject session(int id) {
        if (session == null) {
            String now = Instant.now().toString();
            session = new JsonObject();
            session.addProperty("id", id);
            session.addProperty("token", UUID.randomUUID().toString());
            session.addProperty("createdAt", now);
            session.addProperty("updatedAt", now);
        }
        return session;
    }

    boolean hasSession(String token) {
        return session != null && session.get("token").getAsString().equals(token);
    }

    /** Drops the elements whose field equals one of the values. */
    static void removeWhere(JsonArray list, String field, Set<String> values) {
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonElement value = list.get(i).getAsJsonObject().get(field);
            if (value != null && !value.isJsonNull() && values.contains(value.getAsString())) {
                list.remove(i);
            }
        }
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            JsonElement found = element.getAsJsonObject().get(field);
            if (found != null && !found.isJsonNull() && found.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
