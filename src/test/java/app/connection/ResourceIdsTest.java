/*
 * Checks that the ids pinned in StringIds and StyleIds resolve to the app's conversation strings
 * and to the style entry AppTheme. A renamed or renumbered resource therefore fails here before
 * anything that uses these ids.
 */
package app.connection;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void pinnedIdsNameTheAppsStringsAndTheme() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("新会话", context.getString(StringIds.newConversationTitle));
        assertEquals(" 发起了新会话", context.getString(StringIds.newConversationMessage));
        assertEquals("style", context.getResources().getResourceTypeName(StyleIds.defaultStyleId));
        assertEquals("AppTheme", context.getResources().getResourceEntryName(StyleIds.defaultStyleId));
    }
}
