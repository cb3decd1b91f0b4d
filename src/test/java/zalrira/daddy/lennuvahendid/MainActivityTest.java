/*
 * Robolectric tests for MainActivity that send it synthetic touch events and check which picture
 * resource it shows and what toast appears. All helpers share the one activity field, and each
 * test calls shown() first so the picture has loaded before any touch.
 */
package zalrira.daddy.lennuvahendid;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    int shown() throws Exception {
        // Idles the main looper up to 500 times, 10 ms apart (about five seconds), until the
        // picture view has a drawable.
        for (int i = 0; i < 500 && a.pic.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(a.pic.getDrawable()).getCreatedFromResId();
    }

    void touch(long t, int dt, int action, float x) {
        // The down time is t and the event time is t+dt; y is always 100.
        a.onTouchEvent(obtain(t, t + dt, action, x, 100, 0));
    }

    void fling() {
        long t = SystemClock.uptimeMillis();
        touch(t, 0, ACTION_DOWN, 100);
        // x goes 100, 300, 500 over 20 ms, a fast swipe.
        touch(t, 10, ACTION_MOVE, 300);
        touch(t, 20, ACTION_UP, 500);
    }

    @Test
    public void startShowsOneOfTheAppsOwnPictures() throws Exception {
        assertEquals(a.newID, shown());
        assertEquals(3, a.names.size());
        assertTrue(a.names.containsAll(Arrays.asList("lennuk", "helikopter", "ohupall")));
    }

    @Test
    public void flingShowsThePictureNewPicChose() throws Exception {
        shown();
        // Zeroing newID means the assertion passes only if the fling picks a new id.
        a.newID = 0;
        fling();
        assertEquals(a.newID, shown());
    }

    void longPress() {
        touch(SystemClock.uptimeMillis(), 0, ACTION_DOWN, 100);
        // Advancing the looper one second lets the pending long-press callback fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void longPressToastsTheShownPicturesName() throws Exception {
        String entry = a.getResources().getResourceEntryName(shown());
        longPress();
        assertEquals(entry.replace("1", ""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touchBeforeLoadingChangesNothing() throws Exception {
        int first = shown();
        // Emptying ids and names makes the activity look unloaded.
        a.ids.clear();
        a.names.clear();
        fling();
        longPress();
        assertEquals(first, shown());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
