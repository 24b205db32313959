package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Replacement for the wheel's text adapter: an item's view comes from the item layout, with the
 * item's text in its text view (or in the layout itself while the text id is 0).
 */
public abstract class AbstractWheelTextAdapter {

	private final Context context;
	private final int itemResource;
	private int itemTextResource;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView text = (TextView) (itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource));
		text.setText(getItemText(index));
		return convertView;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);
}
