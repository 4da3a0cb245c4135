/*
 * Lets Glide decode animated WebP, and animated AVIF on newer API levels, into
 * AnimatedImageDrawable resources through the platform ImageDecoder. Each static factory wraps a
 * fresh core instance in a ResourceDecoder for either ByteBuffer or InputStream sources. Each
 * wrapper's handles() checks the header type with the configured parsers, and its decode() builds
 * an ImageDecoder.Source and calls decodeAnimated. The stream path first reads the whole stream
 * into a ByteBuffer. Results are wrapped in a Resource that estimates its byte size and stops the
 * animation on recycle.
 */
package app.animation.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;

public final class AnimatedImageDecoder {
   /**
    * Only the stream path passes this pool on, to the header-type lookup.
    */
   private final ArrayPool arrayPool;
   /**
    * Header parsers that ImageHeaderParserUtils.getType consults to classify the source format; a
    * raw List, so element types are not checked here.
    */
   private final List parsers;

   private AnimatedImageDecoder(List parsers, ArrayPool arrayPool) {
      this.parsers = parsers;
      this.arrayPool = arrayPool;
   }

   /**
    * The returned decoder accepts only ByteBuffer sources.
    */
   public static ResourceDecoder forByteBuffer(List parsers, ArrayPool arrayPool) {
      return new BufferAnimatedDecoder(new AnimatedImageDecoder(parsers, arrayPool));
   }

   /**
    * Same as forByteBuffer, but the returned decoder accepts only InputStream sources.
    */
   public static ResourceDecoder forInputStream(List parsers, ArrayPool arrayPool) {
      return new StreamAnimatedDecoder(new AnimatedImageDecoder(parsers, arrayPool));
   }

   /**
    * Shared by both wrappers. DefaultOnHeaderDecodedListener receives the requested width, height
    * and options and configures the ImageDecoder once the header is read.
    */
   Resource decodeAnimated(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
      Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
      // A drawable that is not animated becomes an IOException instead of being returned, so this
      // path only ever yields AnimatedImageDrawable resources.
      if (drawable instanceof AnimatedImageDrawable) {
         return new AnimatedImageDecoder.AnimatedImageDrawableResource((AnimatedImageDrawable)drawable);
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Received unexpected drawable type for animated image, failing: ");
         message.append(drawable);
         throw new IOException(message.toString());
      }
   }

   /**
    * Reads only the header; a format the parsers do not recognise yields false.
    */
   boolean isAnimatedBuffer(ByteBuffer buffer) throws IOException {
      return this.isAnimatedType(ImageHeaderParserUtils.getType(this.parsers, buffer));
   }

   /**
    * getType reads header bytes from the stream itself, using buffers from arrayPool.
    */
   boolean isAnimatedStream(InputStream stream) throws IOException {
      return this.isAnimatedType(ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool));
   }

   // Animated WebP is always handled; animated AVIF only from API 31 on.
   private boolean isAnimatedType(ImageHeaderParser.ImageType type) {
      boolean animated;
      // Example: ANIMATED_AVIF on API 30 makes both clauses true, so the result is false; on API
      // 31 the second clause is false, so the result is true.
      if (type != ImageHeaderParser.ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || type != ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
         animated = false;
      } else {
         animated = true;
      }

      return animated;
   }

   /**
    * get() returns the same drawable instance on every call.
    */
   private static final class AnimatedImageDrawableResource implements Resource {
      private final AnimatedImageDrawable drawable;

      AnimatedImageDrawableResource(AnimatedImageDrawable drawable) {
         this.drawable = drawable;
      }

      @Override
      public Class getResourceClass() {
         // Reports the general Drawable class even though get() returns the AnimatedImageDrawable
         // subtype.
         return Drawable.class;
      }

      @Override
      public int getSize() {
         // Intrinsic width × height × 4 bytes (ARGB_8888) × 2. A 100×100 animation counts as
         // 80,000 bytes.
         return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
      }

      @Override
      public void recycle() {
         // Halts playback and removes every registered animation callback, so none fires after
         // release.
         this.drawable.stop();
         this.drawable.clearAnimationCallbacks();
      }

      @Override
      public AnimatedImageDrawable get() {
         return this.drawable;
      }
   }

   /**
    * Both entry points cast source to ByteBuffer, so any other source type throws
    * ClassCastException.
    */
   private static final class BufferAnimatedDecoder implements ResourceDecoder {
      private final AnimatedImageDecoder decoder;

      BufferAnimatedDecoder(AnimatedImageDecoder decoder) {
         this.decoder = decoder;
      }

      @Override
      public Resource decode(Object source, int width, int height, Options options) throws IOException {
         return this.decodeBuffer((ByteBuffer)source, width, height, options);
      }

      @Override
      public boolean handles(Object source, Options options) throws IOException {
         return this.canDecodeBuffer((ByteBuffer)source, options);
      }

      public boolean canDecodeBuffer(ByteBuffer buffer, Options options) throws IOException {
         return this.decoder.isAnimatedBuffer(buffer);
      }

      public Resource decodeBuffer(ByteBuffer buffer, int width, int height, Options options) throws IOException {
         ImageDecoder.Source source = ImageDecoder.createSource(buffer);
         return this.decoder.decodeAnimated(source, width, height, options);
      }
   }

   /**
    * Both entry points cast source to InputStream, so any other source type throws
    * ClassCastException.
    */
   private static final class StreamAnimatedDecoder implements ResourceDecoder {
      private final AnimatedImageDecoder decoder;

      StreamAnimatedDecoder(AnimatedImageDecoder decoder) {
         this.decoder = decoder;
      }

      @Override
      public Resource decode(Object source, int width, int height, Options options) throws IOException {
         return this.decodeStream((InputStream)source, width, height, options);
      }

      @Override
      public boolean handles(Object source, Options options) throws IOException {
         return this.canDecodeStream((InputStream)source, options);
      }

      public boolean canDecodeStream(InputStream stream, Options options) throws IOException {
         return this.decoder.isAnimatedStream(stream);
      }

      public Resource decodeStream(InputStream stream, int width, int height, Options options) throws IOException {
         // ByteBufferUtil.fromStream reads the stream to its end into one buffer, so the whole
         // encoded image is held in memory while it decodes.
         ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream(stream));
         return this.decoder.decodeAnimated(source, width, height, options);
      }
   }
}
