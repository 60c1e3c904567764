/*
 * Stand-in for the Google Mobile Ads SDK (AdMob; the ad service is not part of this project). A load
 * answers later on the main looper: filled where the ad unit id is non-empty, else
 * ERROR_CODE_INVALID_REQUEST. A loaded interstitial is ready until shown. Clicks and closing are
 * the viewer's and are not simulated.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() { }

	public static final class Builder
	{
		// Test devices only change what the ad server sends, so the stand-in keeps none.
		public Builder addTestDevice(String device_id) { return this; }

		public AdRequest build() { return new AdRequest(); }
	}
}
