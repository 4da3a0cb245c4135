/*
 * Checks RecycleDispatcher.release. With false the object is recycled at once, with true it is
 * deferred to the main looper, and a release made while another recycle is running is deferred as
 * well. Each recyclable appends its name to one list, so the order shows which ran immediately and
 * which ran when the looper idled.
 */
package app.recycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecycleDispatcherTest {
    final List<String> recycled = new ArrayList<>();
    final RecycleDispatcher dispatcher = new RecycleDispatcher();

    Recyclable named(String name) {
        return () -> recycled.add(name);
    }

    @Test
    public void recyclesAtOnceUnlessAskedOrNested() {
        dispatcher.release(named("now"), false);
        assertEquals(List.of("now"), recycled);

        dispatcher.release(named("asked"), true);
        dispatcher.release(() -> {
            recycled.add("outer");
            dispatcher.release(named("nested"), false);
        }, false);
        // outer ran at once, but nested, released from inside it, waits with asked.
        assertEquals(List.of("now", "outer"), recycled);

        shadowOf(Looper.getMainLooper()).idle();
        // The deferred ones run in the order they were released.
        assertEquals(List.of("now", "outer", "asked", "nested"), recycled);
    }
}
