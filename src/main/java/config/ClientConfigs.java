/*
 * Wires a ClientConfig into an AppDatabase: a token provider that reads the config lazily is
 * wrapped in Kiota's bearer-token authentication and an OkHttp request adapter.
 */
package config;

import com.microsoft.kiota.authentication.AccessTokenProvider;
import com.microsoft.kiota.authentication.AllowedHostsValidator;
import com.microsoft.kiota.authentication.BaseBearerTokenAuthenticationProvider;
import com.microsoft.kiota.http.OkHttpRequestAdapter;

import java.net.URI;
import java.util.Map;

import database.AppDatabase;

public abstract class ClientConfigs {
    /**
     * Builds the API client on OkHttp. The token is read from the config on every request, so a
     * later setAccessToken applies to the next call; with no token no Authorization header is sent.
     */
    public static AppDatabase createDatabase(ClientConfig config) {
        AccessTokenProvider tokens = new AccessTokenProvider() {
            @Override
            public String getAuthorizationToken(URI uri, Map<String, Object> context) {
                String token = config.getAccessToken();
                // A null token becomes an empty string, so an unset token and an empty one are
                // handled alike.
                return token == null ? "" : token;
            }

            @Override
            public AllowedHostsValidator getAllowedHostsValidator() {
                // Built with no hosts, which Kiota's validator treats as allowing any host.
                return new AllowedHostsValidator();
            }
        };
        // The config is passed by reference, and the client also reads its base URL from it on
        // every request.
        return new AppDatabase(config, new OkHttpRequestAdapter(new BaseBearerTokenAuthenticationProvider(tokens)));
    }
}
