/*
 * Serializable settings for a track: start, end, step, count and an IconStyle. The no-arg
 * constructor leaves every number at 0 with a default style. Only count and style are public
 * fields that callers can change later.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.models;

import java.io.Serializable;

public class TrackSettings  implements Serializable {
	private int startValue = 0;
    public int count = 0;
	private int endValue = 0;
	private int step = 0;	

	public IconStyle style = new IconStyle();

	public TrackSettings(){
	}

	/**
	 * The parameter order is start, end, step, count and then style, which differs from the order
	 * in which the fields are declared.
	 */
	public TrackSettings(int startValueParam, int endValueParam, int stepParam, int countParam, IconStyle iconStyle){
		  
		startValue = startValueParam;
		count = countParam;
		endValue = endValueParam;
		step = stepParam;
		// Replaces the default IconStyle with the one passed in, even if it is null.
		style = iconStyle;

	}

	public int getStep() {
		return step;
	}

	public int getEndValue() {
		return endValue;
	}

	public int getStartValue() {
		return startValue;
	}

	public IconStyle getStyle() {
		return style;
	}
}
