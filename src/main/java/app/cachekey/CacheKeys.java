/*
 * Turns cache keys into storage strings by hashing each key's text with SHA-1 and Base64;
 * toKeyString gives one string, toKeyStrings gives one per sub-key of a MultiCacheKey, and both go
 * through hashKey.
 */
package app.cachekey;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public abstract class CacheKeys {
    public static String toKeyString(CacheKey key) {
        try {
            if (key instanceof MultiCacheKey) {
                // Only the first sub-key is hashed; an empty key list makes get(0) throw
                // IndexOutOfBoundsException.
                return hashKey((CacheKey) ((MultiCacheKey) key).getKeys().get(0));
            }
            return hashKey(key);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this wrap only meets the checked-exception rule.
            throw new RuntimeException(e);
        }
    }

    public static List toKeyStrings(CacheKey key) {
        try {
            List list;
            if (key instanceof MultiCacheKey) {
                List keys = ((MultiCacheKey) key).getKeys();
                list = new ArrayList(keys.size());
                for (int i = 0; i < keys.size(); i++) {
                    list.add(hashKey((CacheKey) keys.get(i)));
                }
            } else {
                list = new ArrayList(1);
                // A resource key keeps its raw text here; every other path hashes.
                list.add(key.isResourceKey() ? key.getKey() : hashKey(key));
            }
            return list;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static String hashKey(CacheKey cacheKey) throws UnsupportedEncodingException {
        return com.facebook.common.util.SecureHashUtil.makeSHA1HashBase64(cacheKey.getKey().getBytes("UTF-8"));
    }
}
