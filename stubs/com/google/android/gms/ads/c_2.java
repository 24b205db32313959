package com.google.android.gms.ads;

/** Stand-in for the ad service's ad request; a is its builder. It carries nothing, as no ad loads here. */
public class c_2 {

	public static class a {

		public a b(String testDevice) {
			return this;
		}

		public c_2 a() {
			return new c_2();
		}
	}
}
