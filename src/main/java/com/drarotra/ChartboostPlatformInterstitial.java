/*
 * Presents Chartboost's "Default" interstitial location through the PlatformInterstitial
 * interface. It keeps no ad state of its own and asks Chartboost whether an ad is cached on each
 * load and show.
 */
package com.drarotra;

import com.chartboost.sdk.Chartboost;

public class ChartboostPlatformInterstitial implements PlatformInterstitial, GenericInterstitialAdapter {
	private GenericInterstitialDelegate		m_generic_delegate = null;
	
	@Override
	public void load()
	{
		Logger.log(Logger.LOG_LEVEL.DEBUG, "ChartboostPlatformInterstitial load");
		if (Chartboost.hasInterstitial("Default")) // report ad_loaded only once an ad is cached
		{
			Logger.log(Logger.LOG_LEVEL.DEBUG, "ChartboostPlatformInterstitial had a cached interstitial");
			if (m_generic_delegate != null) {
				m_generic_delegate.ad_loaded();
			}
		} else {
			Logger.log(Logger.LOG_LEVEL.DEBUG, "ChartboostPlatformInterstitial had no cached interstitial; caching");
			// Nothing is reported to the delegate on this path; load() itself reports ad_loaded
			// only when an ad was already cached.
			Chartboost.cacheInterstitial("Default"); // caches
		}
	}

	@Override
	public void show()
	{
		if (Chartboost.hasInterstitial("Default")) {
			Chartboost.showInterstitial("Default");
		} else {
			Logger.log(Logger.LOG_LEVEL.ERROR, "ChartboostPlatformInterstitial was shown without being loaded");
			if (m_generic_delegate != null) {
				m_generic_delegate.ad_failed_to_load();
			}
		}
	}
	
	@Override public void interstitial_on_application_resume() { return; }
	@Override public void invalidate()	{ return; }
	@Override public void set_generic_delegate(GenericInterstitialDelegate object) { 
		m_generic_delegate = object;
		// The same delegate is passed to the object returned by
		// GCChartboostAndroid.chartboost_delegate(), so both hold it.
		GCChartboostAndroid.chartboost_delegate().set_generic_delegate(object);
	}
}
