// Part of the server stand-ins: stands in for the app's REST API server (routes in the README). Per access
// token it keeps the records clients upload, spends one pass token per upload, serves the download from the
// records, issues the hub session token and records device registrations; a missing or unknown token gets
// 401 with a ProblemDetails body.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.util.Callback;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves the /api routes. It finds the caller's account by access token, reads the body, then
 * dispatches on "METHOD path" while holding the account's lock. The download copies the three
 * record lists. Each upload first spends a pass token from POST /api/sync/pass-token, then either
 * deletes records by clientId or replaces them by clientId. Session ids come from one counter
 * shared by all accounts and guarded by this object's lock.
 */
final class ApiStandIn {
    /**
     * Paired by position with Account.RECORD_LISTS: medicationDetailIds deletes from
     * medicationDetails, and so on, so both arrays must keep the same order.
     */
    private static final String[] ID_LISTS = {"medicationDetailIds", "reuseHistoryIds", "reminderLogIds"};

    /**
     * The map StandInServer seeds, keyed by access token; this class only reads it.
     */
    private final Map<String, Account> accounts;
    /**
     * Goes up on every session-token request, even when the account already holds its session and
     * the new id is ignored.
     */
    private int sessions;

    ApiStandIn(Map<String, Account> accounts) {
        this.accounts = accounts;
    }

    /**
     * Always returns true after answering. The token comes from the bearer header or else the
     * access_token query parameter, and a missing or unknown one gets 401 before the body is read.
     */
    boolean handle(String path, Request request, Response response, Callback callback) throws Exception {
        String token = StandInServer.token(request);
        Account account = token == null ? null : accounts.get(token);
        if (account == null) {
            return StandInServer.problem(response, callback, 401, "Unauthorized", "Missing or unknown access token");
        }
        // Read before the lock is taken, so the account is not held while the body arrives.
        String body = Content.Source.asString(request);
        synchronized (account) {
            switch (request.getMethod() + " " + path) {
                case "GET /api/medications/sync": {
                    JsonObject download = new JsonObject();
                    for (String name : Account.RECORD_LISTS) {
                        // Deep copies, so writing the response does not share the account's stored
                        // arrays.
                        download.add(name, account.list(name).deepCopy());
                    }
                    return StandInServer.send(response, callback, 200, download);
                }
                case "GET /api/session-token":
                    // Locks are taken account first, then this object, in that order.
                    synchronized (this) {
                        return StandInServer.send(response, callback, 200, account.session(++sessions));
                    }
                case "POST /api/sync/pass-token": {
                    JsonObject pass = new JsonObject();
                    String passToken = UUID.randomUUID().toString();
                    account.passTokens.add(passToken);
                    pass.addProperty("passToken", passToken);
                    return StandInServer.send(response, callback, 200, pass);
                }
                case "POST /api/sync/ids": {
                    JsonObject ids = JsonParser.parseString(body).getAsJsonObject();
                    if (!spend(account, ids)) {
                        return StandInServer.problem(response, callback, 400, "Bad Request", "Unknown or spent pass token");
                    }
                    // Each id list names records of the list at the same place to delete.
                    for (int i = 0; i < ID_LISTS.length; i++) {
                        Set<String> gone = new HashSet<>();
                        // A missing or null id list gives an empty set, which deletes nothing, yet
                        // the pass token has already been spent.
                        if (ids.get(ID_LISTS[i]) instanceof JsonArray) {
                            ids.getAsJsonArray(ID_LISTS[i]).forEach(id -> gone.add(id.getAsString()));
                        }
                        Account.removeWhere(account.list(Account.RECORD_LISTS[i]), "clientId", gone);
                    }
                    return StandInServer.send(response, callback, 204, null);
                }
                case "POST /api/sync/data": {
                    JsonObject data = JsonParser.parseString(body).getAsJsonObject();
                    if (!spend(account, data)) {
                        return StandInServer.problem(response, callback, 400, "Bad Request", "Unknown or spent pass token");
                    }
                    // A record replaces the one with the same clientId.
                    for (String name : Account.RECORD_LISTS) {
                        if (data.get(name) instanceof JsonArray) {
                            for (JsonElement record : data.getAsJsonArray(name)) {
                                JsonElement clientId = record.getAsJsonObject().get("clientId");
                                if (clientId != null && !clientId.isJsonNull()) {
                                    // Example: uploading a record with clientId "a" while two
                                    // stored records have "a" removes both and then appends the
                                    // new one. A record without a clientId is simply appended.
                                    Account.removeWhere(account.list(name), "clientId", Set.of(clientId.getAsString()));
                                }
                                account.list(name).add(record);
                            }
                        }
                    }
                    return StandInServer.send(response, callback, 204, null);
                }
                case "POST /api/devices":
                    // Duplicates are kept in order, and a body without trackReceiveId throws.
                    account.devices.add(JsonParser.parseString(body).getAsJsonObject().get("trackReceiveId").getAsString());
                    return StandInServer.send(response, callback, 204, null);
                default:
                    return StandInServer.problem(response, callback, 404, "Not Found", "No route for " + request.getMethod() + " " + path);
            }
        }
    }

    /**
     * Set.remove succeeds only once per token, so each pass token admits one upload, and resending
     * it gets 400.
     */
    private static boolean spend(Account account, JsonObject upload) {
        JsonElement passToken = upload.get("passToken");
        return passToken != null && !passToken.isJsonNull() && account.passTokens.remove(passToken.getAsString());
    }
}
