/*
 * Stand-in for the MoPub SDK (the ad service is not part of this project). A load answers later on
 * the main looper: filled where the ad unit id is non-empty, else NETWORK_NO_FILL. A loaded
 * interstitial is ready until shown. Clicks, closing and mediation are not simulated: MoPub's
 * custom event calls are made by their callers.
 */
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventInterstitial
{
	protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener interstitial_listener,
			Map<String, Object> local_extras, Map<String, String> server_extras);

	protected abstract void showInterstitial();

	protected abstract void onInvalidate();

	public interface CustomEventInterstitialListener
	{
		void onInterstitialLoaded();
		void onInterstitialFailed(MoPubErrorCode error_code);
		void onInterstitialShown();
		void onInterstitialClicked();
		void onInterstitialDismissed();
		void onLeaveApplication();
	}
}
