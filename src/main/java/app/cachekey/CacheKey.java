package app.cachekey;

import android.net.Uri;

/**
 * A key for a cached image: its key string, whether that string is a resource key, and whether it
 * stands for a given uri.
 */
public interface CacheKey {
    boolean containsUri(Uri uri);

    boolean isResourceKey();

    String getKey();
}
