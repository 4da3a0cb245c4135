/*
 * Checks the animated decoder in its ByteBuffer and InputStream forms against two fixed WebP
 * images. The animated one must be accepted and decoded into an AnimatedImageDrawable. The still
 * one must be refused by handles() and rejected with an IOException if decoded anyway. Every
 * decoder gets the same single-parser list and a fresh LruArrayPool.
 */
package app.animation.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimatedImageDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Real decoding: Robolectric's native graphics decode WebP with Android's own codecs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedImageDecoderTest {
    /** A 2x2 lossless WebP of two frames (red, then blue), made with img2webp. */
    static final byte[] ANIMATED_WEBP = HexFormat.of().parseHex("524946468400000057454250565038580a00000002000000010000010000414e494d"
            + "06000000ffffffff0000414e4d4628000000000000000000010000010000640000025650384c0f0000002f01400000"
            + "0710fd8ffe0722a2ff0100414e4d4628000000000000000000010000010000640000005650384c0f0000002f014000"
            + "000710d1fffe0722a2ff0100");
    /** The red frame alone, as a still WebP. */
    static final byte[] STILL_WEBP = HexFormat.of().parseHex("524946461c000000574542505650384c0f0000002f014000000710fd8ffe0722a2ff0100");
    /**
     * Shared with ImageLoadingExample, which builds its decoder the same way.
     */
    static final List PARSERS = Collections.singletonList(new DefaultImageHeaderParser());

    @Test
    public void decodesAnimatedWebpFromBufferAndStream() throws IOException {
        Options options = new Options();
        ResourceDecoder buffers = AnimatedImageDecoder.forByteBuffer(PARSERS, new LruArrayPool());
        // Each call wraps the bytes anew, so the check in handles() can't move the position that
        // decode() then starts from.
        assertTrue(buffers.handles(ByteBuffer.wrap(ANIMATED_WEBP), options));
        Resource fromBuffer = buffers.decode(ByteBuffer.wrap(ANIMATED_WEBP), 2, 2, options);
        assertTrue(fromBuffer.get() instanceof AnimatedImageDrawable);
        // The expected size is 2 * 2 * 4 * 2 = 32: two 2x2 frames at four bytes a pixel. A change
        // in how frames are counted shows up here.
        assertEquals(2 * 2 * 4 * 2, fromBuffer.getSize());

        ResourceDecoder streams = AnimatedImageDecoder.forInputStream(PARSERS, new LruArrayPool());
        InputStream stream = new ByteArrayInputStream(ANIMATED_WEBP);
        // Unlike the buffer case, one stream goes to handles() and then to decode(). The header
        // check must therefore leave it readable from the start; ByteArrayInputStream supports
        // mark and reset.
        assertTrue(streams.handles(stream, options));
        Resource fromStream = streams.decode(stream, 2, 2, options);
        assertEquals(2, ((AnimatedImageDrawable) fromStream.get()).getIntrinsicWidth());
    }

    @Test
    public void declinesAndFailsOnAStillImage() throws IOException {
        Options options = new Options();
        ResourceDecoder buffers = AnimatedImageDecoder.forByteBuffer(PARSERS, new LruArrayPool());
        assertFalse(buffers.handles(ByteBuffer.wrap(STILL_WEBP), options));
        assertFalse(AnimatedImageDecoder.forInputStream(PARSERS, new LruArrayPool())
                .handles(new ByteArrayInputStream(STILL_WEBP), options));
        // decode() is called without handles() first, and the decoder reports the wrong drawable
        // type by throwing rather than by returning null.
        IOException e = assertThrows(IOException.class, () -> buffers.decode(ByteBuffer.wrap(STILL_WEBP), 2, 2, options));
        assertTrue(e.getMessage().startsWith("Received unexpected drawable type"));
    }
}
