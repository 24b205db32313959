/*
 * Entry-screen fragment with a banner ad and five buttons: enter, quit, share, rate and more apps.
 * Enter asks the hosting MainActivity to slide to page 1, and quit asks it to open the more-apps
 * dialog. Share sends a plain-text chooser, while rate and more apps open store pages with a web
 * fallback. All five interstitials are created and loaded in onCreateView, and each close listener
 * requests the next ad before it runs its action, so a later tap can show an ad again. Callbacks
 * that cast getActivity() to MainActivity need the fragment to be attached to that activity when
 * they run.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities.MainActivity;

/**
 * Entry screen. Each button owns an interstitial. If its isLoaded() is true the ad is shown and the
 * button's action runs from onAdClosed; otherwise the action runs at once.
 */
public class Entree extends Fragment {
	
	/**
	 * Kept so the inflated view can be returned after all listeners are wired.
	 */
	private View rootView;
	Button enterButton, quitButton, rateButton, shareButton, moreAppsButton;
	/**
	 * One interstitial per button, each with its own load method and close listener.
	 */
	InterstitialAd enterAd, rateAd, moreAppsAd, shareAd, quitAd;

	/**
	 * Uses the fragment's startActivity; it returns false only for ActivityNotFoundException.
	 */
	private boolean tryStartActivity(Intent intent) {

		try{
			startActivity(intent);
			return true;
		} catch(ActivityNotFoundException e) {
			// Ignore
			return false;
		}
	}

	/**
	 * Each of the five load methods builds a fresh request and differs from the others only in the
	 * interstitial it loads.
	 */
	private void loadEnterAd(){

		AdRequest adRequest= new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		enterAd.loadAd(adRequest);
	}

	private void loadRateAd(){

		AdRequest adRequest= new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		rateAd.loadAd(adRequest);
	}

	private void loadMoreAppsAd(){

		AdRequest adRequest= new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		moreAppsAd.loadAd(adRequest);
	}

	private void loadShareAd(){

		AdRequest adRequest= new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		shareAd.loadAd(adRequest);
	}

	private void loadQuitAd(){

		AdRequest adRequest= new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		quitAd.loadAd(adRequest);
	}

	/**
	 * Tries the store app, then the https store page, then a toast; unlike MoreAppsDialog, the
	 * toast text is hard-coded English rather than a string resource.
	 */
	public void rateApp(){

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=pritenor.anachidislamiaramadan.nasheedislamiquemp3"));
		
		if (tryStartActivity(intent)) return;

		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=pritenor.anachidislamiaramadan.nasheedislamiquemp3"));
		
		if (tryStartActivity(intent)) return;
		
		Toast.makeText(getActivity().getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();

	}


	/**
	 * Uses the same two-step fallback as rateApp, but opens a developer listing instead of an app
	 * listing.
	 */
	public void openDeveloperPage(){

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://developer?id=Example+Studio"));
		
		if (tryStartActivity(intent)) return;
		
		intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
		
		if (tryStartActivity(intent)) return;

		Toast.makeText(getActivity().getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();

	}


	/**
	 * Shares the app name as the subject and the web store link as the body; the chooser is always
	 * shown, with "Share via" as its title.
	 */
	public void shareApp(){

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareSubject = this.getActivity().getString(R.string.app_name);
        String shareBody = "https://play.google.com/store/apps/details?id=pritenor.anachidislamiaramadan.nasheedislamiquemp3";
        
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {

		 // Sets the fullscreen flag on the host window again, the same as MainActivity.onCreate.
		 getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		rootView = inflater.inflate(R.layout.fragment_entree, container, false);

		AdView adView = rootView.findViewById(R.id.adView);
		// The banner uses a plain request, with no test device added.
		adView.loadAd(new AdRequest.Builder().build());
		
		// All five interstitials are bound to the host activity, so getActivity() must be non-null
		// while the view is being created.
		enterAd = new InterstitialAd(getActivity());
		rateAd = new InterstitialAd(getActivity());
		moreAppsAd = new InterstitialAd(getActivity());
		shareAd = new InterstitialAd(getActivity());
		quitAd = new InterstitialAd(getActivity());

		enterAd .setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		rateAd .setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		moreAppsAd .setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		shareAd .setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		quitAd .setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		enterButton = rootView.findViewById(R.id.enterbutton);
		quitButton  = rootView.findViewById(R.id.buttonQuit);
		rateButton  = rootView.findViewById(R.id.rateappbutton);
		moreAppsButton  = rootView.findViewById(R.id.moreappbutton);
		shareButton = rootView.findViewById(R.id.buttonShareApp);

		enterAd.setAdListener(new AdListener() {
			
				  @Override
				  public void onAdClosed() {
				    // The next ad is requested before the action, so it loads while the player
				    // page is visible.
				    loadEnterAd();
					((MainActivity)getActivity()).slideLeftToPage(1);
				   }
				 
		});

		rateAd.setAdListener(new AdListener() {
			
				  @Override
				  public void onAdClosed() {

				    loadRateAd();
					rateApp();
				   }
				 
		});

		moreAppsAd.setAdListener(new AdListener() {
			
				  @Override
				  public void onAdClosed() {
				    loadMoreAppsAd();
					openDeveloperPage();
				    }
				    
		});

		shareAd.setAdListener(new AdListener() {
			
				  @Override
				  public void onAdClosed() {
				    loadShareAd();
					shareApp();
				    }
				    
		});

		quitAd.setAdListener(new AdListener() {
			
				  @Override
				  public void onAdClosed() {
				    // Quitting opens the more-apps dialog instead of finishing; only the dialog's
				    // exit button ends the process.
				    loadQuitAd();
				    ((MainActivity)getActivity()).showMoreAppsDialog();
				    }
				    
		});
		

		// Five separate requests are made at once, one for each button's interstitial.
		loadEnterAd();
		loadRateAd();
		loadMoreAppsAd();
		loadShareAd();
		loadQuitAd();
		
		enterButton.setOnClickListener(
			
			new View.OnClickListener() {
			
				@Override
				public void onClick(View arg0) {
					
					// The same show-or-act pattern is repeated for each button below; only the ad
					// and the action change.
					if(enterAd.isLoaded()){
						enterAd.show();
					}
					else{
						((MainActivity)getActivity()).slideLeftToPage(1);
					}
					
				}
				
		});
		

		quitButton.setOnClickListener(
			
			new View.OnClickListener() {
			
				@Override
			public void onClick(View arg0) {
				if(quitAd.isLoaded()){
					quitAd.show();
				}
				else{
			    	((MainActivity)getActivity()).showMoreAppsDialog();
				}
			}
		});

		shareButton.setOnClickListener(
			
			new View.OnClickListener() {
			
				@Override
			public void onClick(View arg0) {

				if(shareAd.isLoaded()){
					shareAd.show();
				}
				else{
			   		shareApp();
				}
			}
				    
		});

		rateButton.setOnClickListener(
			
			new View.OnClickListener() {
			
				@Override
					public void onClick(View arg0) {

						if(rateAd.isLoaded()){
							rateAd.show();
						}
						else{
			   				rateApp();
						}
					}
						    
		});

		moreAppsButton.setOnClickListener(						
			
			new View.OnClickListener() {
			
				@Override
			public void onClick(View arg0) {

				if(moreAppsAd.isLoaded()){
					moreAppsAd.show();
				}
				else{
			   		openDeveloperPage();
				}
			}
				    
		});
		return rootView;
	}
}
