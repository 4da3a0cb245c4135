// Part of the server stand-ins: stands in for the SignalR chat hub "opal". It speaks SignalR's negotiate
// (POST /opal/negotiate) and the WebSocket JSON hub protocol (handshake, invocations, completions, pings,
// close), lets in only the session tokens the API stand-in issued, and serves the hub methods the app's
// OpalClient invokes from the account's chat data and what clients send.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.server.ServerUpgradeRequest;
import org.eclipse.jetty.websocket.server.ServerUpgradeResponse;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class HubStandIn {
    private static final String RS = "\u001e";

    private final Collection<Account> accounts;
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "hub-pings");
        thread.setDaemon(true);
        return thread;
    });

    HubStandIn(Collection<Account> accounts) {
        this.accounts = accounts;
        // Clients close a connection that has heard nothing from the server for 30 seconds.
        pings.scheduleAtFixedRate(() -> connections.forEach(c -> c.send("{\"type\":6}")), 15, 15, TimeUnit.SECONDS);
    }

    void stop() {
        pings.shutdownNow();
    }

    boolean negotiate(Request request, Response response, org.eclipse.jetty.util.Callback callback) {
        if (account(StandInServer.token(request)) == null) {
            return StandInServer.problem(response, callback, 401, "Unauthorized", "Missing or unknown session token");
        }
        String id = UUID.randomUUID().toString();
        // Only WebSockets with text frames is offered; ASP.NET Core SignalR by default also lists
        // Server-Sent Events and long polling, and binary frames for WebSockets, so a client that
        // cannot use WebSockets finds no transport here.
        JsonObject negotiated = JsonParser.parseString("{\"negotiateVersion\":1,\"availableTransports\":"
                + "[{\"transport\":\"WebSockets\",\"transferFormats\":[\"Text\"]}]}").getAsJsonObject();
        negotiated.addProperty("connectionId", id);
        // With negotiateVersion 1, ASP.NET Core SignalR hands out a connectionToken distinct from
        // the connectionId; here both are the same random value.
        negotiated.addProperty("connectionToken", id);
        return StandInServer.send(response, callback, 200, negotiated);
    }

    Object upgrade(ServerUpgradeRequest request, ServerUpgradeResponse response, org.eclipse.jetty.util.Callback callback) {
        Account account = account(StandInServer.token(request));
        if (account == null) {
            Response.writeError(request, response, callback, 401);
            return null;
        }
        return new Connection(account);
    }

    private Account account(String sessionToken) {
        for (Account account : accounts) {
            synchronized (account) {
                if (account.hasSession(sessionToken)) {
                    return account;
                }
            }
        }
        return null;
    }

    /** Stores what the event brings, then sends it to the account's connections that started the broadcast. */
    int push(Account account, String target, JsonObject argument) {
        synchronized (account) {
            switch (target) {
                case "ReceiveChannelNotification":
                    account.list("notifications").add(argument);
                    break;
                case "ReceiveNewChannel":
                    account.list("channels").add(argument);
                    break;
                case "ReceiveNewConversation":
                    account.list("conversations").add(argument);
                    break;
                case "ReceiveEvent":
                    break;
                default:
                    throw new IllegalArgumentException("Not a pushed event: " + target);
            }
        }
        return broadcast(account, target, argument);
    }

    private int broadcast(Account account, String target, JsonElement argument) {
        JsonObject invocation = new JsonObject();
        invocation.addProperty("type", 1);
        invocation.addProperty("target", target);
        JsonArray arguments = new JsonArray();
        arguments.add(argument);
        invocation.add("arguments", arguments);
        int reached = 0;
        for (Connection connection : connections) {
            if (connection.account == account && connection.broadcast) {
                connection.send(invocation.toString());
                reached++;
            }
        }
        return reached;
    }

    /** One hub method call; returns its result (null for none) or throws with the error to send back. */
    private JsonElement call(Connection connection, String target, JsonArray arguments) {
        Account account = connection.account;
        JsonObject request = arguments.size() > 0 && arguments.get(0).isJsonObject() ? arguments.get(0).getAsJsonObject() : new JsonObject();
        switch (target) {
            case "GetChannels": {
                JsonArray channels = new JsonArray();
                for (JsonElement element : account.list("channels")) {
                    JsonObject channel = element.getAsJsonObject().deepCopy();
                    List<JsonObject> latest = page(account.list("notifications"), "channelId", channel.get("id").getAsString(), "notificationId", null, 1);
                    channel.add("latestNotification", latest.isEmpty() ? JsonNull.INSTANCE : latest.get(0));
                    channels.add(channel);
                }
                return items(channels);
            }
            case "GetConversations":
                return items(account.list("conversations").deepCopy());
            case "GetNotifications":
                return items(page(account.list("notifications"), null, null, "notificationId", integer(request, "lastOrder"), request.get("limit").getAsInt()));
            case "GetChannelNotifications":
                return items(page(account.list("notifications"), "channelId", request.get("channelId").getAsString(), "notificationId",
                        integer(request, "lastOrder"), request.get("limit").getAsInt()));
            case "GetConversationInformation":
                return conversation(account, request.get("conversationId").getAsString());
            case "GetConversationMessages":
                conversation(account, request.get("conversationId").getAsString());
                return items(page(account.list("messages"), "conversationId", request.get("conversationId").getAsString(), "id",
                        integer(request, "lastMessageId"), request.get("limit").getAsInt()));
            case "SendMessage": {
                conversation(account, request.get("conversationId").getAsString());
                int id = 1;
                for (JsonElement message : account.list("messages")) {
                    id = Math.max(id, message.getAsJsonObject().get("id").getAsInt() + 1);
                }
                String now = Instant.now().toString();
                JsonObject message = new JsonObject();
                message.addProperty("id", id);
                for (String field : new String[] {"content", "customType", "conversationId", "type", "reserved"}) {
                    message.add(field, request.has(field) ? request.get(field) : JsonNull.INSTANCE);
                }
                message.addProperty("createdAt", now);
                message.addProperty("isEdited", false);
                message.addProperty("senderId", account.userId);
                message.add("lastEditedAt", JsonNull.INSTANCE);
                account.list("messages").add(message);
                broadcast(account, "ReceiveConversationMessage", message);
                JsonObject sent = new JsonObject();
                sent.addProperty("id", id);
                sent.addProperty("createdAt", now);
                sent.add("message", message);
                return sent;
            }
            case "SyncNotifications": {
                // Notifications not yet delivered; the once token acknowledges exactly these.
                String once = UUID.randomUUID().toString();
                List<Integer> ids = new ArrayList<>();
                JsonArray pending = new JsonArray();
                for (JsonElement notification : account.list("notifications")) {
                    int id = notification.getAsJsonObject().get("notificationId").getAsInt();
                    if (!account.delivered.contains(id)) {
                        ids.add(id);
                        pending.add(notification);
                    }
                }
                account.onces.put(once, ids);
                JsonObject result = new JsonObject();
                result.addProperty("once", once);
                result.add("notifications", pending);
                return result;
            }
            case "DeliveredOnce": {
                List<Integer> ids = account.onces.remove(arguments.get(0).getAsString());
                if (ids == null) {
                    throw new IllegalArgumentException("Unknown once token");
                }
                account.delivered.addAll(ids);
                return null;
            }
            case "DeliveredNotification":
                account.delivered.add(request.get("notificationId").getAsInt());
                return null;
            case "StartBroadcast":
                connection.broadcast = true;
                return null;
            default:
                throw new IllegalArgumentException("Unknown hub method " + target);
        }
    }

    private static JsonObject conversation(Account account, String id) {
        JsonObject conversation = Account.find(account.list("conversations"), "id", id);
        if (conversation == null) {
            throw new IllegalArgumentException("Unknown conversation " + id);
        }
        return conversation;
    }

    /**
     * Newest first by the order field: the elements (of one owner, when ownerField is given) whose order
     * is below lastOrder (all when it is null), at most limit of them.
     */
    private static List<JsonObject> page(JsonArray list, String ownerField, String owner, String orderField, Integer lastOrder, int limit) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            int order = item.get(orderField).getAsInt();
            if ((ownerField == null || item.get(ownerField).getAsString().equals(owner)) && (lastOrder == null || order < lastOrder)) {
                page.add(item);
            }
        }
        page.sort(Comparator.comparingInt((JsonObject item) -> item.get(orderField).getAsInt()).reversed());
        return page.subList(0, Math.min(limit, page.size()));
    }

    private static Integer integer(JsonObject request, String field) {
        JsonElement value = request.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }

    private static JsonObject items(Iterable<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        JsonObject result = new JsonObject();
        result.add("items", array);
        return result;
    }

    /** One WebSocket connection speaking the JSON hub protocol (public: Jetty calls it through method handles). */
    public final class Connection implements Session.Listener.AutoDemanding {
        final Account account;
        volatile boolean broadcast;
        private Session session;
        private boolean handshaken;

        Connection(Account account) {
            this.account = account;
        }

        @Override
        public void onWebSocketOpen(Session session) {
            this.session = session;
            connections.add(this);
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            connections.remove(this);
        }

        // The Java client sends its JSON records in binary frames.
        @Override
        public void onWebSocketBinary(ByteBuffer payload, org.eclipse.jetty.websocket.api.Callback callback) {
            onWebSocketText(StandardCharsets.UTF_8.decode(payload).toString());
            callback.succeed();
        }

        @Override
        public void onWebSocketText(String text) {
            for (String record : text.split(RS)) {
                if (record.isBlank()) {
                    continue;
                }
                JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                if (!handshaken) {
                    handshaken = true;
                    // Only the protocol name is checked and the version is ignored; after a
                    // refused handshake this stub keeps the socket open and parses later records
                    // as messages, whereas ASP.NET Core SignalR closes the connection after
                    // sending the error.
                    boolean json = message.has("protocol") && message.get("protocol").getAsString().equals("json");
                    send(json ? "{}" : "{\"error\":\"Only the json protocol is served\"}");
                    continue;
                }
                // Only invocations and close messages are acted on; stream invocations (type 4)
                // and cancellations (type 5) are dropped without any reply, where ASP.NET Core
                // SignalR would stream items or complete them.
                int type = message.get("type").getAsInt();
                if (type == 1) {
                    invoke(message);
                } else if (type == 7) {
                    session.close();
                }
            }
        }

        private void invoke(JsonObject invocation) {
            JsonElement invocationId = invocation.get("invocationId");
            JsonObject completion = new JsonObject();
            completion.addProperty("type", 3);
            completion.add("invocationId", invocationId);
            try {
                JsonElement result;
                // Calls are serialized per account, across all of its connections; ASP.NET Core
                // SignalR by default runs one invocation at a time per connection, so two
                // connections of one user can overlap there but not here.
                synchronized (account) {
                    result = call(this, invocation.get("target").getAsString(), invocation.getAsJsonArray("arguments"));
                }
                if (result != null) {
                    completion.add("result", result);
                }
            } catch (RuntimeException error) {
                // The exception's message goes back verbatim; ASP.NET Core SignalR passes it on
                // only for a HubException or with detailed errors enabled, and sends a generic
                // message otherwise.
                completion.addProperty("error", String.valueOf(error.getMessage()));
            }
            if (invocationId != null) {
                send(completion.toString());
            }
        }

        synchronized void send(String json) {
            session.sendText(json + RS, org.eclipse.jetty.websocket.api.Callback.NOOP);
        }
    }
}
