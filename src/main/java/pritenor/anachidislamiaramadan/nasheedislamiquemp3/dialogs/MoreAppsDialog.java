/*
 * Builds and shows a title-less popup entirely in its constructor, so a caller only needs to
 * create it. The popup loads a native express ad, fills a grid with two other apps, and wires the
 * rate, cancel and exit buttons. Tapping a grid item or the rate button goes through openAppPage,
 * which tries the store app, then the web store page, then shows a toast.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.adapters.AppGridAdapter;

public class MoreAppsDialog extends Dialog implements DialogInterface.OnClickListener {

	Activity activity;
	/**
	 * These are parallel arrays: grid position i uses title i, icon i and package i, so adding an
	 * app means adding it to all three in the same order.
	 */
	int [] appIcons;
	String [] appTitles, appPackages;

	public MoreAppsDialog(Activity act) {

		super(act);
		activity = act;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_up);

        NativeExpressAdView adView = findViewById(R.id.adViewExpress);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_ID").build();
        adView.loadAd(adRequest);

        appTitles = new String[] {
        		act.getString(R.string.app1_title),
        		act.getString(R.string.app2_title)
        	};

        appIcons= new int[]	{
        		R.drawable.app1,
				R.drawable.app2
        	};

		appPackages= new String []	{
				"islamicmusic.religiousmusicmp3download.islamicsongs2017",
				"anachid.afasy.islamicsongsnasheed"
			};
        
		GridView gv = findViewById(R.id.grid);
		gv.setOnItemClickListener(new GridView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The position indexes appPackages directly, which relies on the adapter listing
				// items in the same order as appTitles.
				openAppPage(appPackages[position]);
			}
			
		});

		AppGridAdapter adapt = new AppGridAdapter(act, appTitles, appIcons);
		gv.setAdapter(adapt);

		findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens the listing of this app itself, for rating.
				openAppPage("pritenor.anachidislamiaramadan.nasheedislamiquemp3");
				
			}
		});
        
        findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dismiss();
			}
		});
        
        findViewById(R.id.exitBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Finishes the host activity and then ends the whole process.
				activity.finish();
				System.exit(0);
			}
		});
        
        // The dialog shows itself at the end of construction.
        show();
	}

	/**
	 * Returns false only when no activity can handle the intent; any other exception from
	 * startActivity passes to the caller.
	 */
	private boolean tryStartActivity(Intent intent) {
		try {
			activity.startActivity(intent);
			return true;
		} catch(ActivityNotFoundException e) {
			// Ignore
			return false;
		}
	}

	public void openAppPage(String pkg){

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + pkg));
		
		if (tryStartActivity(intent)) {
			return;
		}

		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
		
		if (tryStartActivity(intent)) {
			return;
		}
		
		Toast.makeText(activity.getApplicationContext(), R.string.android_market_error, Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
