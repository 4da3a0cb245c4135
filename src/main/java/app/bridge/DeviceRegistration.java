package app.bridge;

import app.payload.TrackReceiveId;

import database.AppDatabase;

public abstract class DeviceRegistration {
    // Sends this device's id to the server with the client's current access token.
    public static void register(AppDatabase configStore, String deviceId) {
        TrackReceiveId body = new TrackReceiveId();
        body.setTrackReceiveId(deviceId);
        configStore.registerDevice(body);
    }
}
