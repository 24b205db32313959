package kankan.wheel.widget;

/** Replacement for the wheel's changing listener: told the old and the new current item. */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
