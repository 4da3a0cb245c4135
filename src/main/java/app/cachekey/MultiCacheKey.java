/*
 * Groups several cache keys into one that stands for all of them: a URI match against any part
 * counts, while getKey and CacheKeys.toKeyString use only the first part.
 */
package app.cachekey;

import android.net.Uri;

import com.facebook.common.internal.Preconditions;

import java.util.List;

public class MultiCacheKey implements CacheKey {
    final List keys;

    public MultiCacheKey(List list) {
        this.keys = Preconditions.checkNotNull(list);
    }

    @Override
    public boolean containsUri(Uri uri) {
        for (int i = 0; i < this.keys.size(); i++) {
            // Stops at the first sub-key that matches; an empty list returns false.
            if (((CacheKey) this.keys.get(i)).containsUri(uri)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isResourceKey() {
        return false;
    }

    @Override
    public String getKey() {
        // An empty list throws IndexOutOfBoundsException here.
        return ((CacheKey) this.keys.get(0)).getKey();
    }

    public List getKeys() {
        return this.keys;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MultiCacheKey) {
            // Equality follows the list: the same keys in the same order.
            return this.keys.equals(((MultiCacheKey) obj).keys);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.keys.hashCode();
    }

    @Override
    public String toString() {
        return "MultiCacheKey:" + this.keys.toString();
    }
}
