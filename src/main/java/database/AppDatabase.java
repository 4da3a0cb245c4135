/*
 * Builds each request by hand and sends it through the Kiota RequestAdapter. request() joins the
 * config's base URL with a fixed path, asks for JSON and serializes any body as JSON. send parses
 * a typed response through the given factory, while sendPrimitive with Void discards the body.
 * JSON serializers are registered in the constructor, before any request can be built, and every
 * call shares one error map.
 */
package database;

import app.config.ConfigStore;
import app.payload.MedicationSync;
import app.payload.PassToken;
import app.payload.ProblemDetails;
import app.payload.SessionToken;
import app.payload.SyncIdRequest;
import app.payload.SyncRequest;
import app.payload.TrackReceiveId;

import com.microsoft.kiota.ApiClientBuilder;
import com.microsoft.kiota.HttpMethod;
import com.microsoft.kiota.RequestAdapter;
import com.microsoft.kiota.RequestInformation;
import com.microsoft.kiota.serialization.JsonParseNodeFactory;
import com.microsoft.kiota.serialization.JsonSerializationWriterFactory;
import com.microsoft.kiota.serialization.Parsable;
import com.microsoft.kiota.serialization.ParsableFactory;

import java.net.URI;
import java.util.HashMap;

import config.ClientConfig;

/**
 * The API client (Kiota). Every request goes to the config's base URL and carries its access token
 * as a bearer token; any failed status is thrown as the ProblemDetails the server sent.
 */
public class AppDatabase implements ConfigStore {
    private final ClientConfig config;
    private final RequestAdapter adapter;
    private final HashMap<String, ParsableFactory<? extends Parsable>> errors = new HashMap<>();

    public AppDatabase(ClientConfig config, RequestAdapter adapter) {
        // Registers JSON writing and parsing in Kiota's global registries; body serialization and
        // response parsing both depend on them.
        ApiClientBuilder.registerDefaultSerializer(JsonSerializationWriterFactory::new);
        ApiClientBuilder.registerDefaultDeserializer(JsonParseNodeFactory::new);
        this.config = config;
        this.adapter = adapter;
        // "XXX" is Kiota's catch-all error-code key, and no narrower key is registered, so it
        // covers every failing status.
        this.errors.put("XXX", ProblemDetails::create);
    }

    /**
     * The records the server holds for this token (the initial download).
     */
    public MedicationSync fetchMedicationSync() {
        return adapter.send(request(HttpMethod.GET, "/api/medications/sync", null), errors, MedicationSync::create);
    }

    /**
     * The chat hub's session token for this token.
     */
    @Override
    public SessionToken fetchSessionToken() {
        return adapter.send(request(HttpMethod.GET, "/api/session-token", null), errors, SessionToken::create);
    }

    /**
     * A fresh pass token; each upload spends one.
     */
    public PassToken requestPassToken() {
        // A POST with no body; the reply is parsed by PassToken::create.
        return adapter.send(request(HttpMethod.POST, "/api/sync/pass-token", null), errors, PassToken::create);
    }

    public void sendSyncIds(SyncIdRequest body) {
        // With Void.class the response body is not parsed; success is simply that no exception was
        // thrown.
        adapter.sendPrimitive(request(HttpMethod.POST, "/api/sync/ids", body), errors, Void.class);
    }

    public void sendSyncData(SyncRequest body) {
        adapter.sendPrimitive(request(HttpMethod.POST, "/api/sync/data", body), errors, Void.class);
    }

    public void registerDevice(TrackReceiveId body) {
        adapter.sendPrimitive(request(HttpMethod.POST, "/api/devices", body), errors, Void.class);
    }

    private RequestInformation request(HttpMethod method, String path, Parsable body) {
        RequestInformation info = new RequestInformation();
        info.httpMethod = method;
        // The base URL is read on each request, so a changed lemon.api.url applies from the next
        // call.
        info.setUri(URI.create(config.getBaseUrl() + path));
        info.headers.tryAdd("Accept", "application/json");
        // GETs and the pass-token POST pass null and so get no content and no Content-Type.
        if (body != null) {
            info.setContentFromParsable(adapter, "application/json", body);
        }
        return info;
    }
}
