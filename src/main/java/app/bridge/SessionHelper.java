/*
 * Loads the stored access token and device id through PreferencesStore and passes both to a
 * caller-supplied block.
 */
package app.bridge;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class SessionHelper {
    // Runs the block only when both the access token and the device id are stored.
    public static final void withSession(Context context, Function2<? super String, ? super String, kotlin.Unit> block) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(block, "block");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        String accessToken = PreferencesStore.getValue(applicationContext, "application.accessToken");
        String deviceId = PreferencesStore.getValue(applicationContext, "application.deviceId");
        // When either value is absent the call just returns; nothing is thrown or returned, so
        // callers cannot tell the block was skipped. The block runs at most once, on the calling
        // thread.
        if (accessToken != null && deviceId != null) {
            block.invoke(accessToken, deviceId);
        }
    }
}
