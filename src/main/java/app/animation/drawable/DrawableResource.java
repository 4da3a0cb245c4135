/*
 * Base Glide resource that holds one non-null Drawable. get() hands out a fresh copy from the
 * constant state when one exists, and initialize() prepares the backing bitmap for drawing when
 * the drawable is bitmap-based.
 */
package app.animation.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.animated.BitmapBackedDrawable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource implements Resource, Initializable {
   protected final Drawable drawable;

   public DrawableResource(Drawable drawable) {
      // A null drawable throws NullPointerException here.
      this.drawable = Preconditions.checkNotNull(drawable);
   }

   // Returns a new instance from the constant state when there is one.
   @Override
   public final Drawable get() {
      Drawable.ConstantState state = this.drawable.getConstantState();
      Drawable result;
      if (state == null) {
         result = this.drawable;
      } else {
         result = state.newDrawable();
      }

      return result;
   }

   @Override
   public void initialize() {
      Drawable current = this.drawable;
      Bitmap bitmap;
      // Only BitmapDrawable and BitmapBackedDrawable provide a bitmap; any other drawable skips
      // prepareToDraw.
      if (current instanceof BitmapDrawable) {
         bitmap = ((BitmapDrawable)current).getBitmap();
      } else {
         if (!(current instanceof BitmapBackedDrawable)) {
            return;
         }

         bitmap = ((BitmapBackedDrawable)current).getBitmap();
      }

      bitmap.prepareToDraw();
   }
}
