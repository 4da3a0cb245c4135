/*
 * Immutable holder of one token string, stored by the constructor without checks.
 */
package network;

/**
 * An access token handed to ApiClientFactory.
 */
public final class AuthToken {
    private final String token;

    public AuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
