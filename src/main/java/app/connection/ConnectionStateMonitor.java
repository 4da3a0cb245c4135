package app.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells the listener when the device's default network comes (Connected) and goes (Disconnected), from
 * the system's network callbacks once start has registered for them.
 */
public final class ConnectionStateMonitor {
    private final Context context;
    private final Function1<? super ConnectionState, Unit> listener;

    public ConnectionStateMonitor(Context context, Function1<? super ConnectionState, Unit> listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void start() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.invoke(ConnectionState.Connected);
            }

            @Override
            public void onLost(Network network) {
                listener.invoke(ConnectionState.Disconnected);
            }
        });
    }
}
