/*
 * Robolectric tests for small custom views: a letter index bar, a list with a pinned header, a
 * horizontal scroll view, a layout that hands keys to a pre-IME listener, and a scroller with a
 * fixed duration. Each test drives its view with made-up touch or key events or direct calls, then
 * checks what reached the listeners or how the view was laid out.
 */
package com.tencent.news.minsheng.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallViewsTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bladeViewSelectsTheLetterUnderTheTouch() {
        BladeView blade = new BladeView(host);
        blade.setLetters(Arrays.asList("A", "B", "C", "D", "E"));
        TextView dialog = new TextView(host);
        blade.setDialog(dialog);
        final List<String> selected = new ArrayList<String>();
        blade.setOnItemClickListener(selected::add);
        // The bar's private layout values are read by reflection so touch positions follow its own
        // geometry. A touch at y picks letter (y - top) / item.
        int top = ReflectionHelpers.getField(blade, "topOffset");
        int item = ReflectionHelpers.getField(blade, "itemHeight");

        // y = top + 2 * item + 1 gives index 2, which is C. The move that follows stays inside C
        // and is not reported again, because C appears only once in the list.
        blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, top + 2 * item + 1, 0));
        blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, top + 2 * item + 2, 0));
        // top + 9 * item would be index 9, past the five letters, and is expected to pick the last
        // letter, E.
        blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, top + 9 * item, 0));
        assertEquals(Arrays.asList("C", "E"), selected);
        // Lifting the finger hides the letter dialog. It becomes INVISIBLE, not GONE.
        blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, top, 0));
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        // A touch at y = 0, at or above the top offset, is expected to pick the first letter, A.
        blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 0, 0));
        assertEquals(Arrays.asList("C", "E", "A"), selected);
    }

    @Test
    public void pinnedHeaderSitsAtTheTopOfTheList() {
        PinnedHeaderListView list = new PinnedHeaderListView(host);
        // A null adapter is accepted. The ArrayAdapter at the end of the test is refused.
        list.setAdapter(null);
        final boolean[] drawn = new boolean[1];
        View header = new View(host) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawn[0] = true;
            }
        };
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 40));
        list.setPinnedHeaderView(header);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        // After a 300 by 600 layout the 40 px header sits at the list's top and is as wide as the
        // list. Fading edges are off (length 0).
        assertEquals(0, header.getTop());
        assertEquals(300, header.getWidth());
        assertEquals(0, list.getVerticalFadingEdgeLength());
        list.draw(new Canvas(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)));
        // The flag shows the list draws the pinned header itself during its own draw pass.
        assertTrue(drawn[0]);
        try {
            // The test expects a ClassCastException, so the list casts its adapter to a type that
            // a plain ArrayAdapter does not implement.
            list.setAdapter(new ArrayAdapter<String>(host, android.R.layout.simple_list_item_1));
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void horizontalScrollTellsItsListener() {
        HorizontalScrollViewEx scroll = new HorizontalScrollViewEx(host);
        final List<int[]> scrolled = new ArrayList<int[]>();
        scroll.setOnScrollChangedListener((l, t, oldl, oldt) -> scrolled.add(new int[] { l, oldl }));
        // Called directly as if the view scrolled from x = 10 to x = 50. The listener must get the
        // new and the old x in that order.
        scroll.onScrollChanged(50, 0, 10, 0);
        assertArrayEquals(new int[] { 50, 10 }, scrolled.get(0));
    }

    @Test
    public void thePreImeListenerAnswersInsteadOfTheLayout() {
        RelativeLayoutEx layout = new RelativeLayoutEx(host);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no listener the layout does not consume BACK before the IME.
        assertFalse(layout.dispatchKeyEventPreIme(back));
        final List<KeyEvent> keys = new ArrayList<KeyEvent>();
        layout.setKeyEventPreImeListener((event, state) -> keys.add(event));
        // Once a listener is set, dispatch answers true and passes the very same event object to
        // the listener.
        assertTrue(layout.dispatchKeyEventPreIme(back));
        assertSame(back, keys.get(0));
    }

    @Test
    public void theScrollerKeepsItsOwnDuration() {
        DurationScroller scroller = new DurationScroller(host, new LinearInterpolator());
        // The 5000 ms asked for is ignored and the scroller's own 400 ms is used. After
        // setDuration(250) the next scroll runs for 250 ms.
        scroller.startScroll(0, 0, 100, 0, 5000);
        assertEquals(400, scroller.getDuration());
        scroller.setDuration(250);
        scroller.startScroll(0, 0, 100, 0, 5000);
        assertEquals(250, scroller.getDuration());
    }
}
