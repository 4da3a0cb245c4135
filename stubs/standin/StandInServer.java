// Stands in for the app's REST API server and its SignalR chat hub "opal", which cannot be had: one small
// Jetty process on this machine's loopback serving the API under /api (ApiStandIn), the hub under /opal
// (HubStandIn) and POST /admin/push. It keeps per access token what clients send, in memory, seeded only
// from the JSON data file given at its start (README, "Server stand-ins").
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Server server = new Server();
    private final ApiStandIn api = new ApiStandIn(accounts);
    private final HubStandIn hub = new HubStandIn(accounts.values());

    /** Arguments: [--port N] (default 8080) [--data FILE]. */
    public static void main(String[] args) throws Exception {
        int port = 8080;
        Path data = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--data")) {
                data = Path.of(args[i + 1]);
            }
        }
        StandInServer standIn = start(port, data);
        System.out.println("Stand-in on http://127.0.0.1:" + standIn.port() + " (API /api, hub /opal, POST /admin/push)");
        standIn.server.join();
    }

    /** Starts on the loopback address; port 0 takes a free port. The data file may be null. */
    public static StandInServer start(int port, Path data) throws Exception {
        StandInServer standIn = new StandInServer();
        if (data != null) {
            JsonObject seed = JsonParser.parseString(Files.readString(data)).getAsJsonObject().getAsJsonObject("accounts");
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                standIn.accounts.put(entry.getKey(), new Account(entry.getValue().getAsJsonObject()));
            }
        }
        standIn.listen(port);
        return standIn;
    }

    private void listen(int port) throws Exception {
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        connector.setPort(port);
        server.addConnector(connector);
        WebSocketUpgradeHandler upgrade = WebSocketUpgradeHandler.from(server, container -> container.addMapping("/opal", hub::upgrade));
        upgrade.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request request, Response response, Callback callback) throws Exception {
                String path = Request.getPathInContext(request);
                if (path.startsWith("/api/")) {
                    return api.handle(path, request, response, callback);
                } else if (path.equals("/opal/negotiate") && request.getMethod().equals("POST")) {
                    return hub.negotiate(request, response, callback);
                } else if (path.equals("/admin/push") && request.getMethod().equals("POST")) {
                    JsonObject body = JsonParser.parseString(Content.Source.asString(request)).getAsJsonObject();
                    int reached = push(body.get("accessToken").getAsString(), body.get("target").getAsString(),
                            body.getAsJsonObject("argument"));
                    JsonObject result = new JsonObject();
                    result.addProperty("connections", reached);
                    return send(response, callback, 200, result);
                }
                return problem(response, callback, 404, "Not Found", "No route for " + request.getMethod() + " " + path);
            }
        });
        server.setHandler(upgrade);
        server.start();
    }

    public int port() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public void stop() throws Exception {
        hub.stop();
        server.stop();
    }

    /** Device ids registered for the access token, in order. */
    public List<String> devices(String accessToken) {
        Account account = accounts.get(accessToken);
        synchronized (account) {
            return new ArrayList<>(account.devices);
        }
    }

    /**
     * Server-side events: stores the argument with the account (a channel notification, new channel or
     * new conversation) and pushes target(argument) to its connections that started the broadcast.
     * Returns how many connections it reached.
     */
    public int push(String accessToken, String target, JsonObject argument) {
        Account account = accounts.get(accessToken);
        if (account == null) {
            throw new IllegalArgumentException("Unknown access token");
        }
        return hub.push(account, target, argument);
    }

    /** The bearer token of the Authorization header, else the access_token query parameter. */
    static String token(Request request) {
        String header = request.getHeaders().get(HttpHeader.AUTHORIZATION);
        if (header != null && header.startsWith("Bearer ")) {
            return header.substring("Bearer ".length()).trim();
        }
        return Request.extractQueryParameters(request).getValue("access_token");
    }

    static boolean send(Response response, Callback callback, int status, JsonElement body) {
        response.setStatus(status);
        if (body == null) {
            callback.succeeded();
        } else {
            response.getHeaders().put(HttpHeader.CONTENT_TYPE, status < 400 ? "application/json" : "application/problem+json");
            Content.Sink.write(response, true, body.toString(), callback);
        }
        return true;
    }

    static boolean problem(Response response, Callback callback, int status, String title, String detail) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "about:blank");
        body.addProperty("title", title);
        body.addProperty("status", status);
        body.addProperty("detail", detail);
        return send(response, callback, status, body);
    }
}
