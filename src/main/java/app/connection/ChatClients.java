/*
 * Keeps one process-wide configuration, the database that ClientConfigs builds from it, and the
 * chat client as static fields that callers reach through the three getters.
 */
package app.connection;

import com.renvarex.lemonapp.core.chat.OpalClient;

import config.ClientConfig;
import config.ClientConfigs;
import database.AppDatabase;

public abstract class ChatClients {
    /**
     * This field must stay first, because static fields initialize in textual order and the two
     * fields below read it.
     */
    private final static ClientConfig config = new ClientConfig();
    private final static AppDatabase configStore = ClientConfigs.createDatabase(config);

    /**
     * Built once when the class loads, with the chat URL setting (ClientConfig.getChatUrl).
     */
    public static final OpalClient client = OpalClient.Companion
            .createOpalClient()
            .withUrl(config.getChatUrl());

    public static ClientConfig getConfig() {
        return config;
    }

    public static OpalClient getClient() {
        return client;
    }

    public static AppDatabase getConfigStore() {
        return configStore;
    }
}
