/*
 * Shows a cyclic wheel of nine timer labels and returns the chosen position to the calling
 * activity as the int extra "time" with RESULT_OK when the set button is pressed. The cancel
 * button finishes without calling setResult, so the caller gets RESULT_CANCELED. The change
 * listener copies the wheel's current item into selectedIndex, but only while scrolling is false.
 * The returned value is a position in labels, so 7 means "Unlimited" and 8 means "Disable", and
 * the caller gives it meaning.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class TimerItemsActivity extends Activity  {
    Button setButton, cancelButton;
    /**
     * Position in labels, from 0 to 8. It stays at 0 ("30 sec") unless the change listener has
     * stored another value.
     */
    int selectedIndex;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_layout);
        setTitle(getString(R.string.modal_name));

        final WheelView timerWheel = findViewById(R.id.country);
        // Three rows are visible at once; because the wheel is cyclic, scrolling past "Disable"
        // wraps around to "30 sec".
        timerWheel.setVisibleItems(3);
        timerWheel.setCyclic(true);
        timerWheel.setViewAdapter(new TimeOptionsAdapter(this));
        
        timerWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!scrolling) {
                    selectedIndex = timerWheel.getCurrentItem();
                }
            }
        });

        
        // Set after the listener is registered, so a change event raised by this call reaches
        // selectedIndex; the wheel opens on "1 min".
        timerWheel.setCurrentItem(1);

        setButton = findViewById(R.id.button_set);
        cancelButton = findViewById(R.id.button_cancel);

        cancelButton.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
        	
        });

        setButton.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View arg0) {

		        Intent result = new Intent();
        		// Sends the index, not the label text.
        		result.putExtra("time",selectedIndex);
			 
			    setResult(Activity.RESULT_OK, result);
			    
				finish();
			}
        	
        });
    }
    /**
     * Read by the change listener; while it is true, wheel changes do not update selectedIndex.
     */
    private boolean scrolling = false;


    /**
     * Adapter for the timer options
     */
    private class TimeOptionsAdapter extends AbstractWheelTextAdapter {
        // Timer option labels
        private String labels[] = 
            new String[] {
            "30 sec",
            "1 min",
            "5 min",
            "10 min",
            "15 min",
            "30 min",
            "1 h",
            "Unlimited",
            "Disable",
        };

        /**
         * Constructor
         */
        protected TimeOptionsAdapter(Context context) {
            // Each item is inflated from milli_layout; the 0 passed here is replaced by the next
            // call, which puts the label into the country_name view inside that layout.
            super(context, R.layout.milli_layout, 0);
            
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // Nine entries, so valid indices run from 0 to 8, and the wheel wraps after 8.
            return labels.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return labels[index];
        }
    }
}
