/*
 * Checks that SessionHelper.withSession reads the stored access token and device id and passes
 * them to its block, and that it skips the block when one is missing. The values are first written
 * through PreferencesStore under the keys withSession reads.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records what the block receives. Since the list is read right after withSession returns, the
     * block must run before that call returns.
     */
    private List<Object> run() {
        List<Object> seen = new ArrayList<>();
        SessionHelper.withSession(context, (token, deviceId) -> {
            seen.add(token);
            seen.add(deviceId);
            // The block is a Kotlin function type returning Unit, which Java code must return
            // explicitly.
            return Unit.INSTANCE;
        });
        return seen;
    }

    @Test
    public void storedTokenAndDeviceIdReachTheBlockInThatOrder() {
        PreferencesStore.INSTANCE.putValue(context, "application.accessToken", "token-1");
        PreferencesStore.INSTANCE.putValue(context, "application.deviceId", "device-9");

        assertEquals(List.of("token-1", "device-9"), run());
    }

    @Test
    public void removedValueSkipsTheBlock() {
        PreferencesStore.INSTANCE.putValue(context, "application.accessToken", "token-1");
        PreferencesStore.INSTANCE.putValue(context, "application.deviceId", "device-9");
        PreferencesStore.INSTANCE.removeValue(context, "application.deviceId");

        assertTrue(run().isEmpty());
    }
}
