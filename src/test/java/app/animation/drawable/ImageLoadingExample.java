/*
 * Runs the cache key, the animated decoder and the placeholder lookup one after another and prints
 * what each yields. It asserts nothing, so it shows usage and output rather than checking them. It
 * borrows the parser list and the animated bytes from AnimatedImageDecoderTest, so changes there
 * change this output.
 */
package app.animation.drawable;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import com.renvarex.lemonapp.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.cachekey.CacheKeys;
import app.cachekey.UrlCacheKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The image-loading pieces used together, as an image loader would: a cache key for an image's
 * address, the animated decoder on a downloaded stream, and the app's placeholder drawable.
 * Not a test (surefire's default pattern skips it); run it with
 * {@code mvn -B test -Dtest=ImageLoadingExample}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadingExample {
    @Test
    public void run() throws IOException {
        UrlCacheKey key = new UrlCacheKey("https://example.com/img/anim.webp");
        // Prints the key itself next to the string CacheKeys derives from it, which CacheKeysTest
        // pins as a hash.
        System.out.println("cache key " + key + " -> " + CacheKeys.toKeyString(key));

        ResourceDecoder decoder = AnimatedImageDecoder.forInputStream(AnimatedImageDecoderTest.PARSERS, new LruArrayPool());
        InputStream stream = new ByteArrayInputStream(AnimatedImageDecoderTest.ANIMATED_WEBP);
        // Decoding runs only when handles() accepts the stream. The same stream then goes to
        // decode(), which relies on the header check leaving it readable from the start.
        if (decoder.handles(stream, new Options())) {
            Resource image = decoder.decode(stream, 2, 2, new Options());
            System.out.println("decoded " + image.get().getClass().getSimpleName() + ", " + image.getSize() + " bytes");
            // Hands the decoded resource back through recycle() once it has been printed.
            image.recycle();
        }

        Context context = RuntimeEnvironment.getApplication();
        // The drawable, loaded with the app theme, is wrapped by GenericDrawableResource.create,
        // which returns null for a null drawable.
        Resource placeholder = GenericDrawableResource.create(
                ResourceDrawables.loadDrawable(context, R.drawable.placeholder, context.getTheme()));
        System.out.println("placeholder " + placeholder.getResourceClass().getSimpleName() + ", " + placeholder.getSize() + " bytes");
    }
}
