/*
 * Runs one stopwatch session on a paused main looper, moving the clock by hand and running single
 * ticks. It checks that elapsed time adds up across pauses, that a lap copies the shown time, and
 * that reset works only while stopped and clears both time and laps. It also checks that
 * destroying the screen leaves no tick queued.
 */
package in.talvetra.ceramictools;

import static in.talvetra.ceramictools.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {

    /** Lets time pass and runs the stopwatch's next tick, which posts itself again at once. */
    private static void tick(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        // One task, not idle: while the watch runs, a tick that posts itself again at once would
        // keep idle from ever finishing.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void sumsPausedSegmentsListsLapsResetsOnlyWhenStoppedAndStopsWhenLeft() {
        // Views that change schedule a frame, which the host would otherwise let take 15 ms.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        ActivityController<? extends Activity> controller =
                Screens.controller(Screens.pick(R.id.btn_stopwatch)).setup();
        StopwatchActivity screen = (StopwatchActivity) controller.get();
        View start = screen.findViewById(R.id.button);
        View pause = screen.findViewById(R.id.button2);
        View reset = screen.findViewById(R.id.button3);
        ListView laps = screen.findViewById(R.id.listview1);

        start.performClick();
        // While running, both Start and Reset are disabled.
        assertFalse(reset.isEnabled());
        assertFalse(start.isEnabled());
        tick(60000);
        pause.performClick();
        // A second pause adds nothing more.
        pause.performClick();
        assertTrue(reset.isEnabled());
        assertTrue(start.isEnabled());
        // Stopped, the screen can draw the frames that its changes asked for.
        shadowOf(Looper.getMainLooper()).idle();
        start.performClick();
        tick(15234);
        pause.performClick();
        // 60000 + 15234 = 75234 ms, shown as minutes:seconds:milliseconds.
        assertEquals("1:15:234", text(screen, R.id.textView));

        screen.findViewById(R.id.button4).performClick();
        assertEquals(1, laps.getAdapter().getCount());
        assertEquals("1:15:234", laps.getAdapter().getItem(0));

        // Enabled since the watch is paused; it clears both the time and the lap list.
        reset.performClick();
        assertEquals("00:00:00", text(screen, R.id.textView));
        assertEquals(0, laps.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        start.performClick();
        tick(500);
        // Only 500 ms shows, so reset also dropped the 75234 ms summed before it.
        assertEquals("0:00:500", text(screen, R.id.textView));

        controller.pause().stop().destroy();
        // handler and runnable are read directly, so the activity must keep them visible to this
        // package.
        assertFalse(screen.handler.hasCallbacks(screen.runnable));
    }
}
