package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad: it never loads, so a() answers false and the
 * caller's own action runs at once.
 */
public class g {

	public g(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
	}

	public void a(c_2 request) {
	}

	public boolean a() {
		return false;
	}

	public void b() {
	}
}
