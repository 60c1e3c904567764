/*
 * Stand-in for the Google Mobile Ads SDK (AdMob; the ad service is not part of this project). A load
 * answers later on the main looper: filled where the ad unit id is non-empty, else
 * ERROR_CODE_INVALID_REQUEST. A loaded interstitial is ready until shown. Clicks and closing are
 * the viewer's and are not simulated.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() { }
	public void onAdFailedToLoad(int error_code) { }
	public void onAdOpened() { }
	public void onAdClosed() { }
	public void onAdLeftApplication() { }
}
