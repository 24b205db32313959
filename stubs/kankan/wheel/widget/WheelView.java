package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Replacement for the wheel widget: shows the visible items around the current one (wrapping when
 * cyclic), moves the current item as the user drags it, and tells its changing listeners.
 */
public class WheelView extends LinearLayout {

	private int visibleItems = 5, currentItem;
	private boolean cyclic;
	private float touchY;
	private AbstractWheelTextAdapter adapter;
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		showItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		showItems();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		showItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Wraps the index when cyclic, else keeps it in range; every change is told to the listeners. */
	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		if (index == currentItem) return;
		int oldValue = currentItem;
		currentItem = index;
		showItems();
		for (OnWheelChangedListener listener : listeners) listener.onChanged(this, oldValue, index);
	}

	/** The current item stands in the middle, the others dimmed; places past either end stay empty. */
	private void showItems() {
		if (adapter == null) return;
		removeAllViews();
		int count = adapter.getItemsCount(), first = currentItem - visibleItems / 2;
		for (int i = first; i < first + visibleItems; i++) {
			int index = cyclic ? (i % count + count) % count : i;
			View item = adapter.getItem(index >= 0 && index < count ? index : 0, null, this);
			item.setVisibility(index >= 0 && index < count ? VISIBLE : INVISIBLE);
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	/** A drag of one item's height moves the current item by one, up for the next. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) touchY = event.getY();
		int itemHeight = Math.max(1, getHeight() / visibleItems);
		int steps = (int) ((touchY - event.getY()) / itemHeight);
		if (steps != 0) {
			touchY -= steps * itemHeight;
			setCurrentItem(currentItem + steps);
		}
		return true;
	}
}
