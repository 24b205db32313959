package com.google.android.gms.ads;

/** Stand-in for the ad service's ad listener, which is not rebuilt here: no ad ever loads, so nothing calls it. */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
