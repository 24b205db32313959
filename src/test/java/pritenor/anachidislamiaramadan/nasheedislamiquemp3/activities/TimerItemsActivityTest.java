/*
 * Robolectric tests for the timer picker. Each test sets up a fresh activity and its wheel, checks
 * the labels the wheel shows, and reads the index returned in the "time" extra when set or cancel
 * is pressed. The tests treat a third of the wheel's height as one item, so child 1 is the middle,
 * current item.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;

@RunWith(RobolectricTestRunner.class)
public class TimerItemsActivityTest {

	/**
	 * JUnit makes a new instance per test, so every test starts from a freshly set up activity.
	 */
	TimerItemsActivity activity = Robolectric.setupActivity(TimerItemsActivity.class);
	WheelView wheel = activity.findViewById(R.id.country);

	String label(int child) {
		return ((TextView) wheel.getChildAt(child)).getText().toString();
	}

	void touch(int action, float y) {
		// x stays at 10; only y matters to the wheel.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void wheelStartsOnOneMinAndSetReturnsIt() {
		assertEquals("30 sec", label(0));
		assertEquals("1 min", label(1));
		activity.findViewById(R.id.button_set).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("time", -1));
	}

	@Test
	public void dragWrapsAroundAndSetReturnsPickedIndex() {
		int itemHeight = wheel.getHeight() / 3;
		// Guards that layout gave the wheel a height, without which no drag could move it.
		assertTrue(itemHeight > 0);
		touch(MotionEvent.ACTION_DOWN, 10);
		// Dragging down by two items gives steps = -2, so the current item moves from 1 to -1,
		// which the cyclic wheel wraps to the last index, 8.
		touch(MotionEvent.ACTION_MOVE, 10 + 2 * itemHeight);
		// The move already shifted touchY to this y, so the release adds no further steps.
		touch(MotionEvent.ACTION_UP, 10 + 2 * itemHeight);
		assertEquals("Disable", label(1));
		assertEquals("30 sec", label(2));
		activity.findViewById(R.id.button_set).performClick();
		assertEquals(8, shadowOf(activity).getResultIntent().getIntExtra("time", -1));
	}

	@Test
	public void cancelFinishesWithNoResult() {
		activity.findViewById(R.id.button_cancel).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
	}
}
