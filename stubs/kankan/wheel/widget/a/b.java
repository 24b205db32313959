package kankan.wheel.widget.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Replacement for the wheel's text adapter: an item's view comes from the item layout, with the
 * item's text in its text view (or in the layout itself while the text id is 0).
 */
public abstract class b {

	private final Context context;
	private final int itemResource;
	private int itemTextResource;

	protected b(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void b(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public View a(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView text = (TextView) (itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource));
		text.setText(a(index));
		return convertView;
	}

	public abstract int a();

	protected abstract CharSequence a(int index);
}
