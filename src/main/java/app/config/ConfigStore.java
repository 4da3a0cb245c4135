package app.config;

import app.payload.SessionToken;

/**
 * Where the chat client's session token comes from (the API client implements it).
 */
public interface ConfigStore {
    SessionToken fetchSessionToken();
}
