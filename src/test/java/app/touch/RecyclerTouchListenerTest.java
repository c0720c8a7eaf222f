/*
 * Robolectric tests for RecyclerTouchListener that dispatch real touch events to a RecyclerView of
 * three frame rows. The ClickListener callbacks are recorded in order: their labels in calls and
 * the row views passed to them in views. setUp builds the list, registers the listener as an item
 * touch listener and lays it out. tap() sends a down event, advances the main looper for the hold
 * time, then sends an up. A short hold must give a click, a hold past the long-press timeout must
 * give a long click, and touches below the rows must give nothing.
 */
package app.touch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FrameAdapter;
import app.resources.ResourceIds;
import com.bumptech.glide.Glide;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerTouchListenerTest {
    /**
     * Each callback appends "click n" or "long n" here, so comparing the exact list also proves
     * that no extra callback fired.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private RecyclerView list;
    private RecyclerTouchListener touchListener;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Three rows 100 px tall, so the screen below them is empty.
        list.setAdapter(new FrameAdapter(activity, Arrays.copyOf(ResourceIds.imageIds, 3), 200, 0));
        touchListener = new RecyclerTouchListener(activity, list, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                calls.add("click " + position);
                views.add(view);
            }

            @Override
            public void onLongClick(View view, int position) {
                calls.add("long " + position);
                views.add(view);
            }
        });
        list.addOnItemTouchListener(touchListener);
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void tapOnRowClicksWithItsViewAndPosition() {
        // y = 150 falls in the second 100 px row, which is position 1.
        tap(150, Duration.ZERO);
        assertEquals(Arrays.asList("click 1"), calls);
        assertSame(list.getChildAt(1), views.get(0));
    }

    @Test
    public void longPressOnRowLongClicks() {
        // Holding 100 ms past the long-press timeout lets the long press fire before the up event;
        // y = 250 lies in the third row. Only "long 2" is expected, so the up event after a long
        // press must not also click.
        tap(250, Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(Arrays.asList("long 2"), calls);
        assertSame(list.getChildAt(2), views.get(0));
    }

    @Test
    public void tapBelowTheRowsCallsNothing() {
        // The rows end at 300, so y = 400 hits no child, and neither a tap nor a long press there
        // may call back.
        tap(400, Duration.ZERO);
        tap(400, Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(Arrays.asList(), calls);
    }

    @Test
    public void interceptPassesEventsOn() {
        long now = SystemClock.uptimeMillis();
        // Calling onInterceptTouchEvent directly must still report the click on row 0 at y = 50
        // while returning false, so the list goes on handling the events itself.
        assertFalse(touchListener.onInterceptTouchEvent(list, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 50, 0)));
        assertFalse(touchListener.onInterceptTouchEvent(list, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 50, 0)));
        assertEquals(Arrays.asList("click 0"), calls);
    }

    /** Touches the list at (20, y), holds for the given time, then lets go. */
    private void tap(float y, Duration hold) {
        // The up event reuses this down time with a later event time, so the gesture sees the hold
        // as its length.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        // With Duration.ZERO, nothing advances and the up event follows at once, giving a plain
        // tap.
        shadowOf(getMainLooper()).idleFor(hold);
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 20, y, 0));
        // Runs any messages still queued after the up event, so callbacks posted by it have fired
        // before the assertions.
        shadowOf(getMainLooper()).idle();
    }
}
