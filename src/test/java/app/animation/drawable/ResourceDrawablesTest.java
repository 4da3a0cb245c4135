/*
 * Pins what the app's placeholder drawable inflates to: a GradientDrawable with one fixed solid
 * color and an intrinsic width of 4. Editing that resource means editing these values.
 */
package app.animation.drawable;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.renvarex.lemonapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceDrawablesTest {
    @Test
    public void loadsTheAppsDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        // Loaded with the application's own theme, as ImageLoadingExample does.
        Drawable drawable = ResourceDrawables.loadDrawable(context, R.drawable.placeholder, context.getTheme());
        assertEquals(0xFFFFCC00, ((GradientDrawable) drawable).getColor().getDefaultColor());
        assertEquals(4, drawable.getIntrinsicWidth());
    }
}
