package app.animated;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A drawable drawn from a bitmap it holds, which DrawableResource.initialize prepares for drawing.
 */
public abstract class BitmapBackedDrawable extends Drawable {
   public abstract Bitmap getBitmap();
}
