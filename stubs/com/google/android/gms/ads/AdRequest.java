package com.google.android.gms.ads;

/** Stand-in for the ad service's ad request and its builder. It carries nothing, as no ad loads here. */
public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
