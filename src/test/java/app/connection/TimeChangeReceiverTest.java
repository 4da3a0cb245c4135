/*
 * Registers a TimeChangeReceiver and an AppearanceReceiver on the test application, sends one
 * system broadcast and records in order what their callbacks write. The refresh callback adds one
 * entry and the appearance callback adds a type and a value, so a passing run holds exactly three
 * entries with the refresh first. Each test calls broadcast once, because every call registers two
 * more receivers on the same application.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import receivers.AppearanceReceiver;

@RunWith(RobolectricTestRunner.class)
public class TimeChangeReceiverTest {
    private final List<String> seen = new ArrayList<>();

    /** Registers the time-change receiver and the appearance callback as MainApplication does, then broadcasts. */
    private void broadcast(String action) {
        Context context = RuntimeEnvironment.getApplication();
        new TimeChangeReceiver(context, () -> {
            seen.add("refresh");
            // Both callbacks are Kotlin function types, so these Java lambdas must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        }).register();
        new AppearanceReceiver((type, value) -> {
            seen.add(type);
            seen.add(value);
            return Unit.INSTANCE;
        }).register(context);

        context.sendBroadcast(new Intent(action));
        // Broadcasts are delivered on the main looper. Without this idle, seen would still be
        // empty when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timeSetRunsTheRefreshThenReachesTheAppearanceCallback() {
        broadcast(Intent.ACTION_TIME_CHANGED);

        assertEquals(3, seen.size());
        assertEquals("refresh", seen.get(0));
        assertEquals("time", seen.get(1));
        // The value is the moment of the change, as ISO-8601 text.
        assertTrue(java.time.Instant.parse(seen.get(2)).toEpochMilli() > 0);
    }

    @Test
    public void timeZoneChangeIsRegisteredAndReachesTheCallbackWithTheZoneId() {
        broadcast(Intent.ACTION_TIMEZONE_CHANGED);

        assertEquals(Arrays.asList("refresh", "timeZone", java.time.ZoneId.systemDefault().getId()), seen);
    }
}
