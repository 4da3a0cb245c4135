/*
 * Builds an API client around a new ClientConfig seeded with the given token, so later token
 * changes made elsewhere never reach it.
 */
package network;

import config.ClientConfig;
import config.ClientConfigs;
import database.AppDatabase;

public abstract class ApiClientFactory {
    /**
     * An API client of its own whose requests carry the given token.
     */
    public static AppDatabase create(AuthToken authToken) {
        ClientConfig config = new ClientConfig();
        config.setAccessToken(authToken.getToken());
        return ClientConfigs.createDatabase(config);
    }
}
