/*
 * Hosts two fragments from the main layout, the entry page at index 0 and the player at index 1,
 * and switches between them with show/hide transactions while currentPage records which one is
 * visible. initFragments must run before any other page method, because it sets fragmentManager
 * and fills fragments. Back on the entry page shows one interstitial if it is loaded and otherwise
 * opens the more-apps dialog. Back on the player slides to the entry page. The ad's close listener
 * reloads the ad and then opens the same dialog, so both back paths on page 0 end at the dialog.
 */
package pritenor.anachidislamiaramadan.nasheedislamiquemp3.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pritenor.anachidislamiaramadan.nasheedislamiquemp3.R;
import pritenor.anachidislamiaramadan.nasheedislamiquemp3.dialogs.MoreAppsDialog;

public class MainActivity extends FragmentActivity {

	/**
	 * Index into fragments of the visible page. The slide methods read it to pick the fragment to
	 * hide, and onBackPressed and onPause read it to decide what to do.
	 */
	public int currentPage;
	private Fragment [] fragments;
	/**
	 * Static, so its value is shared by every instance; while it is 1, pausing on the player
	 * returns the view to page 0.
	 */
	public static int autoAdFlag = 1;
	FragmentManager fragmentManager;
	InterstitialAd interstitialAd;
	MoreAppsDialog moreAppsDialog;



	/**
	 * Only 0 and 1 are mapped to showFragment; any other value does nothing.
	 */
	private void showFragmentOrDefault(int fragment){

		switch(fragment){
			case 0:
				showFragment(0);
				break;
			case 1:	
				showFragment(1);
				break;
		}
	}

	/**
	 * Hides every fragment and then shows index i in one transaction, so only one page is visible
	 * whatever the earlier state was; i must be 0 or 1.
	 */
	private void showFragment(int i){
	
		currentPage = i;
	
		FragmentTransaction transaction=fragmentManager.beginTransaction();
		for (Fragment fragment : fragments) transaction.hide(fragment);
		transaction.show(fragments[i]);
		transaction.commit();
	}

	/**
	 * Builds a fresh request each time; it is called at creation and after each close so the next
	 * back press on page 0 can find a loaded ad.
	 */
	private void loadAdRequest(){

		AdRequest adRequest= new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Must run after setContentView, since both fragments are looked up by id in the inflated
	 * layout; both are hidden so nothing shows until showFragment runs.
	 */
	private void initFragments(){
		fragmentManager = getSupportFragmentManager();
		
		fragments= new Fragment[2];
		fragments[0] = fragmentManager.findFragmentById(R.id.fragmentEntree);
		fragments[1] = fragmentManager.findFragmentById(R.id.fragmentPlayer);
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment fragment : fragments)
			transaction.hide(fragment);
		transaction.commit();
	}

	@Override
	protected void attachBaseContext(Context base) {
	    super.attachBaseContext(base);
	    // Installed here so that secondary dex files are available before any later code of the
	    // app runs.
	    MultiDex.install(this);
	}


	/**
	 * currentPage is updated last because the transaction still needs the old page to pass to hide.
	 */
	public void slideLeftToPage(int i){

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_left_activities, R.anim.slide_out_left_activities);
		transaction.show(fragments[i]);
		transaction.hide(fragments[currentPage]);
		// Unlike slideRightToPage, this commits even after the activity's state has been saved,
		// where commit would throw IllegalStateException.
		transaction.commitAllowingStateLoss();
		currentPage = i; 
	}

	public void slideRightToPage(int i){

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
		transaction.show(fragments[i]);
		transaction.hide(fragments[currentPage]);
		transaction.commit();
		currentPage = i; 
	}

	public void showMoreAppsDialog(){
			// The MoreAppsDialog constructor shows the dialog itself, so constructing it is
			// enough; the field keeps only the latest instance.
			moreAppsDialog = new MoreAppsDialog(this);
	}

	@Override
	public void onBackPressed() {

		// Page 0 is the entry screen, page 1 the player
		switch (currentPage) {
			// If interstitialAd.isLoaded() is true the ad is shown and its closed listener opens the
			// dialog afterwards. Otherwise the dialog opens at once.
			case 0:	
				if(interstitialAd.isLoaded()){interstitialAd.show();}
					else{showMoreAppsDialog();}
				break;
			case 1:
				slideRightToPage(0);
				break;
			// Reached only if currentPage holds a value other than 0 or 1.
			default:
				showMoreAppsDialog();
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		initFragments();

		try{showFragment(0);}
			catch(Exception e){showFragmentOrDefault(0);}

		// Called by hand after the fragments are in place and page 0 is shown.
		if(savedInstanceState != null){onRestoreInstanceState(savedInstanceState);}

		interstitialAd= new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// After the ad is dismissed, the next ad is requested first and then the dialog opens,
		// which matches the no-ad path of the back button.
		interstitialAd.setAdListener(new AdListener() {
		
		  @Override
		  
		  public void onAdClosed() {
		    loadAdRequest();
		    showMoreAppsDialog();
		    }
		    
		});

		loadAdRequest();	
	}
		
	@Override
	protected void onPause() {
		super.onPause();
		
		// Leaving the activity while on the player brings back the entry page, but only while
		// autoAdFlag is 1.
		if(currentPage==1 && autoAdFlag==1){
			slideRightToPage(0);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
