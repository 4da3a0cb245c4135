/*
 * Holds the one piece of mutable client state, the token, and derives both base URLs from JVM
 * system properties each time they are asked for.
 */
package config;

/**
 * Settings of the API client: the access token its requests carry, and the server addresses. The
 * addresses are the system properties lemon.api.url and lemon.chat.url, read on every call, with the
 * addresses the code gives as defaults.
 */
public class ClientConfig {
    /**
     * volatile, so a token set on one thread is seen by requests built on another.
     */
    private volatile String accessToken;

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getBaseUrl() {
        // Nothing is cached, so changing the property takes effect on the next call.
        return System.getProperty("lemon.api.url", "http://localhost:8080");
    }

    /**
     * Base URL of the chat hub; the chat client appends "/opal".
     */
    public String getChatUrl() {
        return System.getProperty("lemon.chat.url", "https://realtime.example");
    }
}
