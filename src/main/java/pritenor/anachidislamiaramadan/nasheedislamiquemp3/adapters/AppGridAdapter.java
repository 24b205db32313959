/*
 * Fills each grid cell from two parallel arrays. A cell's layout is inflated only when no recycled
 * view is passed in, and then its title text and icon image are set for the position.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;

/**
 * The grid of MoreAppsDialog: one cell per app, its icon above its title. titles and icons are
 * parallel arrays.
 */
public class AppGridAdapter extends BaseAdapter {

	Context context;
	String [] titles;
	int [] icons;

	public AppGridAdapter(Context context, String [] titles, int [] icons) {
		this.context = context;
		this.titles = titles;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// The count comes from titles alone, so icons must be at least as long or getView throws
		// for the extra positions.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent supplies layout params, while false keeps inflate from attaching the
			// cell; the grid attaches the returned view.
			convertView = LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(titles[position]);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(icons[position]);
		// The same view may come back later as convertView for another position, which is why both
		// fields are set on every call.
		return convertView;
	}
}
