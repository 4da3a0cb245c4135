/*
 * Pins the strings CacheKeys derives from a URL key, from a key built with true as its second
 * argument and from a MultiCacheKey of both. It also checks which of these keys match a Uri.
 */
package app.cachekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheKeysTest {
    // SHA-1 of each key string as URL-safe Base64, unpadded (openssl sha1 -binary | base64 | tr "+/" "-_" | tr -d "=").
    static final String URL_HASH = "qfa1Q8HNLdvFjO-7S2g_RXvQswU";
    static final String RES_HASH = "4GY60Ex9cdQgs19jgyoLK8VYccQ";

    final UrlCacheKey url = new UrlCacheKey("https://example.com/img/a.png?w=1");
    /**
     * With true here, toKeyStrings returns the raw string while toKeyString still returns its
     * hash.
     */
    final UrlCacheKey res = new UrlCacheKey("res:///12", true);
    final MultiCacheKey multi = new MultiCacheKey(Arrays.asList(res, url));

    @Test
    public void keyStrings() {
        assertEquals(URL_HASH, CacheKeys.toKeyString(url));
        assertEquals(Arrays.asList(URL_HASH), CacheKeys.toKeyStrings(url));
        assertEquals(RES_HASH, CacheKeys.toKeyString(res));
        assertEquals(Arrays.asList("res:///12"), CacheKeys.toKeyStrings(res));
        // A MultiCacheKey's single key string is its first key's hash. Its list holds every key's
        // hash in order, and this time the res key is hashed rather than raw.
        assertEquals(RES_HASH, CacheKeys.toKeyString(multi));
        assertEquals(Arrays.asList(RES_HASH, URL_HASH), CacheKeys.toKeyStrings(multi));
    }

    @Test
    public void containsUri() {
        Uri uri = Uri.parse("https://example.com/img/a.png");
        // The key's string carries a query and this Uri does not, yet the key matches.
        assertTrue(url.containsUri(uri));
        assertFalse(res.containsUri(uri));
        assertTrue(multi.containsUri(uri));
        assertFalse(multi.containsUri(Uri.parse("https://example.com/img/b.png")));
    }
}
