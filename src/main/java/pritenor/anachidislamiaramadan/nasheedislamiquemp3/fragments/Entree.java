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
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities.MainActivity;

/**
 * Entry screen. Each button owns an interstitial. If its a() is true the ad is shown and the
 * button's action runs from onAdClosed; otherwise the action runs at once.
 */
public class Entree extends Fragment {
	
	private View rootView;
	Button enterButton, quitButton, rateButton, shareButton, moreAppsButton;
	g enterAd, rateAd, moreAppsAd, shareAd, quitAd;

	/**
	 * Returns false instead of throwing when nothing handles the intent, so callers can fall back.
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

	private void loadEnterAd(){

		c_2 adRequest= new c_2.a().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();

		enterAd.a(adRequest);
	}

	private void loadRateAd(){

		c_2 adRequest= new c_2.a().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();

		rateAd.a(adRequest);
	}

	private void loadMoreAppsAd(){

		c_2 adRequest= new c_2.a().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();

		moreAppsAd.a(adRequest);
	}

	private void loadShareAd(){

		c_2 adRequest= new c_2.a().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();

		shareAd.a(adRequest);
	}

	private void loadQuitAd(){

		c_2 adRequest= new c_2.a().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();

		quitAd.a(adRequest);
	}

	/**
	 * Tries the market: scheme first, then the https store page. The toast shows only if both
	 * fail.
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
	 * Same fallback order as rateApp, but opens the developer listing.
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
	 * Shares a plain-text store link, with the app name as the subject.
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

		 // Sets fullscreen on the host window each time this view is created.
		 getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		rootView = inflater.inflate(R.layout.fragment_entree, container, false);

		AdView adView = (AdView) rootView.findViewById(R.id.adView);
		adView.a(new c_2.a().a());
		
		// Each button gets its own instance, so each closed listener runs only that button's
		// action.
		enterAd = new g(getActivity());
		rateAd = new g(getActivity());
		moreAppsAd = new g(getActivity());
		shareAd = new g(getActivity());
		quitAd = new g(getActivity());

		enterAd .a("ca-app-pub-0000000000000000/0000000000");
		rateAd .a("ca-app-pub-0000000000000000/0000000000");
		moreAppsAd .a("ca-app-pub-0000000000000000/0000000000");
		shareAd .a("ca-app-pub-0000000000000000/0000000000");
		quitAd .a("ca-app-pub-0000000000000000/0000000000");

		enterButton = (Button) rootView.findViewById(R.id.enterbutton);
		quitButton  = (Button) rootView.findViewById(R.id.buttonQuit);
		rateButton  = (Button) rootView.findViewById(R.id.rateappbutton);
		moreAppsButton  = (Button) rootView.findViewById(R.id.moreappbutton);
		shareButton = (Button) rootView.findViewById(R.id.buttonShareApp);

		// Each onAdClosed requests a new ad before running its action, so the same button can show
		// an ad again. getActivity() is cast to MainActivity, so this fragment works only inside
		// MainActivity.
		enterAd.a(new a_2() {
			
				  @Override
				  public void onAdClosed() {
				    loadEnterAd();
					((MainActivity)getActivity()).slideLeftToPage(1);
				   }
				 
		});

		rateAd.a(new a_2() {
			
				  @Override
				  public void onAdClosed() {

				    loadRateAd();
					rateApp();
				   }
				 
		});

		moreAppsAd.a(new a_2() {
			
				  @Override
				  public void onAdClosed() {
				    loadMoreAppsAd();
					openDeveloperPage();
				    }
				    
		});

		shareAd.a(new a_2() {
			
				  @Override
				  public void onAdClosed() {
				    loadShareAd();
					shareApp();
				    }
				    
		});

		quitAd.a(new a_2() {
			
				  @Override
				  public void onAdClosed() {
				    loadQuitAd();
				    ((MainActivity)getActivity()).showMoreAppsDialog();
				    }
				    
		});
		

		// The first requests go out only after every closed listener is attached.
		loadEnterAd();
		loadRateAd();
		loadMoreAppsAd();
		loadShareAd();
		loadQuitAd();
		
		enterButton.setOnClickListener(
			
			new View.OnClickListener() {
			
				@Override
				public void onClick(View arg0) {
					
					// If this is true, the slide to the player waits for onAdClosed; otherwise it
					// happens at once.
					if(enterAd.a()){
						enterAd.b();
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
				if(quitAd.a()){
					quitAd.b();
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

				if(shareAd.a()){
					shareAd.b();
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

						if(rateAd.a()){
							rateAd.b();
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

				if(moreAppsAd.a()){
					moreAppsAd.b();
				}
				else{
			   		openDeveloperPage();
				}
			}
				    
		});
		return rootView;
	}
}
