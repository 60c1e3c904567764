/*
 * Stand-in for the AppLovin SDK (the ad service is not part of this project). A preload answers
 * later on the main looper: filled once the SDK is initialized, else a failure. A preloaded ad is
 * ready until shown, and showing it displays it. Watching, the reward server's answer and hiding
 * are the viewer's and the server's and are not simulated.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial
{
	private static final int SDK_NOT_INITIALIZED = -1;

	private AppLovinAd m_ad = null;

	private AppLovinIncentivizedInterstitial() { }

	public static AppLovinIncentivizedInterstitial create(Context context) { return new AppLovinIncentivizedInterstitial(); }

	public boolean isAdReadyToDisplay() { return m_ad != null; }

	public void preload(final AppLovinAdLoadListener listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!AppLovinSdk.isInitialized())
				{
					listener.failedToReceiveAd(SDK_NOT_INITIALIZED);
					return;
				}
				m_ad = new AppLovinAd() { };
				listener.adReceived(m_ad);
			}
		});
	}

	public void show(Context context, AppLovinAdRewardListener reward_listener, AppLovinAdVideoPlaybackListener playback_listener,
			final AppLovinAdDisplayListener display_listener, AppLovinAdClickListener click_listener)
	{
		final AppLovinAd ad = m_ad;
		if (ad == null) return;
		m_ad = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				display_listener.adDisplayed(ad);
			}
		});
	}
}
