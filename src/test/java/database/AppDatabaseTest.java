/*
 * Checks the client library's HTTP calls and the SignalR hub against a StandInServer loaded from
 * the sample data file. Each test builds a ConfigStore from a ClientConfig holding an access
 * token. That store registers devices, fetches session tokens, or raises ProblemDetails on an
 * error. The hub test trades the access token for a session token and uses it to open a WebSocket
 * connection.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.bridge.DeviceRegistration;
import app.config.ConfigStore;
import app.payload.ProblemDetails;

import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.TransportEnum;
import com.renvarex.lemonapp.core.chat.models.requests.GetConversationMessagesRequest;
import com.renvarex.lemonapp.core.chat.models.requests.SendMessageRequest;
import com.renvarex.lemonapp.core.chat.models.results.GetConversationMessagesResult;
import com.renvarex.lemonapp.core.chat.models.results.SendMessageResult;

import config.ClientConfig;
import config.ClientConfigs;
import io.reactivex.rxjava3.core.Single;

import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private static final String TOKEN = "sample-access-token";
    private StandInServer server;
    private final ClientConfig config = new ClientConfig();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server choose a free port, which port() then reports for the base URL.
        server = StandInServer.start(0, Path.of("stubs/standin/sample-data.json"));
        System.setProperty("lemon.api.url", "http://127.0.0.1:" + server.port());
        config.setAccessToken(TOKEN);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void registerSendsTheDeviceIdWithTheAccessToken() {
        DeviceRegistration.register(ClientConfigs.createDatabase(config), "device-9");

        // The server records the device ids it receives per access token, so this shows the id
        // arrived together with TOKEN.
        assertEquals(List.of("device-9"), server.devices(TOKEN));
    }

    @Test
    public void wrongAccessTokenComesBackAsProblemDetails() {
        config.setAccessToken("wrong-token");
        ConfigStore store = ClientConfigs.createDatabase(config);

        // A rejected token surfaces as a thrown ProblemDetails carrying the server's status and
        // title, not as a returned value.
        ProblemDetails problem = assertThrows(ProblemDetails.class, store::fetchSessionToken);
        assertEquals(401, problem.getResponseStatusCode());
        assertEquals("Unauthorized", problem.getTitle());
    }

    @Test
    public void issuedSessionTokenOpensTheHubForSendingAndReadingMessages() {
        ConfigStore store = ClientConfigs.createDatabase(config);
        String sessionToken = store.fetchSessionToken().getToken();
        // The hub authenticates with the issued session token rather than the access token, over
        // WebSockets only.
        HubConnection hub = HubConnectionBuilder.create("http://127.0.0.1:" + server.port() + "/opal")
                .withAccessTokenProvider(Single.just(sessionToken))
                .withTransport(TransportEnum.WEBSOCKETS)
                .build();
        hub.start().blockingAwait();
        try {
            SendMessageResult sent = hub.invoke(SendMessageResult.class, "SendMessage",
                    new SendMessageRequest("Feeling better", "conversation-1", 0, "Text", null)).blockingGet();
            GetConversationMessagesResult page = hub.invoke(GetConversationMessagesResult.class, "GetConversationMessages",
                    new GetConversationMessagesRequest("conversation-1", null, 1)).blockingGet();

            // The page read back holds exactly the message just sent, equal to the one returned by
            // SendMessage.
            assertEquals(List.of(sent.getMessage()), page.getItems());
            assertEquals("Feeling better", sent.getMessage().getContent());
        } finally {
            // The hub is stopped in finally, so a failed assertion does not leave its connection
            // open.
            hub.stop().blockingAwait();
        }
    }
}
