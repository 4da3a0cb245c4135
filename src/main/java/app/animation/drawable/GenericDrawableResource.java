/*
 * Wraps an arbitrary drawable as a Glide resource that has nothing to release.
 */
package app.animation.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class GenericDrawableResource extends DrawableResource {
   private GenericDrawableResource(Drawable drawable) {
      super(drawable);
   }

   static Resource create(Drawable drawable) {
      GenericDrawableResource resource;
      // Null input yields a null resource instead of reaching the superclass null check.
      if (drawable != null) {
         resource = new GenericDrawableResource(drawable);
      } else {
         resource = null;
      }

      return resource;
   }

   @Override
   public Class getResourceClass() {
      return this.drawable.getClass();
   }

   @Override
   public int getSize() {
      // Intrinsic sizes are -1 when undefined: -1×-1×4 gives 4, and -1×100×4 gives -400, which is
      // clamped to 1.
      return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
   }

   @Override
   public void recycle() {
   }
}
