/*
 * Wraps one non-null URL string as a cache key, with a flag telling CacheKeys.toKeyStrings to use
 * the URL unhashed.
 */
package app.cachekey;

import android.net.Uri;

import com.facebook.common.internal.Preconditions;

public class UrlCacheKey implements CacheKey {
    final boolean resourceKey;
    final String url;

    public UrlCacheKey(String url) {
        this(url, false);
    }

    @Override
    public boolean containsUri(Uri uri) {
        // A substring test, so a key matches any URI whose text appears inside its URL, not only
        // an exact one.
        return this.url.contains(uri.toString());
    }

    @Override
    public boolean isResourceKey() {
        return this.resourceKey;
    }

    @Override
    public String getKey() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UrlCacheKey) {
            // The resourceKey flag is left out of equality and hashCode, so two keys differing
            // only in it are equal.
            return this.url.equals(((UrlCacheKey) obj).url);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return this.url;
    }

    public UrlCacheKey(String url, boolean resourceKey) {
        this.url = Preconditions.checkNotNull(url);
        this.resourceKey = resourceKey;
    }
}
