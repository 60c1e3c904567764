/*
 * Stand-in for the Chartboost SDK's delegate (the ad service is not part of this project): the
 * callbacks that the stand-in Chartboost makes, each doing nothing until overridden.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate
{
	public boolean shouldRequestInterstitial(String location) { return true; }
	public boolean shouldDisplayInterstitial(String location) { return true; }
	public void didCacheInterstitial(String location) { }
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { }
	public void didDismissInterstitial(String location) { }
	public void didCloseInterstitial(String location) { }
	public void didClickInterstitial(String location) { }
	public void didDisplayInterstitial(String location) { }

	public boolean shouldRequestMoreApps(String location) { return true; }
	public boolean shouldDisplayMoreApps(String location) { return true; }
	public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) { }
	public void didCacheMoreApps(String location) { }
	public void didDismissMoreApps(String location) { }
	public void didCloseMoreApps(String location) { }
	public void didClickMoreApps(String location) { }
	public void didDisplayMoreApps(String location) { }

	public void didFailToRecordClick(String uri, CBError.CBClickError error) { }
}
