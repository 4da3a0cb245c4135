/*
 * Loads drawable resources by id, trying the AppCompat loader first and falling back to the
 * framework ResourcesCompat path. A process-wide flag remembers when the AppCompat classes are
 * missing, so later calls go straight to the fallback.
 */
package app.animation.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class ResourceDrawables {
   /**
    * Set to false once, after a NoClassDefFoundError, and never reset; volatile so every thread
    * sees the change.
    */
   private static volatile boolean nativeResourcesEnabled = true;

   public static Drawable loadDrawable(Context context, int resId, Resources.Theme theme) {
      // Both contexts are the same here, so an IllegalStateException from the compat loader is
      // always rethrown.
      return loadDrawableInternal(context, context, resId, theme);
   }

   public static Drawable loadDrawableWithContext(Context context, Context resourceContext, int resId) {
      // With no theme, the compat loader uses resourceContext without wrapping it, and the
      // fallback uses resourceContext's own theme.
      return loadDrawableInternal(context, resourceContext, resId, null);
   }

   // Tries the compat loader first and falls back to the framework loader when it is unavailable
   // or the resource is not found.
   private static Drawable loadDrawableInternal(Context context, Context resourceContext, int resId, Resources.Theme theme) {
      if (nativeResourcesEnabled) {
         try {
            return loadAppCompatDrawable(resourceContext, resId, theme);
         } catch (NoClassDefFoundError e) {
            nativeResourcesEnabled = false;
         } catch (IllegalStateException e) {
            // When the resource context belongs to another package, ContextCompat loads the
            // drawable from that context; failures within the same package propagate.
            if (!context.getPackageName().equals(resourceContext.getPackageName())) {
               return ContextCompat.getDrawable(resourceContext, resId);
            }

            throw e;
         } catch (Resources.NotFoundException e) {
         }
      }

      if (theme == null) {
         theme = resourceContext.getTheme();
      }

      return loadFrameworkDrawable(resourceContext, resId, theme);
   }

   private static Drawable loadFrameworkDrawable(Context context, int resId, Resources.Theme theme) {
      return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
   }

   private static Drawable loadAppCompatDrawable(Context context, int resId, Resources.Theme theme) {
      Context themedContext = context;
      if (theme != null) {
         ContextThemeWrapper wrapper = new ContextThemeWrapper(context, theme);
         // This must run before the wrapper first creates its resources, because
         // ContextThemeWrapper rejects an override configuration after that point.
         wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
         themedContext = wrapper;
      }

      return AppCompatResources.getDrawable(themedContext, resId);
   }
}
