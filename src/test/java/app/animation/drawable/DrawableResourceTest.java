/*
 * Checks DrawableResource and GenericDrawableResource on real bitmaps. get() hands out a new
 * Drawable over the same bitmap, and initialize() reaches that bitmap. create() maps null to null
 * and sizes a resource by its bitmap, with one byte as the floor.
 */
package app.animation.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics: real bitmaps, whose prepareToDraw() checks that the bitmap is not recycled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableResourceTest {
    @Test
    public void getCopiesAndInitializePreparesTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        DrawableResource resource = (DrawableResource) GenericDrawableResource.create(drawable);

        Drawable copy = resource.get();
        // The copy is a different object but holds the very same bitmap, so no pixels are
        // duplicated.
        assertNotSame(drawable, copy);
        assertSame(bitmap, ((BitmapDrawable) copy).getBitmap());

        resource.initialize();
        // prepareToDraw() refuses a recycled bitmap, which shows initialize() reached it.
        bitmap.recycle();
        assertThrows(IllegalStateException.class, resource::initialize);
    }

    @Test
    public void genericResourceIsNullForNullAndAtLeastOneByte() {
        assertNull(GenericDrawableResource.create(null));
        // A ShapeDrawable has no bitmap, yet its size is 1 rather than 0.
        assertEquals(1, GenericDrawableResource.create(new ShapeDrawable()).getSize());
        Bitmap bitmap = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        // 2 x 3 pixels at the four bytes a pixel that ARGB_8888 uses give 24.
        assertEquals(2 * 3 * 4, GenericDrawableResource.create(new BitmapDrawable(null, bitmap)).getSize());
    }
}
