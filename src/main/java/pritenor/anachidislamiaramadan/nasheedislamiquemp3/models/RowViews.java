/*
 * Holds the views of one list row, so the caller looks them up once and reuses them. It has no
 * setters, and every field is set in the constructor and read through a getter.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.models;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RowViews {

	ImageView iconView, thumbView;
	RelativeLayout container;
	TextView titleView, subtitleView;
	LinearLayout rowLayout;

	/**
	 * The parameter order matches the getters; swapping the two ImageViews or the two TextViews
	 * would compile but bind the wrong views.
	 */
	public RowViews(ImageView iconView, ImageView thumbView,
			RelativeLayout container, TextView titleView,
			TextView subtitleView, LinearLayout rowLayout) {
		super();
		this.iconView = iconView;
		this.thumbView = thumbView;
		this.container = container;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.rowLayout = rowLayout;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public ImageView getThumbView() {
		return thumbView;
	}

	public RelativeLayout getContainer() {
		return container;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getSubtitleView() {
		return subtitleView;
	}

	public LinearLayout getRowLayout() {
		return rowLayout;
	}

	
	
}
