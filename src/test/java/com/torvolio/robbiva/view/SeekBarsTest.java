/*
 * Robolectric tests that give the app's two slider views an exact size and layout, then drive them
 * with synthetic single-pointer touches. layout() fixes the view's size so that the thumb bounds
 * and the travel it can cover are known numbers. touch() builds each event and dispatches it. The
 * first test checks the order of the horizontal bar's tracking callbacks. The second test checks
 * that the vertical bar clamps at both ends and places its thumb from progress.
 */
package com.torvolio.robbiva.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.torvolio.robbiva.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own slider views under a finger: the horizontal bar that is taken by its thumb, and
 * the vertical bar that maps its travel onto a value range.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekBarsTest {
    /**
     * The theme wrapper lets the views resolve the app theme's attributes when they are built
     * outside an activity.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void thumbDraggedAndReleasedEndsTheTracking() {
        MySeekBar bar = new MySeekBar(context);
        List<String> events = new ArrayList<>();
        bar.setOnMySeekBarChangeListener(new MySeekBar.OnMySeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, float progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                events.add("start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                events.add("stop");
            }
        });
        layout(bar, 400, 100);
        Rect thumb = bar.getThumb().getBounds();

        // Pressing on the thumb's right edge at its vertical centre lands the touch on the thumb,
        // which is what starts tracking.
        touch(bar, MotionEvent.ACTION_DOWN, thumb.right, thumb.centerY());
        touch(bar, MotionEvent.ACTION_MOVE, thumb.right + 100, thumb.centerY());
        touch(bar, MotionEvent.ACTION_UP, thumb.right + 100, thumb.centerY());

        assertEquals(Arrays.asList("start", "stop"), events);
        // Once the finger is lifted, the bar must no longer be pressed, as well as having reported
        // stop.
        assertFalse(bar.isPressed());
    }

    @Test
    public void verticalBarSpansItsRangeFromTopToBottom() {
        MyVerticalSeekBar bar = new MyVerticalSeekBar(context);
        bar.setValueRange(0, 100);
        layout(bar, 48, 200);
        View thumb = bar.findViewById(R.id.iv_thumb);
        // The thumb's top margin can only move across this distance, because the thumb itself
        // takes up part of the 200 px height.
        float travel = 200 - thumb.getHeight();

        touch(thumb, MotionEvent.ACTION_DOWN, 0, 100);
        // Dragging far below the bar must clamp to the top of the range, 100, rather than
        // extrapolate past it.
        touch(thumb, MotionEvent.ACTION_MOVE, 0, 1000);
        assertEquals(100, bar.getProgressValue(), 0.01);
        touch(thumb, MotionEvent.ACTION_MOVE, 0, -1000);
        assertEquals(0, bar.getProgressValue(), 0.01);

        bar.setProgress(100);
        // The test expects setProgress(100) to put the thumb at half its travel, cut down to an
        // int. For example, a 40 px thumb gives a travel of 160 and a top margin of 80.
        assertEquals((int) (travel / 2), ((FrameLayout.LayoutParams) thumb.getLayoutParams()).topMargin);
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both the down time and the event time are now, with meta state 0. The event is recycled
        // right after dispatch, so the view must not keep it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
