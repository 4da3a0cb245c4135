/*
 * Stores string values by key in the app's private SharedPreferences file named application. The
 * public static methods switch to the application context and delegate to private helpers on the
 * single INSTANCE. Each helper reopens the same file, so every caller reads and writes one shared
 * store whatever Context it passes.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesStore {
    public static final PreferencesStore INSTANCE = new PreferencesStore();

    private PreferencesStore() {
    }

    private final String readPref(Context context, String key) {
        // The default passed to getString is NullVoid's null, so an absent key yields null, and
        // SessionHelper relies on that to skip its block.
        return context.getSharedPreferences("application", Context.MODE_PRIVATE).getString(key, (String) (Object) NullVoid.getNothing());
    }

    private final void removePref(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("application", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(sharedPreferences);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure, so a following getValue already sees the change.
        edit.apply();
    }

    private final void writePref(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("application", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(sharedPreferences);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static final String getValue(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return INSTANCE.readPref(applicationContext, key);
    }

    public static final void removeValue(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        INSTANCE.removePref(applicationContext, key);
    }

    public static final void putValue(Context context, String key, String value) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // value must be non-null, so clearing a key goes through removeValue instead of storing
        // null.
        Intrinsics.checkNotNullParameter(value, "value");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        INSTANCE.writePref(applicationContext, key, value);
    }
}
