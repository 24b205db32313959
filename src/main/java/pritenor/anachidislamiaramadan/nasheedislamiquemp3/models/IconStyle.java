/*
 * Serializable display style for a track row: a drawable resource id for the icon, a padding
 * value, and a color resource id for the text, which default to the empty icon, 0 and the
 * not-playing color.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.models;

import java.io.Serializable;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;

public class IconStyle implements Serializable {
	int icon = R.drawable.ic_empty;
	int padding = 0;
	int textColor = R.color.music_not_playing_text;
	
	public int getIcon() {
		return icon;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public int getPadding() {
		return padding;
	}
	public void setPadding(int padding) {
		this.padding = padding;
	}
	public int getTextColor() {
		return textColor;
	}
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	
}
